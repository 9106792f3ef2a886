/*
 * Builds the activation page for the device that LocalDeviceInfoActivity left in its static
 * currentDevice. The work is handed to listeners declared elsewhere: the password watcher and
 * focus listener, the activate listener, and one cancel listener that serves both the cancel and
 * the back buttons. The two static helpers are how those listeners reach the page's private views
 * and fields.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Pribezo.iVMS.R;
import com.Pribezo.iVMS.ui.control.main.BaseActivity;

/** Sets the first password of LocalDeviceInfoActivity.currentDevice, for user "admin". */
public class ActivateDeviceActivity extends BaseActivity {

	/**
	 * showMismatchHint compares the confirm field against this value. It starts empty, so that
	 * check has a value before anything is typed.
	 */
	String password = "";
	Dialog progressDialog;
	boolean skipFocusCheck;
	EditText confirmPasswordEdit;
	TextView passwordMismatchHint;
	private TextView passwordLevelText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activate_device);
		titleText.setText(R.string.kActivate);
		rightButton.setVisibility(View.GONE);
		EditText passwordEdit = findViewById(R.id.activate_password_edit);
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		confirmPasswordEdit = findViewById(R.id.activate_confirm_edit);
		passwordMismatchHint = findViewById(R.id.activate_mismatch_hint);
		passwordLevelText = findViewById(R.id.activate_level_text);
		findViewById(R.id.activate_button).setOnClickListener(new ActivateClickListener(this));
		ActivateCancelListener cancelListener = new ActivateCancelListener(this);
		findViewById(R.id.activate_cancel_button).setOnClickListener(cancelListener);
		leftButton.setOnClickListener(cancelListener);
	}

	/** Shows a level of MobileUtility.checkPasswordLevel: 0 or less risky, then weak, medium, strong. */
	static void showPasswordLevel(ActivateDeviceActivity activity, int level) {
		String[] levels = activity.getResources().getStringArray(R.array.kPasswordLevels);
		// The level is clamped to the array, e.g. -3 shows the first entry and 9 in a four-entry
		// array shows the last.
		activity.passwordLevelText.setText(levels[Math.max(0, Math.min(level, levels.length - 1))]);
	}

	/** Shows the mismatch hint when the confirm field is filled and differs from the password. */
	static void showMismatchHint(ActivateDeviceActivity activity) {
		String confirm = activity.confirmPasswordEdit.getText().toString();
		activity.passwordMismatchHint.setVisibility(
				!confirm.isEmpty() && !confirm.equals(activity.password) ? View.VISIBLE : View.GONE);
	}
}
