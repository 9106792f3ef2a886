/*
 * Serializable record for one device found by scanning, passed to ScanResultActivity in the
 * "scanlist" extra and shown by ScanResultAdapter.
 */
package com.Pribezo.iVMS.ui.control.devices;

import java.io.Serializable;

public final class ScanDeviceInfo implements Serializable {

	String deviceSerial = "";
	/**
	 * type selects how ScanResultActivity maps address and port: 0 gives an IP address and port,
	 * while 3 and any other value give a server address, server port and serial number.
	 */
	int type = 0;
	String address = "";
	int port = 0;
	String  serialNumber = "";
	String name = "";
    String password = "";
    /**
     * When true the device is included in the add step, and its row shows the checked checkbox
     * type.
     */
    boolean checked = false;	
	
	public ScanDeviceInfo(){}
	
	public String getDeviceSerial() {
		return deviceSerial;
	}

	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
