package com.Pribezo.iVMS.ui.control.devices;

import android.view.View;

/**
 * Cancel on the activation page returns result code 0 to the caller and closes the page.
 */
final class ActivateCancelListener implements View.OnClickListener {
    ActivateCancelListener(ActivateDeviceActivity activity) {
        this.activateDeviceActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        activateDeviceActivity.setResult(0);
        activateDeviceActivity.finish();
    }

    final ActivateDeviceActivity activateDeviceActivity;
}
