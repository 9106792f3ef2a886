/*
 * Activates LocalDeviceInfoActivity.currentDevice with the password typed on the activation page.
 * onPreExecute shows a loading dialog and stores it on the activity, doInBackground calls
 * DeviceStore.activateDevice and records the last error code on failure, and onPostExecute closes
 * that dialog and acts on the outcome: success saves the device and returns activate_status 0,
 * error 252 returns activate_status 1, and any other error shows its message as a toast while the
 * page stays open.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.Pribezo.iVMS.business.device.DeviceStore;
import com.Pribezo.iVMS.core.error.ErrorCodeManager;
import com.Pribezo.iVMS.data.device.DeviceManager;
import com.Pribezo.iVMS.ui.component.ToastUtil;
import com.Pribezo.iVMS.ui.control.dialog.LoadingDialogUtil;

//激活设备Task
final class ActivateTask extends AsyncTask {

	/**
	 * 初始化自定义task
	 * @param activity 管理对象 
	 */
    ActivateTask(ActivateDeviceActivity activity) {
        this.activity = activity;
        // Starts at -1 until a failed activation replaces it with ErrorCodeManager's last error;
        // onPostExecute reads it only when the result is false.
        errorCode = -1;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        if (!DeviceStore.getInstance().activateDevice(LocalDeviceInfoActivity.currentDevice,
                activity.password)) {
            errorCode = ErrorCodeManager.getInstance().getLastError();
            return Boolean.valueOf(false);
        } else {
            return Boolean.valueOf(true);
        }
    }

    //激活回调函数
    @Override
    protected final void onPostExecute(Object result) {
    	
    	//关闭任务，回调关闭任务对话框
        Boolean success = (Boolean) result;
        activity.progressDialog.cancel();
        
        //根据回调参数，提示激活状态
        if (success) {
           
            // On success the stored device switches to "admin" with the new password and is saved.
            // The page then returns RESULT_OK with activate_status 0.
            LocalDeviceInfoActivity.currentDevice.setUserName("admin");
            LocalDeviceInfoActivity.currentDevice.setPassword(activity.password);
            DeviceManager.getInstance().updateDevice(
                    LocalDeviceInfoActivity.currentDevice, false);
            Intent intent = new Intent();
            intent.putExtra("activate_status", 0);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (252 == errorCode) {
            // Error 252 still closes the page with RESULT_OK, but reports activate_status 1 to the
            // caller.
            Intent intent = new Intent();
            intent.putExtra("activate_status", 1);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtil
                    .makeText(activity, ErrorCodeManager.getInstance()
                            .getErrorMessage(errorCode), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected final void onPreExecute() {
        activity.progressDialog = LoadingDialogUtil.showLoadingDialog(
                activity);
    }

    //激活错误码
    private int errorCode;
    //管理对象
    final ActivateDeviceActivity activity;
	
	
}
