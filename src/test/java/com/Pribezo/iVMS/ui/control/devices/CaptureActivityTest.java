/*
 * Drives the QR scanner in the device-info mode chosen by the scan_device_qrcode_type extra.
 * TestHost.scan feeds it a preview frame that holds a code, and the tests check the results page
 * it opens, the beep it plays and its buttons. Each test starts from a freshly set-up activity,
 * after TestHost.prepare has fixed the beep length at 100 ms.
 */
package com.Pribezo.iVMS.ui.control.devices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.Pribezo.iVMS.ui.control.ezviz.EZVIZAddDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
	private ActivityController<CaptureActivity> controller;
	private CaptureActivity capture;

	@Before
	public void openScanner() {
		TestHost.prepare();
		controller = Robolectric.buildActivity(CaptureActivity.class,
				new Intent().putExtra("scan_device_qrcode_type", "scan_device_info")).setup();
		capture = controller.get();
	}

	/**
	 * The scanner hands its entries to ScanResultActivity as a serializable list under "scanlist",
	 * the same key ScanResultActivityTest fills. The cast is unchecked, so a wrong element type
	 * would only show at the first get.
	 */
	private List<ScanDeviceInfo> scanList() {
		Intent results = shadowOf(capture).getNextStartedActivity();
		assertEquals(ScanResultActivity.class.getName(), results.getComponent().getClassName());
		return (List<ScanDeviceInfo>) results.getSerializableExtra("scanlist");
	}

	@Test
	public void codeOfDeviceEntriesOpensTheResultsAndBeeps() throws Exception {
		TestHost.scan(capture, "[{\"deviceSerial\":\"Door\",\"type\":0,\"address\":\"127.0.0.1\",\"port\":8000},"
				+ "{\"type\":2,\"serialNumber\":\"NVR20160003\",\"name\":\"admin\",\"password\":\"Nvr12345\"}]");
		List<ScanDeviceInfo> entries = scanList();
		assertEquals(2, entries.size());
		assertEquals("Door", entries.get(0).getDeviceSerial());
		assertEquals(8000, entries.get(0).getPort());
		assertEquals("NVR20160003", entries.get(1).getSerialNumber());
		assertEquals("Nvr12345", entries.get(1).getPassword());
		assertTrue(capture.isFinishing());

		// The beep lasts 100 ms (see TestHost.prepare), so idling the main looper for 200 ms lets
		// it play to completion.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(capture.beepPlayer).getState());
		assertEquals(0, capture.beepPlayer.getCurrentPosition());
	}

	@Test
	public void framesWithoutACodeAreSkippedAndOtherTextGivesNoEntries() throws Exception {
		// An all-zero frame the size of a 640 by 480 preview holds no code, so the scanner must
		// keep running rather than finish.
		shadowOf(capture.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		assertFalse(capture.isFinishing());
		// Text that is not a list of device entries still opens the results page, but with an
		// empty list.
		TestHost.scan(capture, "CAM20160001");
		assertEquals(0, scanList().size());
	}

	@Test
	public void controlsHideTheTipOpenHelpAndClose() {
		capture.closeTipButton.performClick();
		assertEquals(View.GONE, capture.tipLayout.getVisibility());
		capture.rightButton.performClick();
		Intent help = shadowOf(capture).getNextStartedActivity();
		// The help page is built from the intent the right button started, because Robolectric
		// records started activities without launching them.
		EZVIZAddDeviceActivity helpPage = Robolectric.buildActivity(EZVIZAddDeviceActivity.class, help).setup().get();
		helpPage.leftButton.performClick();
		assertTrue(helpPage.isFinishing());

		// The camera is kept before pausing so the release check looks at the one that was open,
		// whatever the field holds after onPause.
		Camera camera = capture.camera;
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		capture.leftButton.performClick();
		assertTrue(capture.isFinishing());
	}
}
