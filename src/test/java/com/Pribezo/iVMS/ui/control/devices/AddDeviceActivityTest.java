/*
 * Checks the add-method list: the labels and icons of its two rows, and the intent each tap
 * starts, read back from Robolectric's record of started activities.
 */
package com.Pribezo.iVMS.ui.control.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Pribezo.iVMS.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {
	@Test
	public void rowsShowTheirIconsAndOpenTheScannerOrTheDevicePage() {
		AddDeviceActivity activity = Robolectric.setupActivity(AddDeviceActivity.class);
		// The ListView is the content frame's only child because AddDeviceActivity passes it
		// straight to setContentView.
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, list.getAdapter().getCount());
		int[] icons = {R.drawable.add_scan_icon, R.drawable.add_manual_icon};
		for (int row = 0; row < 2; row++) {
			// getView with no recycled view inflates a fresh row from the adapter.
			ViewGroup view = (ViewGroup) list.getAdapter().getView(row, null, list);
			assertEquals(row == 0 ? "Scan a code" : "Add by hand",
					((TextView) view.findViewById(R.id.tv_scan_selector)).getText().toString());
			assertEquals(icons[row], shadowOf(((ImageView) view.findViewById(R.id.iv_scan_selector))
					.getDrawable()).getCreatedFromResId());
		}

		shadowOf(list).performItemClick(0);
		// getNextStartedActivity consumes the recorded intent, so the second tap's intent is the
		// next one read.
		Intent scan = shadowOf(activity).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		assertEquals("scan_device_info", scan.getStringExtra("scan_device_qrcode_type"));
		shadowOf(list).performItemClick(1);
		assertEquals(LocalDeviceInfoActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
