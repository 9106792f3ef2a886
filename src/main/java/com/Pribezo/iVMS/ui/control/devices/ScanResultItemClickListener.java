/*
 * Toggles the tapped result's checked flag, redraws the list and recounts every checked entry into
 * countText.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.view.View;
import android.widget.AdapterView;

final class ScanResultItemClickListener implements AdapterView.OnItemClickListener {

	ScanResultItemClickListener(ScanResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ScanDeviceInfo info = activity.adapter.getScanInfo(position);
		info.checked = !info.checked;
		activity.adapter.notifyDataSetChanged();
		int checkedCount = 0;
		// A full recount keeps the shown number right whichever row changed and however often it
		// is tapped.
		for (Object item : activity.scanResults) {
			if (((ScanDeviceInfo) item).checked) {
				checkedCount++;
			}
		}
		activity.countText.setText(String.valueOf(checkedCount));
	}

	final ScanResultActivity activity;
}
