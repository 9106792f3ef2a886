/*
 * Carries one device's settings and the state the SDK layer writes back. registerMode picks which
 * address pair getAddress and getPort return, so both pairs can hold values while only one is
 * used.
 */
package com.Pribezo.iVMS.entity;

/** A camera or recorder that the app adds, with how it is reached and what a login read from it. */
public final class DeviceInfo {
	/** 0 HiDDNS and 2 IP Server: reached through a server by serial number; 1 IP/Domain: directly. */
	public int registerMode = 1;
	public String ipAddress;
	public int port;
	public String serverAddress;
	public int serverPort;
	public String serialNumber;
	/** 0: not activated. */
	public int activateStatus;
	/** The login that DeviceStore keeps; -1 when not logged in. */
	public int loginId = -1;
	public String deviceSerial;
	public int channelCount;

	private String deviceName;
	private String userName;
	private String password;

	/** The address that the device is reached at, its own or its server's. */
	public String getAddress() {
		// Any mode but 1 reads the server fields, e.g. a mode 0 device with serverPort 7071
		// reports 7071 whatever port holds.
		return registerMode == 1 ? ipAddress : serverAddress;
	}

	public int getPort() {
		return registerMode == 1 ? port : serverPort;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
