/*
 * Holds one row label for the add-method list that AddDeviceActivity builds.
 */
package com.Pribezo.iVMS.ui.control.devices;

public final class ScanMethod {
	final String name;

	ScanMethod(String name) {
		this.name = name;
	}
}
