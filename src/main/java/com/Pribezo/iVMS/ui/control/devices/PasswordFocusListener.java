package com.Pribezo.iVMS.ui.control.devices;

import android.view.View;

import com.hik.mobileutility.MobileUtility;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    PasswordFocusListener(ActivateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {		
        // showMismatchHint runs only when focus is lost and skipFocusCheck is false. The strength
        // display refreshes on every focus change.
        if (!hasFocus && !activity.skipFocusCheck) {
            ActivateDeviceActivity.showMismatchHint(activity);
           
        }
        int passwordLevel = MobileUtility.getInstance().checkPasswordLevel(
                activity.password, "admin");
        ActivateDeviceActivity.showPasswordLevel(activity, passwordLevel);
    }

    
    final ActivateDeviceActivity activity;
}
