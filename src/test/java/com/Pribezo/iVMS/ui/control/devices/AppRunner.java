/*
 * Runs the app in Robolectric with native graphics so the page draws real pixels. It then prints
 * every shown text depth first and writes a PNG of the window.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;

/** Not a test: starts the app on the page that -Dpage names, prints its texts, saves target/<page>.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
	@Test
	public void run() throws Exception {
		TestHost.prepare();
		String page = System.getProperty("page", "AddDeviceActivity");
		// A bare name is looked up in the devices package. A name with a dot is taken relative to
		// the control package, so pages elsewhere are named with their subpackage.
		Class<? extends Activity> pageClass = (Class<? extends Activity>) Class.forName(
				"com.Pribezo.iVMS.ui.control." + (page.contains(".") ? "" : "devices.") + page);
		// Every page gets a scanlist extra holding an empty list, which a page that reads it finds
		// instead of null.
		Intent intent = new Intent().putExtra("scanlist", new ArrayList<ScanDeviceInfo>());
		View screen = Robolectric.buildActivity(pageClass, intent).setup().get().getWindow().getDecorView();
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// target must already exist, since FileOutputStream does not create directories.
		try (FileOutputStream out = new FileOutputStream("target/" + page + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
