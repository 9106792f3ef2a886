/*
 * Keeps ActivateDeviceActivity.password in step with the password field and refreshes the strength
 * display after each edit, using the same check against user name "admin" that
 * ActivateClickListener applies before activation. Only afterTextChanged does work; the other two
 * callbacks are empty.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.text.Editable;
import android.text.TextWatcher;

import com.hik.mobileutility.MobileUtility;

//修改密码的输入框监听器
final class PasswordTextWatcher  implements TextWatcher {

    PasswordTextWatcher(ActivateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        //修改密码后，针对强度显示进行判断
        activity.password = editable.toString();
        int pwdLevel = MobileUtility.getInstance().checkPasswordLevel(
                activity.password, "admin");
        ActivateDeviceActivity.showPasswordLevel(activity, pwdLevel);
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    //管理对象
    final ActivateDeviceActivity activity;
	
}
