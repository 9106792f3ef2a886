/*
 * Routes title-bar and tip clicks on the scan page by comparing the clicked view with the
 * activity's buttons: left closes the page, right opens EZVIZAddDeviceActivity, and the close-tip
 * button hides the tip layout.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.view.View;

import com.Pribezo.iVMS.ui.control.ezviz.EZVIZAddDeviceActivity;

final class CaptureClickListener implements View.OnClickListener {

	CaptureClickListener(CaptureActivity captureActivity) {
		this.activity = captureActivity;
	}

	//扫一扫点击事件处理
	@Override
	public final void onClick(View view) {
		//关闭扫一扫界面
		if (view == activity.leftButton) {
			activity.finish();			
		} 
		//扫一扫帮助界面
		else if (view == activity.rightButton) {
			 activity.openActivity(activity,
					EZVIZAddDeviceActivity.class);
		} 
		else if (view == activity.closeTipButton) {
			activity.tipLayout
			.setVisibility(View.GONE);
		}
		
	}

	//管理对象
	private final CaptureActivity activity;
}
