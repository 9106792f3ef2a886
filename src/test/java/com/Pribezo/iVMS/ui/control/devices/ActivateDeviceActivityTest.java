/*
 * Drives the activation page through its views. Each open points a fresh currentDevice at the
 * local address with a chosen port, and in these tests the port decides how the device answers.
 * The helpers type into the fields, click, and idle the main looper before the assertions.
 */
package com.Pribezo.iVMS.ui.control.devices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Pribezo.iVMS.R;
import com.Pribezo.iVMS.core.error.ErrorCodeManager;
import com.Pribezo.iVMS.entity.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import devicesdk.DeviceSdk;

@RunWith(RobolectricTestRunner.class)
public class ActivateDeviceActivityTest {
	private ActivateDeviceActivity page;

	private void open(int port) {
		TestHost.prepare();
		LocalDeviceInfoActivity.currentDevice = new DeviceInfo();
		LocalDeviceInfoActivity.currentDevice.ipAddress = "127.0.0.1";
		LocalDeviceInfoActivity.currentDevice.port = port;
		page = Robolectric.setupActivity(ActivateDeviceActivity.class);
	}

	private String typePassword(String password) {
		((EditText) page.findViewById(R.id.activate_password_edit)).setText(password);
		return ((TextView) page.findViewById(R.id.activate_level_text)).getText().toString();
	}

	private void activate(String password, String confirm) {
		typePassword(password);
		page.confirmPasswordEdit.setText(confirm);
		page.findViewById(R.id.activate_button).performClick();
		// Idling ensures anything the click posted to the main thread has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int activateStatus() {
		// -1 is Activity.RESULT_OK. A missing extra reads as -1, so an absent status fails the
		// caller's equality check.
		assertEquals(-1, shadowOf(page).getResultCode());
		return shadowOf(page).getResultIntent().getIntExtra("activate_status", -1);
	}

	@Test
	public void strengthShowsAsTypedAndRiskyOrMismatchedPasswordsAreNotSent() {
		open(8011);
		assertEquals("Weak", typePassword("abcd1234"));
		assertEquals("Medium", typePassword("Abcd1234"));
		activate("abc", "abc");
		assertEquals("Risky", typePassword("abc"));
		activate("Abcd1234!", "Abcd1234?");
		assertEquals(View.VISIBLE, page.passwordMismatchHint.getVisibility());
		// Neither the risky password nor the mismatched pair may end the page.
		assertFalse(page.isFinishing());
	}

	@Test
	public void alreadyActivatedUnreachableAndCancel() {
		open(8000);
		activate("Abcd1234!", "Abcd1234!");
		// Port 8000 answers as already activated, which the page still reports as status 1.
		assertEquals(1, activateStatus());
		open(9999);
		activate("Abcd1234!", "Abcd1234!");
		assertEquals(ErrorCodeManager.getInstance().getErrorMessage(DeviceSdk.CONNECT_FAILED),
				ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
		page.findViewById(R.id.activate_cancel_button).performClick();
		assertEquals(0, shadowOf(page).getResultCode());
		assertTrue(page.isFinishing());
	}
}
