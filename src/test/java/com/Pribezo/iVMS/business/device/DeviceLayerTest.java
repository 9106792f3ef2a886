/*
 * Exercises DeviceManager's duplicate rule and DeviceStore's login path, reading each outcome from
 * ErrorCodeManager. The managers are singletons, so devices added here stay held for the rest of
 * the run.
 */
package com.Pribezo.iVMS.business.device;

import static org.junit.Assert.*;

import com.Pribezo.iVMS.core.error.ErrorCodeManager;
import com.Pribezo.iVMS.data.device.DeviceManager;
import com.Pribezo.iVMS.entity.DeviceInfo;

import org.junit.Test;

import java.util.List;

import devicesdk.DeviceSdk;

public class DeviceLayerTest {
	private static DeviceInfo device(int registerMode, int port, String serialNumber, String password) {
		DeviceInfo device = new DeviceInfo();
		device.registerMode = registerMode;
		// Both address pairs get the same values, so the device reads the same whatever its mode.
		device.ipAddress = device.serverAddress = "127.0.0.1";
		device.port = device.serverPort = port;
		device.serialNumber = serialNumber;
		device.setUserName("admin");
		device.setPassword(password);
		return device;
	}

	private static int lastError() {
		return ErrorCodeManager.getInstance().getLastError();
	}

	@Test
	public void managerRefusesADeviceAlreadyHeld() {
		DeviceManager manager = DeviceManager.getInstance();
		DeviceInfo camera = device(1, 8000, null, "");
		DeviceInfo recorder = device(2, 7071, "NVR20160003", "");
		DeviceInfo other = device(2, 7071, "NVR20160004", "");
		assertEquals(List.of(camera, recorder, other), manager.addDevices(List.of(camera, recorder, other)));
		DeviceInfo second = device(1, 8001, null, "");
		// The first entry matches camera on mode, address and port, and mode 1 ignores serials, so
		// it is refused even though its password differs; port 8001 is new and is accepted.
		assertEquals(List.of(second), manager.addDevices(List.of(device(1, 8000, null, "x"), second)));
		assertEquals(ErrorCodeManager.DEVICE_ALREADY_ADDED, lastError());

		other.serialNumber = "NVR20160003";
		// other now shares recorder's serial, mode, address and port, so the checked update fails
		// while the unchecked one passes.
		assertFalse(manager.updateDevice(other, true));
		assertTrue(manager.updateDevice(other, false));
	}

	@Test
	public void serverFindsNoDeviceOfAnotherSerialNumberAndLoggedOutReadsFail() {
		DeviceStore store = DeviceStore.getInstance();
		assertFalse(store.login(device(2, 7071, "NVR99999999", "Nvr12345")));
		assertEquals(DeviceSdk.CONNECT_FAILED, lastError());
		DeviceInfo recorder = device(2, 7071, "NVR20160003", "Nvr12345");
		assertTrue(store.login(recorder));
		store.logout(recorder);
		assertFalse(store.loadChannelInfo(recorder));
		// logout set loginId to -1, and the test expects a read through that id to fail with the
		// not-logged-in code.
		assertEquals(DeviceSdk.NOT_LOGGED_IN, lastError());
	}
}
