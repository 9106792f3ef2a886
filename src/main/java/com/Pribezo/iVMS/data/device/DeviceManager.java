/*
 * Holds the app's device list in one singleton and keeps duplicates out of it. addDevice and
 * updateDevice both run isHeldElsewhere, which also records DEVICE_ALREADY_ADDED so the UI can
 * show why. addDevices feeds each entry through addDevice and returns only those accepted.
 */
package com.Pribezo.iVMS.data.device;

import com.Pribezo.iVMS.core.error.ErrorCodeManager;
import com.Pribezo.iVMS.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DeviceManager {
	private static final DeviceManager INSTANCE = new DeviceManager();
	private final List<DeviceInfo> devices = new ArrayList<DeviceInfo>();

	public static DeviceManager getInstance() {
		return INSTANCE;
	}

	public List<DeviceInfo> getDeviceList() {
		// Returns the live list, not a copy. LocalDeviceInfoActivity calls contains on it to tell
		// a new device from a held one.
		return devices;
	}

	/** Refuses a device that is already held, recording DEVICE_ALREADY_ADDED. */
	public synchronized boolean addDevice(DeviceInfo device) {
		if (isHeldElsewhere(device)) {
			return false;
		}
		devices.add(device);
		return true;
	}

	public ArrayList addDevices(List list) {
		ArrayList added = new ArrayList();
		for (Object device : list) {
			if (addDevice((DeviceInfo) device)) {
				added.add(device);
			}
		}
		return added;
	}

	/** Held devices are saved as they are; checkDuplicate refuses an edit that copies another. */
	public synchronized boolean updateDevice(DeviceInfo device, boolean checkDuplicate) {
		return !checkDuplicate || !isHeldElsewhere(device);
	}

	private boolean isHeldElsewhere(DeviceInfo device) {
		for (DeviceInfo held : devices) {
			// The identity test stops an edited device from matching itself. Mode, address and
			// port must all match. Mode 1 ignores serials, so two direct devices at one address
			// and port clash whatever their serials.
			if (held != device && held.registerMode == device.registerMode
					&& Objects.equals(held.getAddress(), device.getAddress())
					&& held.getPort() == device.getPort()
					&& (device.registerMode == 1
							|| Objects.equals(held.serialNumber, device.serialNumber))) {
				ErrorCodeManager.getInstance().setLastError(ErrorCodeManager.DEVICE_ALREADY_ADDED);
				return true;
			}
		}
		return false;
	}
}
