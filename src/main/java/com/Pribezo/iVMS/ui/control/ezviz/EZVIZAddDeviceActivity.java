/*
 * Shows the scan help layout under a Help title with no right button; the left button just closes
 * the page.
 */
package com.Pribezo.iVMS.ui.control.ezviz;

import android.os.Bundle;
import android.view.View;

import com.Pribezo.iVMS.R;
import com.Pribezo.iVMS.ui.control.main.BaseActivity;

public class EZVIZAddDeviceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_help);
		titleText.setText(R.string.kHelp);
		rightButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(view -> finish());
	}
}
