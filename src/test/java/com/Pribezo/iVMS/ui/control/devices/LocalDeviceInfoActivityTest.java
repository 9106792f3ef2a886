/*
 * Drives the page for adding and editing a device by hand. The helpers fill its edit fields and
 * press the right button, which logs in through the simulated DeviceSdk and stores the device in
 * DeviceManager's shared list. Tests read pageState, the button text and the report text to tell
 * editing from the saved view, and read the static currentDevice to see what was stored.
 * Robolectric does not run dialogs or started activities by itself, so the tests click dialog
 * buttons, build the started activities and pass their results back by hand.
 */
package com.Pribezo.iVMS.ui.control.devices;

import static org.junit.Assert.*;
import static com.Pribezo.iVMS.ui.control.devices.LocalDeviceInfoActivity.currentDevice;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Pribezo.iVMS.R;
import com.Pribezo.iVMS.core.error.ErrorCodeManager;
import com.Pribezo.iVMS.data.device.DeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import devicesdk.DeviceSdk;

@RunWith(RobolectricTestRunner.class)
public class LocalDeviceInfoActivityTest {
	private LocalDeviceInfoActivity page;

	@Before
	public void openPage() {
		TestHost.prepare();
		// DeviceManager is a singleton whose list outlives each page. Without clearing it, the
		// duplicate check in addsADeviceByHand would depend on the order the tests run in.
		DeviceManager.getInstance().getDeviceList().clear();
		page = Robolectric.setupActivity(LocalDeviceInfoActivity.class);
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private void type(int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	/**
	 * The name and user are fixed, and the user is admin because the simulated SDK refuses any
	 * other user with PASSWORD_ERROR. Idling afterwards runs what the click posted to the main
	 * looper, such as a dialog.
	 */
	private void save(String address, String port, String password) {
		type(R.id.device_name_edit, "Door");
		type(R.id.device_address_edit, address);
		type(R.id.device_port_edit, port);
		type(R.id.device_user_edit, "admin");
		type(R.id.device_password_edit, password);
		page.rightButton.performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void addsADeviceByHand() {
		save("127.0.0.1", "8000", "Abcd1234");
		// After a good save the page is in state 1: the button reads Edit, the fields are locked,
		// and the report shows the serial and channel count the device gave after login.
		assertEquals(1, page.pageState);
		assertEquals("Edit", page.rightButton.getText().toString());
		assertFalse(page.findViewById(R.id.device_name_edit).isEnabled());
		assertEquals("Serial number: CAM20160001\nChannels: 1", text(R.id.device_report_text));
		assertTrue(DeviceManager.getInstance().getDeviceList().contains(currentDevice));
		assertFalse(latestDialog().isShowing());
		// A second page that saves the same address and port meets the device still held in the
		// shared list, and is refused with the duplicate message.
		page = Robolectric.setupActivity(LocalDeviceInfoActivity.class);
		save("127.0.0.1", "8000", "Abcd1234");
		assertEquals("The device has already been added.", shadowOf(latestDialog()).getMessage());
	}

	@Test
	public void editsASavedDevice() {
		save("127.0.0.1", "8000", "Abcd1234");
		// In the saved view the right button switches back to editing. The second click saves the
		// rename in place, so the list keeps one entry and the login id stays valid; the simulated
		// login gives -1 only on failure.
		page.rightButton.performClick();
		assertEquals("Save", page.rightButton.getText().toString());
		type(R.id.device_name_edit, "Porch");
		page.rightButton.performClick();
		idle();
		assertEquals(1, page.pageState);
		assertEquals("Porch", currentDevice.getDeviceName());
		assertEquals(1, DeviceManager.getInstance().getDeviceList().size());
		assertTrue(currentDevice.loginId >= 0);
	}

	@Test
	public void defaultPasswordWarnsAndWrongOneFails() {
		// The simulated device on port 8001 accepts 12345, so the save goes through but warns
		// about a default password.
		save("127.0.0.1", "8001", "12345");
		assertEquals(page.getString(R.string.kDefaultPasswordWarning), shadowOf(latestDialog()).getMessage());
		// As in editsASavedDevice, a click in the saved view returns the page to editing before
		// the second save.
		page.rightButton.performClick();
		// With a wrong password the simulated login fails with PASSWORD_ERROR, and the page shows
		// the ErrorCodeManager text for that code.
		save("127.0.0.1", "8001", "wrong");
		assertEquals(ErrorCodeManager.getInstance().getErrorMessage(DeviceSdk.PASSWORD_ERROR),
				shadowOf(latestDialog()).getMessage());
	}

	@Test
	public void activatesADeviceThatIsNotActivatedThenLogsIn() {
		// The device on port 8010 has no password yet, so the simulated login reports
		// NOT_ACTIVATED and the page offers activation.
		save("127.0.0.1", "8010", "");
		assertEquals(page.getString(R.string.kNotActivateAndActivate), shadowOf(latestDialog()).getMessage());
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Activation is started for a result with request code 1, distinct from the scanner's code
		// 0.
		ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		ActivateDeviceActivity activation = Robolectric.buildActivity(ActivateDeviceActivity.class,
				request.intent).setup().get();
		((EditText) activation.findViewById(R.id.activate_password_edit)).setText("Abcd1234!");
		activation.confirmPasswordEdit.setText("Abcd1234!");
		activation.findViewById(R.id.activate_button).performClick();
		idle();
		// Robolectric does not route results between activities, so the activation's result code
		// and intent are handed to the device page by hand. The page then logs in as admin with
		// the new password.
		shadowOf(page).receiveResult(request.intent, shadowOf(activation).getResultCode(),
				shadowOf(activation).getResultIntent());
		idle();
		assertEquals("admin", currentDevice.getUserName());
		assertEquals("Abcd1234!", currentDevice.getPassword());
		assertEquals(1, currentDevice.activateStatus);
		assertEquals("Serial number: CAM20160010\nChannels: 1", text(R.id.device_report_text));
	}

	@Test
	public void scannedSerialNumberFillsThePage() throws Exception {
		page.typeSelectButton.performClick();
		// Item 2 of the type dialog is IP Server, and choosing it must make the serial-number row
		// visible.
		shadowOf(latestDialog()).clickOnItem(2);
		assertEquals("IP Server", text(R.id.device_type_text));
		assertEquals(View.VISIBLE, page.findViewById(R.id.device_serial_layout).getVisibility());
		page.scanButton.performClick();
		ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(0, request.requestCode);
		// Opened with the page's request intent, the scanner returns the scanned text as its
		// result instead of opening the results list as it does in device-info mode.
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
		TestHost.scan(capture, "NVR20160003");
		shadowOf(page).receiveResult(request.intent, shadowOf(capture).getResultCode(),
				shadowOf(capture).getResultIntent());
		assertEquals("NVR20160003", text(R.id.device_serial_edit));
	}

	@Test
	public void badPortRevertsAndEmptyAddressIsRefused() {
		// The port field keeps the last valid value. 70000 is above the 65535 limit of a TCP port
		// and 0 is refused too, so both revert to 8000.
		type(R.id.device_port_edit, "8000");
		type(R.id.device_port_edit, "70000");
		assertEquals("8000", text(R.id.device_port_edit));
		type(R.id.device_port_edit, "0");
		assertEquals("8000", text(R.id.device_port_edit));
		// An empty address stops the save with the incomplete-input toast, and pageState stays at
		// 3 rather than the saved view's 1.
		save("", "8000", "Abcd1234");
		assertEquals(page.getString(R.string.kInputIncomplete), ShadowToast.getTextOfLatestToast());
		assertEquals(3, page.pageState);
	}
}
