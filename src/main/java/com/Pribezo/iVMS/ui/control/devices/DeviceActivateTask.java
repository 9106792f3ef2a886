/*
 * Adds and logs in a device in the background, then refreshes LocalDeviceInfoActivity with the
 * outcome. doInBackground optionally adds the device, logs out and back in, and on success loads
 * device and channel info; any failure stores ErrorCodeManager's last error. onPostExecute closes
 * the loading dialog, redraws the device and sets pageState 1 whatever the result, then warns
 * about a default password, offers activation for error 250, or shows an error dialog for any
 * other code.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.Pribezo.iVMS.R;
import com.Pribezo.iVMS.business.device.DeviceStore;
import com.Pribezo.iVMS.core.error.ErrorCodeManager;
import com.Pribezo.iVMS.data.device.DeviceManager;
import com.Pribezo.iVMS.entity.DeviceInfo;
import com.Pribezo.iVMS.ui.control.dialog.LoadingDialogUtil;

//添加设备的异步加载类
final class DeviceActivateTask  extends AsyncTask {

    /**
     * addFirst decides whether the device is first added through DeviceManager. When false, the
     * task goes straight to logging in again.
     */
    DeviceActivateTask(LocalDeviceInfoActivity activity, Context context,
            DeviceInfo deviceInfo, boolean addFirst) {
        this.activity = activity;
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.addFirst = addFirst;
    }

    //异步处理函数，处理设备登录逻辑
    @Override
    protected final Object doInBackground(Object[] params) {
        // A failed add ends the task at once, without logging in, with the add's error code.
        if (addFirst
                && !DeviceManager.getInstance().addDevice(deviceInfo)) {
            errorCode = ErrorCodeManager.getInstance().getLastError();
            return Boolean.valueOf(false);
        } 
        else {
            // The logout always precedes the login, whether the device was just added or addFirst
            // was false.
            DeviceStore.getInstance().logout(deviceInfo);
            boolean loggedIn = DeviceStore.getInstance().login(deviceInfo);
            if (loggedIn)                 	
            {
                // Device and channel info are loaded only after a successful login; a failed login
                // skips both and keeps the error code.
                DeviceStore.getInstance().loadDeviceInfo(deviceInfo);
                DeviceStore.getInstance().loadChannelInfo(deviceInfo);
            } else            
            {
                errorCode = ErrorCodeManager.getInstance().getLastError();
            }
            return Boolean.valueOf(loggedIn);
        }
    }

    //回调事件，根据结果提示默认密码或输出错误信息
    @Override
    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        progressDialog.dismiss();
        // The page is redrawn before any dialog opens, so pageState 1 applies on success and
        // failure alike.
        LocalDeviceInfoActivity.showDevice(this.activity);
        this.activity.pageState = 1;
        activity.refreshView();
        if (success) {
            // A successful login with the default password also shows a warning.
            if (LocalDeviceInfoActivity.isDefaultPassword(
                    deviceInfo.getUserName(),
                    deviceInfo.getPassword())) {
            
                LoadingDialogUtil
                        .showWarningDialog(activity, activity
                                .getString(R.string.kDefaultPasswordWarning));
            }
        } 
        else if (250 == errorCode) {
            // The prompt can be closed only by its buttons: Cancel does nothing, while Confirm
            // opens the activation page for a result.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.kPrompt);           
            builder.setMessage(R.string.kNotActivateAndActivate);           
            builder.setNegativeButton(R.string.kCancel,
                    new NoopDialogListener());
            builder.setPositiveButton(R.string.kConfirm,
                    new ActivateConfirmListener(activity));
            AlertDialog alertdialog = builder.create();
            alertdialog.setCancelable(false);
            alertdialog.setCanceledOnTouchOutside(false);
            alertdialog.show();
        } else {          
            LoadingDialogUtil.showErrorDialog(context, errorCode);
        }
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = LoadingDialogUtil.showLoadingDialog(
                context);
    }

    //属性
    private Context context;
    private DeviceInfo deviceInfo;
    private boolean addFirst;
    /**
     * Holds the last error from a failed add or login; it stays 0 when both succeed, and
     * onPostExecute only reads it when the result is false.
     */
    private int errorCode;
    private Dialog progressDialog;
    //管理类
    final LocalDeviceInfoActivity activity;
}
