/*
 * Handles the activate button on the activation page: it refreshes the mismatch hint, rejects a
 * password whose strength level is 0 or below, then compares the password with the confirmation
 * field and, only when both match, starts ActivateTask.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.view.View;

import com.hik.mobileutility.MobileUtility;

final class ActivateClickListener implements View.OnClickListener {
    ActivateClickListener(ActivateDeviceActivity activity) {
       
        activateDeviceActivity = activity;
     
    }

    @Override
    public final void onClick(View view) {
        ActivateDeviceActivity.showMismatchHint(activateDeviceActivity);
        // Strength is checked against user name "admin". A level of 0 or below is shown through
        // showPasswordLevel and stops activation.
        int passwordLevel = MobileUtility.getInstance().checkPasswordLevel(
                activateDeviceActivity.password, "admin");
        if (passwordLevel <= 0) {
            ActivateDeviceActivity.showPasswordLevel(activateDeviceActivity,
                    passwordLevel);
            return;
        }
        // password holds the latest text of the password field, written by PasswordTextWatcher;
        // the confirmation is read straight from its field.
        if (!activateDeviceActivity.password.equals(
                activateDeviceActivity.confirmPasswordEdit.getText().toString())) {
       
            // A mismatch shows the hint and leaves the page open without starting any task.
            activateDeviceActivity.passwordMismatchHint
                    .setVisibility(View.VISIBLE);
            return;
        } else {
            // doInBackground never reads the three nulls.
            new ActivateTask(activateDeviceActivity).execute(new Object[] {
                    null, null, null
            });
            return;
        }
    }

    final ActivateDeviceActivity activateDeviceActivity;
}
