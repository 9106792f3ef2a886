/*
 * Stand-in for the devices (cameras and recorders) and the network SDK that reaches them; not that
 * SDK. It simulates the devices listed in stubs/devices.txt, or in the file that the system property
 * devicesdk.file names, and keeps what it is told in memory while the app runs.
 */
package devicesdk;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeviceSdk {
	public static final int PASSWORD_ERROR = 1;
	public static final int CONNECT_FAILED = 7;
	public static final int NOT_LOGGED_IN = 47;
	public static final int NOT_ACTIVATED = 250;
	public static final int ALREADY_ACTIVATED = 252;

	private static DeviceSdk instance;
	/** Each line split: address, port, serial, channels and, once activated, password. */
	private final List<String[]> devices = new ArrayList<String[]>();
	private final Map<Integer, String[]> logins = new HashMap<Integer, String[]>();
	private final ThreadLocal<Integer> lastError = ThreadLocal.withInitial(() -> 0);
	private int nextLoginId;

	public static synchronized DeviceSdk getInstance() {
		if (instance == null) {
			instance = new DeviceSdk(System.getProperty("devicesdk.file", "stubs/devices.txt"));
		}
		return instance;
	}

	private DeviceSdk(String file) {
		try {
			for (String line : Files.readAllLines(Paths.get(file))) {
				if (!line.startsWith("#") && !line.trim().isEmpty()) {
					devices.add(Arrays.copyOf(line.trim().split("\\s+"), 5));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read the device list " + file, e);
		}
	}

	public int getLastError() {
		return lastError.get();
	}

	/** A null serial reaches the device at address:port; else the server there finds it by serial. */
	public synchronized int login(String address, int port, String serial, String userName, String password) {
		String[] device = find(address, port, serial);
		if (device == null || device[4] == null) {
			return fail(device == null ? CONNECT_FAILED : NOT_ACTIVATED);
		}
		if (!"admin".equals(userName) || !device[4].equals(password)) {
			return fail(PASSWORD_ERROR);
		}
		logins.put(nextLoginId, device);
		return nextLoginId++;
	}

	public synchronized void logout(int loginId) {
		logins.remove(loginId);
	}

	public synchronized String getSerialNumber(int loginId) {
		String[] device = logins.get(loginId);
		if (device == null) {
			fail(NOT_LOGGED_IN);
			return null;
		}
		return device[2];
	}

	public synchronized int getChannelCount(int loginId) {
		String[] device = logins.get(loginId);
		return device == null ? fail(NOT_LOGGED_IN) : Integer.parseInt(device[3]);
	}

	/** Gives a device that is not activated the password of user "admin". */
	public synchronized boolean activate(String address, int port, String serial, String password) {
		String[] device = find(address, port, serial);
		if (device == null || device[4] != null) {
			fail(device == null ? CONNECT_FAILED : ALREADY_ACTIVATED);
			return false;
		}
		device[4] = password;
		return true;
	}

	private String[] find(String address, int port, String serial) {
		for (String[] device : devices) {
			if (device[0].equals(address) && device[1].equals(String.valueOf(port))
					&& (serial == null || device[2].equals(serial))) {
				return device;
			}
		}
		return null;
	}

	private int fail(int errorCode) {
		lastError.set(errorCode);
		return -1;
	}
}
