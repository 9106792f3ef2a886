package com.Pribezo.iVMS.ui.control.devices;

/**
 * One way to add a device, as a row of ScanMethodAdapter shows it.
 */
public final class ScanMethod {
	final String name;

	ScanMethod(String name) {
		this.name = name;
	}
}
