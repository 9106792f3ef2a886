/*
 * Stand-in for the native password utility of the same name; not that library. It rates a password
 * by this rule: 0 (risky) when it is shorter than 8 characters, contains the user name or holds one
 * kind of character only; else 1, 2 or 3 for two, three or four kinds (digits, lower case, upper
 * case, others).
 */
package com.hik.mobileutility;

public final class MobileUtility {
	private static final MobileUtility INSTANCE = new MobileUtility();

	public static MobileUtility getInstance() {
		return INSTANCE;
	}

	public int checkPasswordLevel(String password, String userName) {
		if (password == null || password.length() < 8
				|| (userName != null && !userName.isEmpty() && password.contains(userName))) {
			return 0;
		}
		boolean digit = false, lower = false, upper = false, other = false;
		for (char c : password.toCharArray()) {
			digit |= Character.isDigit(c);
			lower |= Character.isLowerCase(c);
			upper |= Character.isUpperCase(c);
			other |= !Character.isLetterOrDigit(c);
		}
		int kinds = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0);
		return Math.max(0, kinds - 1);
	}
}
