/*
 * Caches one method row's icon and label views, stored in the row's tag by ScanMethodAdapter.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.widget.ImageView;
import android.widget.TextView;

final class ScanMethodViewHolder{
	ImageView icon;
	TextView  label;
	final ScanMethodAdapter adapter;
	ScanMethodViewHolder(ScanMethodAdapter adapter) {
		this.adapter = adapter;
	}
}
