/*
 * Wraps the SDK singleton's device calls. login stores the SDK's login handle and activation state
 * on the DeviceInfo, and the two load calls read through that handle, so they work only after a
 * successful login; logout undoes it. Every failing path goes through recordFailure, which copies
 * the SDK's last error into ErrorCodeManager and returns false, so callers show the reason later.
 */
package com.Pribezo.iVMS.business.device;

import com.Pribezo.iVMS.core.error.ErrorCodeManager;
import com.Pribezo.iVMS.entity.DeviceInfo;

import devicesdk.DeviceSdk;

/**
 * Reaches the devices through the network SDK. Every failure records the SDK's error code in
 * ErrorCodeManager.
 */
public final class DeviceStore {
	/**
	 * Created when the class loads. The class keeps no state of its own, and every result lands on
	 * the DeviceInfo passed in.
	 */
	private static final DeviceStore INSTANCE = new DeviceStore();

	public static DeviceStore getInstance() {
		return INSTANCE;
	}

	/** Keeps the login on the device; activateStatus becomes 1, or 0 if it is not activated. */
	public boolean login(DeviceInfo device) {
		int loginId = DeviceSdk.getInstance().login(device.getAddress(), device.getPort(),
				lookupSerial(device), device.getUserName(), device.getPassword());
		// A negative id is the SDK's failure. activateStatus is cleared only for the not-activated
		// error and is otherwise left as it was.
		if (loginId < 0) {
			if (DeviceSdk.getInstance().getLastError() == DeviceSdk.NOT_ACTIVATED) {
				device.activateStatus = 0;
			}
			return recordFailure();
		}
		device.loginId = loginId;
		device.activateStatus = 1;
		return true;
	}

	public void logout(DeviceInfo device) {
		if (device.loginId >= 0) {
			DeviceSdk.getInstance().logout(device.loginId);
			device.loginId = -1;
		}
	}

	public boolean loadDeviceInfo(DeviceInfo device) {
		String serial = DeviceSdk.getInstance().getSerialNumber(device.loginId);
		if (serial == null) {
			return recordFailure();
		}
		device.deviceSerial = serial;
		return true;
	}

	public boolean loadChannelInfo(DeviceInfo device) {
		int channelCount = DeviceSdk.getInstance().getChannelCount(device.loginId);
		if (channelCount < 0) {
			return recordFailure();
		}
		device.channelCount = channelCount;
		return true;
	}

	public boolean activateDevice(DeviceInfo device, String password) {
		// The || calls recordFailure only when activation returns false, and recordFailure's false
		// becomes the result.
		return DeviceSdk.getInstance().activate(device.getAddress(), device.getPort(),
				lookupSerial(device), password) || recordFailure();
	}

	/** Modes 0 and 2 find the device by serial number through a server; mode 1 needs none. */
	private static String lookupSerial(DeviceInfo device) {
		return device.registerMode == 1 ? null : device.serialNumber;
	}

	private static boolean recordFailure() {
		ErrorCodeManager.getInstance().setLastError(DeviceSdk.getInstance().getLastError());
		return false;
	}
}
