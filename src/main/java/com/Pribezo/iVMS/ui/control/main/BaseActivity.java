/*
 * Gives pages a shared title bar. The layout-id setContentView finds the left, right and title
 * views after inflating, so such layouts need those ids, and subclasses may use the fields only
 * afterwards.
 */
package com.Pribezo.iVMS.ui.control.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.Pribezo.iVMS.R;

public class BaseActivity extends Activity {
	public Button leftButton;
	public Button rightButton;
	public TextView titleText;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		leftButton = findViewById(R.id.base_left_button);
		rightButton = findViewById(R.id.base_right_button);
		titleText = findViewById(R.id.base_title_text);
	}

	public void openActivity(Context context, Class<?> activityClass) {
		startActivity(new Intent(context, activityClass));
	}
}
