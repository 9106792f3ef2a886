/*
 * Runs a camera preview whose every frame goes to onPreviewFrame for QR decoding. The first
 * readable code stops further frames, beeps if the sound loaded, and ends the page. The intent's
 * scan_device_qrcode_type decides the outcome: local_device returns the raw text as the result,
 * and anything else parses it into ScanDeviceInfo entries and opens ScanResultActivity with them.
 * The camera lives from onResume to onPause while the surface comes and goes separately, so the
 * preview starts from whichever of the two comes last.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.Pribezo.iVMS.R;
import com.Pribezo.iVMS.ui.control.main.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/** Decodes the camera's preview frames until one holds a QR code, beeps, then acts on its mode. */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	Button closeTipButton;
	View tipLayout;
	Camera camera;
	MediaPlayer beepPlayer;
	private SurfaceHolder surfaceHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		titleText.setText(R.string.kScanCode);
		rightButton.setText(R.string.kHelp);
		closeTipButton = findViewById(R.id.capture_close_tip_button);
		tipLayout = findViewById(R.id.capture_tip_layout);
		CaptureClickListener listener = new CaptureClickListener(this);
		leftButton.setOnClickListener(listener);
		rightButton.setOnClickListener(listener);
		closeTipButton.setOnClickListener(listener);
		((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
		// Null when the sound cannot be played: the scanner then stays silent.
		beepPlayer = MediaPlayer.create(this, R.raw.beep);
		if (beepPlayer != null) {
			beepPlayer.setOnCompletionListener(new CaptureCompletionListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opened on every resume because onPause releases it. A surface that survived the pause is
		// not created again, so surfaceCreated is called here to restart the preview.
		camera = Camera.open();
		camera.setPreviewCallback(this);
		if (surfaceHolder != null) {
			surfaceCreated(surfaceHolder);
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is cleared before release, so no frame arrives for a released camera.
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (beepPlayer != null) {
			beepPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		// Without a camera the holder is only remembered; onResume starts the preview once it has
		// opened one.
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				// Frames still arrive without a display.
			}
			camera.startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		// The whole frame, neither cropped nor mirrored, is read as luminance from the preview
		// bytes.
		Camera.Size size = frameCamera.getParameters().getPreviewSize();
		String text;
		try {
			text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
					data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
		} catch (ReaderException e) {
			// Most frames hold no code; the next frame simply tries again.
			return;
		}
		// Cleared at once, so no later frame decodes again and starts a second result page.
		frameCamera.setPreviewCallback(null);
		if (beepPlayer != null) {
			beepPlayer.start();
		}
		if ("local_device".equals(getIntent().getStringExtra("scan_device_qrcode_type"))) {
			setResult(RESULT_OK, new Intent().putExtra("result", text));
		} else {
			startActivity(new Intent(this, ScanResultActivity.class).putExtra("scanlist", readDeviceEntries(text)));
		}
		finish();
	}

	/** Reads the README's format, a JSON array of ScanDeviceInfo's fields; other text holds none. */
	private static ArrayList<ScanDeviceInfo> readDeviceEntries(String text) {
		ArrayList<ScanDeviceInfo> entries = new ArrayList<ScanDeviceInfo>();
		try {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				JSONObject entry = array.getJSONObject(i);
				ScanDeviceInfo info = new ScanDeviceInfo();
				info.setDeviceSerial(entry.optString("deviceSerial"));
				info.setType(entry.optInt("type"));
				info.setAddress(entry.optString("address"));
				info.setPort(entry.optInt("port"));
				info.setSerialNumber(entry.optString("serialNumber"));
				info.setName(entry.optString("name"));
				info.setPassword(entry.optString("password"));
				entries.add(info);
			}
		} catch (JSONException e) {
			// A malformed entry empties the whole list rather than keeping the entries read before
			// it, so the result page gets all or nothing. Text that is not an array, such as a
			// bare serial, also gives an empty list, and missing keys take the optString and
			// optInt defaults.
			entries.clear();
		}
		return entries;
	}
}
