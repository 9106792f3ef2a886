/*
 * Dialog button listener that does nothing; the dialog's own button handling closes it.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.content.DialogInterface;

final class NoopDialogListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}
}
