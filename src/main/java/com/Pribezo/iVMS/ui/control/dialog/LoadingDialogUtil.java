/*
 * Shows the app's standard dialogs. The progress dialog is indeterminate, cannot be cancelled by
 * the user, and is returned so the caller can dismiss it. The warning is a one-button prompt, and
 * showErrorDialog first turns an error code into ErrorCodeManager's text.
 */
package com.Pribezo.iVMS.ui.control.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.Pribezo.iVMS.R;
import com.Pribezo.iVMS.core.error.ErrorCodeManager;

public final class LoadingDialogUtil {
	public static Dialog showLoadingDialog(Context context) {
		return ProgressDialog.show(context, null, context.getString(R.string.kLoading), true, false);
	}

	public static void showWarningDialog(Context context, String text) {
		new AlertDialog.Builder(context).setTitle(R.string.kPrompt).setMessage(text)
				.setPositiveButton(R.string.kConfirm, null).show();
	}

	public static void showErrorDialog(Context context, int errorCode) {
		showWarningDialog(context, ErrorCodeManager.getInstance().getErrorMessage(errorCode));
	}
}
