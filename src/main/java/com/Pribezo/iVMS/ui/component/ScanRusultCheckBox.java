/*
 * Shows a tick image for type 0 and an empty box for any other value, including negative ones, by
 * swapping the image resource.
 */
package com.Pribezo.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.Pribezo.iVMS.R;

public class ScanRusultCheckBox extends ImageView {
	public ScanRusultCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 0 ticked, 1 not. */
	public void setCheckBoxType(int type) {
		setImageResource(type == 0 ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
	}
}
