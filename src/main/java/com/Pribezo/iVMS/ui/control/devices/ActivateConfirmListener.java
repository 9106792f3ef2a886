/*
 * Positive button of the not-activated prompt: it opens ActivateDeviceActivity for a result with
 * request code 1, the same code the activate button uses.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

//选择激活该设备回调函数
final class ActivateConfirmListener implements android.content.DialogInterface.OnClickListener {

	ActivateConfirmListener(Activity activity) {
		this.activity = activity;
	}

	//选择激活确定后，跳转到激活设备页面
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity, ActivateDeviceActivity.class);
		activity.startActivityForResult(intent, 1);
	}

	final Activity activity;
}
