/*
 * Opens the scan-results page with lists of ScanDeviceInfo entries under "scanlist", ticks entries
 * and presses add, then checks what lands in DeviceManager's shared list. Adding logs each ticked
 * entry in through the simulated DeviceSdk behind a progress dialog, so the tests wait for that
 * dialog to close before asserting. The list is emptied before each test, and a test may pre-fill
 * it to trigger the duplicate checks.
 */
package com.Pribezo.iVMS.ui.control.devices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.Pribezo.iVMS.R;
import com.Pribezo.iVMS.core.error.ErrorCodeManager;
import com.Pribezo.iVMS.data.device.DeviceManager;
import com.Pribezo.iVMS.entity.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {
	/**
	 * Taken from the DeviceManager singleton once per test instance, so the page and the asserts
	 * see the same list.
	 */
	private final List<DeviceInfo> held = DeviceManager.getInstance().getDeviceList();
	private ScanResultActivity page;

	@Before
	public void clearDevices() {
		TestHost.prepare();
		held.clear();
	}

	/**
	 * The entry's deviceSerial carries the port, which makes each name unique. The test expects it
	 * to become the stored device name, while the stored serial comes from the device itself.
	 */
	private static ScanDeviceInfo entry(int type, int port, String serialNumber, String password) {
		ScanDeviceInfo info = new ScanDeviceInfo();
		info.setDeviceSerial("Device " + port);
		info.setType(type);
		info.setAddress("127.0.0.1");
		info.setPort(port);
		info.setSerialNumber(serialNumber);
		info.setName("admin");
		info.setPassword(password);
		return info;
	}

	private void open(ScanDeviceInfo... entries) {
		page = Robolectric.buildActivity(ScanResultActivity.class,
				new Intent().putExtra("scanlist", new ArrayList<ScanDeviceInfo>(List.of(entries)))).setup().get();
	}

	/**
	 * Ticks the first two of three entries: the camera on 8000 and the type-2 server at 7071,
	 * which is given by serial. The 8001 entry is left unticked. It then waits at most about 5 s
	 * for the progress dialog to close.
	 */
	private void addTwoOfThree() throws InterruptedException {
		open(entry(0, 8000, "", "Abcd1234"), entry(2, 7071, "NVR20160003", "Nvr12345"), entry(0, 8001, "", "12345"));
		ListView list = page.findViewById(R.id.scan_result_list);
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(1);
		assertEquals("2", page.countText.getText().toString());
		page.findViewById(R.id.ll_scan_result_add).performClick();
		TestHost.idleUntil(() -> !page.progressDialog.isShowing());
	}

	@Test
	public void tickedDevicesAreAddedAndLoggedIn() throws Exception {
		addTwoOfThree();
		assertTrue(page.isFinishing());
		assertFalse(page.progressDialog.isShowing());
		assertEquals(2, held.size());
		assertEquals("CAM20160001", held.get(0).deviceSerial);
		assertEquals("Device 8000", held.get(0).getDeviceName());
		// The server's channel count comes from the simulated device after login, not from the
		// entry, which carries none.
		assertEquals(8, held.get(1).channelCount);
	}

	@Test
	public void noTickGivesTheHint() {
		open(entry(0, 8000, "", "Abcd1234"));
		ListView list = page.findViewById(R.id.scan_result_list);
		shadowOf(list).performItemClick(0);
		// A second click on the same row unticks it, so the count drops back to 0 and add is
		// refused.
		shadowOf(list).performItemClick(0);
		assertEquals("0", page.countText.getText().toString());
		page.findViewById(R.id.ll_scan_result_add).performClick();
		assertEquals("Select at least one device.", ShadowToast.getTextOfLatestToast());
		assertTrue(held.isEmpty());
	}

	@Test
	public void devicesAlreadyAddedAreRefused() throws Exception {
		DeviceInfo first = new DeviceInfo();
		first.ipAddress = "127.0.0.1";
		first.port = 8000;
		held.add(first);
		addTwoOfThree();
		assertEquals(ErrorCodeManager.getInstance().getErrorMessage(ErrorCodeManager.DEVICE_ALREADY_ADDED),
				ShadowToast.getTextOfLatestToast());
		// Only the 8000 entry is refused, with a single toast; the server is still added, which
		// gives two devices.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(2, held.size());

		// On the second run both ticked entries are already held, which gives a different, plural
		// message and adds nothing.
		addTwoOfThree();
		assertEquals("The devices have already been added.", ShadowToast.getTextOfLatestToast());
		assertFalse(page.progressDialog.isShowing());
		assertEquals(2, held.size());
	}

	@Test
	public void anEmptyListShowsTheMaskThatScansAgain() {
		// With no entries the page shows a mask. Tapping its text starts the scanner again in
		// device-info mode and closes this page.
		open();
		assertEquals(View.VISIBLE, page.findViewById(R.id.scan_result_mask).getVisibility());
		page.findViewById(R.id.tv_scan_result_mask).performClick();
		Intent scan = shadowOf(page).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		assertEquals("scan_device_info", scan.getStringExtra("scan_device_qrcode_type"));
		assertTrue(page.isFinishing());
	}
}
