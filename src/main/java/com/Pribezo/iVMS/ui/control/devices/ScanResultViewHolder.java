/*
 * Caches one scan result row's name, info and checkbox views; ScanResultAdapter stores it in the
 * row's tag.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.widget.TextView;

import com.Pribezo.iVMS.ui.component.AlwaysMarqueeTextView;
import com.Pribezo.iVMS.ui.component.ScanRusultCheckBox;

final class ScanResultViewHolder{

	AlwaysMarqueeTextView name;
	TextView info;
	ScanRusultCheckBox checkbox;
	final ScanResultAdapter adapter;
	ScanResultViewHolder(ScanResultAdapter adapter) {
		this.adapter = adapter;
	}
}
