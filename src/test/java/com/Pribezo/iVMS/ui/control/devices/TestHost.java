/*
 * Helpers every page test relies on. prepare has to run before an activity is built so that its
 * media player and AsyncTasks pick up the overrides. scan drives the scanner through its camera
 * preview callback, and idleUntil pumps the main looper until a condition holds.
 */
package com.Pribezo.iVMS.ui.control.devices;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

/** What the host gives the pages: a beep of 100 ms, AsyncTasks run in place, camera frames. */
final class TestHost {
	static void prepare() {
		// Every data source reports 100 ms of playback with no preparation delay, so the beep ends
		// after 100 ms of idling.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// AsyncTask work runs on the calling thread instead of a background pool.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Runs up to 500 rounds of 10 ms, about 5 s in all, and returns without failing if done
		// never holds, leaving the caller's asserts to catch a timeout. Sleeping gives other
		// threads time, and idling delivers what they posted.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Shows the scanner's camera a preview frame holding a QR code of the text. */
	static void scan(CaptureActivity capture, String text) throws Exception {
		Camera.Size size = capture.camera.getParameters().getPreviewSize();
		// The code is drawn at the preview's full size, so it fills the frame.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		// An NV21 frame has width times height luminance bytes, then half as many again for
		// chroma. For example, 640 by 480 gives 307200 + 153600 = 460800 bytes, and the chroma
		// part stays zero.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Only the luminance plane is written, one byte per pixel in row order: dark
				// modules are 0 and light ones 255.
				frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		shadowOf(capture.camera).invokePreviewCallback(frame);
	}
}
