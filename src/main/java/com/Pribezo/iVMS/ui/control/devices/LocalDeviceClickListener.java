/*
 * Dispatches clicks on the local device page by comparing the clicked view with the activity's
 * fields: back finishes, the right button moves to a page state chosen by pageMode, the type
 * button opens register-mode selection, the activate button starts activation, and the scan button
 * opens CaptureActivity.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.content.Intent;
import android.view.View;

//本地设备信息界面点击监听器
final class LocalDeviceClickListener implements android.view.View.OnClickListener {

	LocalDeviceClickListener(LocalDeviceInfoActivity activity) {
		this.activity = activity;
	}

	//处理用户触屏事件
	@Override
	public final void onClick(View view) {
		//结束当前页面跳回到前一页
		if (view == activity.leftButton) {
			activity.finish();
		} 
		else if (view == activity.rightButton) { 			
			// pageMode 1 leads to pageState 3 and pageMode 0 to pageState 2; any other mode leaves
			// the state unchanged and skips refreshView.
			if (activity.pageMode == 1) {
				activity.pageState = 3;
				activity.refreshView();
			} 
			else if (activity.pageMode == 0) {
				activity.pageState = 2;
				activity.refreshView();
			}
			
		} 
		else if (view == activity.typeSelectButton) {
			LocalDeviceInfoActivity.chooseRegisterMode(activity,
					activity.typeText);
			String s = activity.typeText.getText().toString();
			if (!activity.typeOptions[0].equals(s) && !activity.typeOptions[1].equals(s)) {
				activity.typeOptions[2].equals(s);
			}
		} 
		else if (view == activity.activateButton) {
			// activateStatus 0 opens the activation page with request code 1; any other status
			// calls showActivated.
			if (LocalDeviceInfoActivity.currentDevice.activateStatus == 0) {
				Intent intent = new Intent();
				intent.setClass(activity, ActivateDeviceActivity.class);
				activity.startActivityForResult(intent, 1);
			} 
			else {
				LocalDeviceInfoActivity.showActivated(activity);
			} 
		}  		
		//扫一扫事件
		else if (view == activity.scanButton) {
			Intent intent = new Intent(activity,
					CaptureActivity.class);
			intent.putExtra("scan_device_qrcode_type",
					"local_device");
			// Request code 0 marks scan results, separate from code 1 used for activation.
			activity.startActivityForResult(intent, 0);
		}
	}

	//管理对象
	final LocalDeviceInfoActivity activity;
}
