/*
 * Edits one DeviceInfo kept in the static currentDevice, which onCreate replaces with a fresh
 * object and which the listeners and ActivateDeviceActivity read. pageState drives refreshView: 3
 * enables the fields, 1 locks them and shows the activate button, and 2 runs saveDevice. A valid
 * save copies the fields into currentDevice, checks duplicates for a device already held, then
 * hands it to DeviceActivateTask. onActivityResult takes back either a scanned serial or an
 * activation outcome.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.Pribezo.iVMS.R;
import com.Pribezo.iVMS.core.error.ErrorCodeManager;
import com.Pribezo.iVMS.data.device.DeviceManager;
import com.Pribezo.iVMS.entity.DeviceInfo;
import com.Pribezo.iVMS.ui.component.ToastUtil;
import com.Pribezo.iVMS.ui.control.dialog.LoadingDialogUtil;
import com.Pribezo.iVMS.ui.control.main.BaseActivity;

import java.util.Arrays;

/** A device's page, opened to add one by hand. State 1 shows the saved device, 3 edits it, 2 saves. */
public class LocalDeviceInfoActivity extends BaseActivity {

	/**
	 * Static so that other pages reach the same object. Each new page replaces it, so only the
	 * latest page's device is seen.
	 */
	static DeviceInfo currentDevice;
	/** 1: the right button edits; 0: it saves. */
	int pageMode;
	int pageState;
	String[] typeOptions;
	TextView typeText;
	Button typeSelectButton;
	EditText portEdit;
	Button scanButton;
	Button activateButton;
	private EditText nameEdit;
	private EditText addressEdit;
	private EditText serialEdit;
	private EditText userEdit;
	private EditText passwordEdit;
	private View serialLayout;
	private TextView reportText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_device_info);
		titleText.setText(R.string.kDevice);
		typeOptions = getResources().getStringArray(R.array.kRegisterModes);
		nameEdit = findViewById(R.id.device_name_edit);
		typeText = findViewById(R.id.device_type_text);
		typeSelectButton = findViewById(R.id.device_type_button);
		addressEdit = findViewById(R.id.device_address_edit);
		portEdit = findViewById(R.id.device_port_edit);
		serialLayout = findViewById(R.id.device_serial_layout);
		serialEdit = findViewById(R.id.device_serial_edit);
		scanButton = findViewById(R.id.device_scan_button);
		userEdit = findViewById(R.id.device_user_edit);
		passwordEdit = findViewById(R.id.device_password_edit);
		reportText = findViewById(R.id.device_report_text);
		activateButton = findViewById(R.id.device_activate_button);
		LocalDeviceClickListener listener = new LocalDeviceClickListener(this);
		for (View button : new View[] {leftButton, rightButton, typeSelectButton, scanButton, activateButton}) {
			button.setOnClickListener(listener);
		}
		portEdit.addTextChangedListener(new PortTextWatcher(this));
		currentDevice = new DeviceInfo();
		showDevice(this);
		// The page opens in the editing state for the new device.
		pageState = 3;
		refreshView();
	}

	void refreshView() {
		// State 2 only saves; the fields and buttons keep whatever enabled state they had.
		if (pageState == 2) {
			saveDevice();
			return;
		}
		boolean editing = pageState == 3;
		pageMode = editing ? 0 : 1;
		rightButton.setText(editing ? R.string.kSave : R.string.kEdit);
		for (View field : new View[] {nameEdit, typeSelectButton, addressEdit, portEdit, serialEdit, scanButton,
				userEdit, passwordEdit}) {
			field.setEnabled(editing);
		}
		activateButton.setVisibility(editing ? View.GONE : View.VISIBLE);
	}

	private void saveDevice() {
		String name = nameEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String port = portEdit.getText().toString();
		// Reset before any early return, so every path leaves the state at 3.
		pageState = 3;
		if (name.isEmpty() || address.isEmpty() || port.isEmpty()) {
			ToastUtil.makeText(this, getString(R.string.kInputIncomplete), Toast.LENGTH_SHORT).show();
			return;
		}
		DeviceInfo device = currentDevice;
		device.setDeviceName(name);
		// The mode is the index of the shown label in kRegisterModes, so the array order must
		// match the mode numbers. A label missing from the array gives -1, which takes the server
		// branch below.
		device.registerMode = Arrays.asList(typeOptions).indexOf(typeText.getText().toString());
		if (device.registerMode == 1) {
			device.ipAddress = address;
			device.port = Integer.parseInt(port);
		} else {
			device.serverAddress = address;
			device.serverPort = Integer.parseInt(port);
			// Only server modes take the serial, so saving in mode 1 leaves any earlier serial in
			// the object.
			device.serialNumber = serialEdit.getText().toString();
		}
		device.setUserName(userEdit.getText().toString());
		device.setPassword(passwordEdit.getText().toString());
		// DeviceInfo keeps Object's identity equality, so only this very object counts as held. A
		// new device skips the duplicate check here.
		boolean isNew = !DeviceManager.getInstance().getDeviceList().contains(device);
		if (!isNew && !DeviceManager.getInstance().updateDevice(device, true)) {
			LoadingDialogUtil.showErrorDialog(this, ErrorCodeManager.getInstance().getLastError());
			return;
		}
		new DeviceActivateTask(this, this, device, isNew).execute();
	}

	private void showRegisterMode(int registerMode) {
		typeText.setText(typeOptions[registerMode]);
		serialLayout.setVisibility(registerMode == 1 ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request 0 is the scanner returning text for the serial field. Any other request is read
		// as an activation result: status 0 runs the activate task again, and a missing or other
		// status only shows the activated toast.
		if (requestCode == 0) {
			serialEdit.setText(data.getStringExtra("result"));
		} else if (data.getIntExtra("activate_status", 1) == 0) {
			new DeviceActivateTask(this, this, currentDevice, false).execute();
		} else {
			showActivated(this);
		}
	}

	/** Lets the user choose a register mode into the view, showing that mode's fields. */
	static void chooseRegisterMode(LocalDeviceInfoActivity activity, TextView view) {
		// which is the tapped row's index, so it doubles as the register mode number.
		new AlertDialog.Builder(activity).setItems(activity.typeOptions, (dialog, which) -> {
			activity.showRegisterMode(which);
			view.setText(activity.typeOptions[which]);
		}).show();
	}

	static boolean isDefaultPassword(String userName, String password) {
		// True only for exactly admin with 12345; any other pair, including nulls, gives false.
		return "admin".equals(userName) && "12345".equals(password);
	}

	static void showActivated(LocalDeviceInfoActivity activity) {
		ToastUtil.makeText(activity, activity.getString(R.string.kDeviceActivated), Toast.LENGTH_SHORT).show();
	}

	static void showDevice(LocalDeviceInfoActivity activity) {
		DeviceInfo device = currentDevice;
		activity.nameEdit.setText(device.getDeviceName());
		activity.showRegisterMode(device.registerMode);
		activity.addressEdit.setText(device.getAddress());
		// A new device shows port 0, since int fields start at 0.
		activity.portEdit.setText(String.valueOf(device.getPort()));
		activity.serialEdit.setText(device.serialNumber);
		activity.userEdit.setText(device.getUserName());
		activity.passwordEdit.setText(device.getPassword());
		activity.reportText.setText(activity.getString(R.string.kDeviceReport, device.deviceSerial, device.channelCount));
		// The report appears only once a login has read the device's own serial into deviceSerial.
		activity.reportText.setVisibility(device.deviceSerial == null ? View.GONE : View.VISIBLE);
	}
}
