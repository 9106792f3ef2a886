/*
 * Always reports focus, so a TextView set to marquee keeps scrolling even while another view holds
 * focus.
 */
package com.Pribezo.iVMS.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {
	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
