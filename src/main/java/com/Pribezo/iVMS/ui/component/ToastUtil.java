/*
 * Passes straight to Toast.makeText; callers must still call show on the result.
 */
package com.Pribezo.iVMS.ui.component;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
	public static Toast makeText(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration);
	}
}
