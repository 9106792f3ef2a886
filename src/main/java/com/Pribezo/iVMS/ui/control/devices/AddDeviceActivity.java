/*
 * Builds its whole screen from one ListView and no layout, then routes a tap by row position.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Pribezo.iVMS.R;
import com.Pribezo.iVMS.ui.control.main.BaseActivity;

import java.util.Arrays;

/** The app's start: the ways to add a device, scanning a code or adding it by hand. */
public class AddDeviceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView methodList = new ListView(this);
		// Only BaseActivity's layout-id setContentView fills the title-bar fields, so they stay
		// unset on this page.
		setContentView(methodList);
		methodList.setAdapter(new ScanMethodAdapter(this, Arrays.asList(
				new ScanMethod(getString(R.string.kScanCode)),
				new ScanMethod(getString(R.string.kManuallyAdd)))));
		methodList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row order must match the adapter list above. Row 0 opens the scanner marked
		// scan_device_info, so CaptureActivity opens ScanResultActivity instead of returning text;
		// any other row opens the manual device page.
		if (position == 0) {
			Intent i = new Intent(this, CaptureActivity.class);
			i.putExtra("scan_device_qrcode_type", "scan_device_info");
			startActivity(i);
		} else {
			openActivity(this, LocalDeviceInfoActivity.class);
		}
	}
}
