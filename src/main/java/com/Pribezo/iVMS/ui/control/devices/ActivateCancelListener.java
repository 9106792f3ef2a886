package com.Pribezo.iVMS.ui.control.devices;

import android.app.Activity;
import android.view.View;

/**
 * Cancel on the activation page returns RESULT_CANCELED to the caller and closes the page.
 */
final class ActivateCancelListener implements View.OnClickListener {
    ActivateCancelListener(ActivateDeviceActivity activity) {
        this.activateDeviceActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        activateDeviceActivity.setResult(Activity.RESULT_CANCELED);
        activateDeviceActivity.finish();
    }

    final ActivateDeviceActivity activateDeviceActivity;
}
