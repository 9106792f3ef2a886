/*
 * Holds one process-wide error code. DeviceStore and DeviceManager write it on failure, and the UI
 * reads it back to show getErrorMessage's text, so each new failure overwrites the previous one.
 */
package com.Pribezo.iVMS.core.error;

/** Keeps the code of the last failure that the device layers recorded, and tells it in words. */
public final class ErrorCodeManager {
	/** Recorded by DeviceManager for a device that it already holds. */
	public static final int DEVICE_ALREADY_ADDED = 5001;

	private static final ErrorCodeManager INSTANCE = new ErrorCodeManager();
	/**
	 * volatile, so a code written on one thread is visible to a reader on another.
	 */
	private volatile int lastError;

	public static ErrorCodeManager getInstance() {
		return INSTANCE;
	}

	public int getLastError() {
		return lastError;
	}

	public void setLastError(int errorCode) {
		lastError = errorCode;
	}

	public String getErrorMessage(int errorCode) {
		switch (errorCode) {
		case 1:
			return "Incorrect user name or password.";
		case 7:
			return "Connecting to the device failed.";
		case 47:
			return "Not logged in to the device.";
		case 250:
			return "The device is not activated.";
		case 252:
			return "The device is already activated.";
		case DEVICE_ALREADY_ADDED:
			return "The device has already been added.";
		default:
			// Any code without its own text reads as its number, e.g. 42 gives "Error 42.".
			return "Error " + errorCode + ".";
		}
	}
}
