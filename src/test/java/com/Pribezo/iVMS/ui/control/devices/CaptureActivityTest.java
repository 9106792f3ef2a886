package com.Pribezo.iVMS.ui.control.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

    @Test
    public void codeOfDeviceEntriesOpensTheResultsAndBeeps() throws Exception {
        TestHost.scan(capture, "[{\"deviceSerial\":\"Front door\",\"type\":0,\"address\":\"127.0.0.1\","
                + "\"port\":8000,\"name\":\"admin\",\"password\":\"Abcd1234\"},"
                + "{\"deviceSerial\":\"Recorder\",\"type\":2,\"address\":\"127.0.0.1\",\"port\":7071,"
                + "\"serialNumber\":\"NVR20160003\",\"name\":\"admin\",\"password\":\"Nvr12345\"}]");

        Intent results = shadowOf(capture).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), results.getComponent().getClassName());
        List<ScanDeviceInfo> entries = (List<ScanDeviceInfo>) results.getSerializableExtra("scanlist");
        assertEquals(2, entries.size());
        assertEquals("Front door", entries.get(0).getDeviceSerial());
        assertEquals(8000, entries.get(0).getPort());
        assertEquals(2, entries.get(1).getType());
        assertEquals("NVR20160003", entries.get(1).getSerialNumber());
        assertEquals("Nvr12345", entries.get(1).getPassword());
        assertTrue(capture.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(capture.beepPlayer).getState());
        assertEquals(0, capture.beepPlayer.getCurrentPosition());
    }

    @Test
    public void framesWithoutACodeAreSkippedAndOtherTextGivesNoEntries() throws Exception {
        shadowOf(capture.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        assertFalse(capture.isFinishing());

        TestHost.scan(capture, "CAM20160001");
        Intent results = shadowOf(capture).getNextStartedActivity();
        assertEquals(0, ((List<?>) results.getSerializableExtra("scanlist")).size());
    }

    @Test
    public void controlsCloseOpenHelpAndHideTheTip() {
        capture.closeTipButton.performClick();
        assertEquals(View.GONE, capture.tipLayout.getVisibility());

        capture.rightButton.performClick();
        Intent help = shadowOf(capture).getNextStartedActivity();
        assertEquals(EZVIZAddDeviceActivity.class.getName(), help.getComponent().getClassName());
        EZVIZAddDeviceActivity helpPage = Robolectric.buildActivity(EZVIZAddDeviceActivity.class, help).setup().get();
        helpPage.leftButton.performClick();
        assertTrue(helpPage.isFinishing());

        Camera camera = capture.camera;
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        capture.leftButton.performClick();
        assertTrue(capture.isFinishing());
    }
}
