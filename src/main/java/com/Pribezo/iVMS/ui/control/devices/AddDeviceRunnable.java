/*
 * Each runnable logs one device in and, on success, reads its serial and channel count, ignoring
 * failures of those reads.
 */
package com.Pribezo.iVMS.ui.control.devices;

import com.Pribezo.iVMS.business.device.DeviceStore;
import com.Pribezo.iVMS.entity.DeviceInfo;

/** Logs in one device that the scan result page added; the last one to finish closes the page. */
final class AddDeviceRunnable implements Runnable {

	AddDeviceRunnable(ScanResultActivity activity, DeviceInfo deviceInfo) {
		this.activity = activity;
		this.deviceInfo = deviceInfo;
	}

	@Override
	public final void run() {
		if (DeviceStore.getInstance().login(deviceInfo)) {
			DeviceStore.getInstance().loadDeviceInfo(deviceInfo);
			DeviceStore.getInstance().loadChannelInfo(deviceInfo);
		}
		synchronized (activity.lockTag) {
			// addedCount counts the unfinished runnables under lockTag. With 3 devices, the first
			// two reach 2 and 1 and return, and the third reaches 0 and posts the close to the UI
			// handler.
			if (--activity.addedCount > 0) {
				return;
			}
		}
		activity.handler.post(() -> {
			activity.progressDialog.dismiss();
			activity.finish();
		});
	}

	final ScanResultActivity activity;
	final DeviceInfo deviceInfo;
}
