package com.Pribezo.iVMS.ui.control.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
    private final List<DeviceInfo> held = DeviceManager.getInstance().getDeviceList();
    private ScanResultActivity page;

    @Before
    public void clearDevices() {
        TestHost.prepare();
        held.clear();
    }

    private static ScanDeviceInfo entry(String name, int type, int port, String serialNumber, String password) {
        ScanDeviceInfo info = new ScanDeviceInfo();
        info.setDeviceSerial(name);
        info.setType(type);
        info.setAddress("127.0.0.1");
        info.setPort(port);
        info.setSerialNumber(serialNumber);
        info.setName("admin");
        info.setPassword(password);
        return info;
    }

    /** Opens the page with the three entries and ticks the first two. */
    private void tickTwo() {
        ArrayList<ScanDeviceInfo> entries = new ArrayList<ScanDeviceInfo>();
        entries.add(entry("Front door", 0, 8000, "", "Abcd1234"));
        entries.add(entry("Recorder", 2, 7071, "NVR20160003", "Nvr12345"));
        entries.add(entry("Hall", 0, 8001, "", "12345"));
        page = Robolectric.buildActivity(ScanResultActivity.class,
                new Intent().putExtra("scanlist", entries)).setup().get();
        ListView list = (ListView) page.findViewById(R.id.scan_result_list);
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
    }

    private void add() throws InterruptedException {
        page.findViewById(R.id.ll_scan_result_add).performClick();
        TestHost.idleUntil(page::isFinishing);
    }

    private static DeviceInfo directDevice(int port) {
        DeviceInfo device = new DeviceInfo();
        device.ipAddress = "127.0.0.1";
        device.port = port;
        return device;
    }

    @Test
    public void tickedDevicesAreAddedAndLoggedIn() throws Exception {
        tickTwo();
        assertEquals("2", page.countText.getText().toString());

        add();
        assertTrue(page.isFinishing());
        assertFalse(page.progressDialog.isShowing());
        assertEquals(2, held.size());
        assertEquals("CAM20160001", held.get(0).deviceSerial);
        assertEquals("Front door", held.get(0).getDeviceName());
        assertEquals(2, held.get(1).registerMode);
        assertEquals("NVR20160003", held.get(1).deviceSerial);
        assertEquals(8, held.get(1).channelCount);
    }

    @Test
    public void aTapUnticksAndNoTickGivesTheHint() throws Exception {
        tickTwo();
        ListView list = (ListView) page.findViewById(R.id.scan_result_list);
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        assertEquals("0", page.countText.getText().toString());

        page.findViewById(R.id.ll_scan_result_add).performClick();
        assertEquals("Select at least one device.", ShadowToast.getTextOfLatestToast());
        assertTrue(held.isEmpty());
        assertFalse(page.isFinishing());
    }

    @Test
    public void oneAlreadyAddedShowsItsErrorAndAddsTheOther() throws Exception {
        held.add(directDevice(8000));
        tickTwo();
        add();
        assertEquals(ErrorCodeManager.getInstance().getErrorMessage(ErrorCodeManager.DEVICE_ALREADY_ADDED),
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(2, held.size());
        assertTrue(page.isFinishing());
    }

    @Test
    public void allAlreadyAddedSaysSoAndClosesTheDialog() throws Exception {
        tickTwo();
        add();
        tickTwo();
        page.findViewById(R.id.ll_scan_result_add).performClick();
        assertEquals("The devices have already been added.", ShadowToast.getTextOfLatestToast());
        assertFalse(page.progressDialog.isShowing());
        assertEquals(2, held.size());
    }

    @Test
    public void anEmptyListShowsTheMaskThatScansAgain() {
        page = Robolectric.buildActivity(ScanResultActivity.class,
                new Intent().putExtra("scanlist", new ArrayList<ScanDeviceInfo>())).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.scan_result_mask).getVisibility());
        ((TextView) page.findViewById(R.id.tv_scan_result_mask)).performClick();
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("scan_device_info", scan.getStringExtra("scan_device_qrcode_type"));
        assertTrue(page.isFinishing());
    }
}
