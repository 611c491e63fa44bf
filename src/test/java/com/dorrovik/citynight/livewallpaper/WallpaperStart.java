package com.dorrovik.citynight.livewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;

import com.android.vending.billing.PlayBillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part, as a phone would, and no more. Not a test; the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperStart {

	@Test
	public void start() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
				new PlayBillingStandIn(RuntimeEnvironment.getApplication()));
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Idling delivers the billing connection before mService is printed.
		shadowOf(settings.getMainLooper()).idle();
		System.out.println("SettingActivity opened; billing bound: " + (settings.mService != null)
				+ ", ads on: " + settings.preferences.getaddEnable());

		BitmapSurfaceHolder holder = new BitmapSurfaceHolder(1080, 1920);
		ValentineWallpaper.ValentineEngine engine = WallpaperTest.engineOn(holder);
		// Calls follow a host's order: surface created, sized, scrolled, then made visible.
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
		// the launcher on its last page, where every layer is in view
		engine.onOffsetsChanged(1f, 0, 0.5f, 0, -1080, 0);
		engine.onVisibilityChanged(true);
		Thread.sleep(1000);
		// The bitmap is saved only after onSurfaceDestroyed, which WallpaperTest shows ends the
		// drawing thread, so no frame is written while the PNG is made.
		engine.onSurfaceDestroyed(holder);
		try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
			holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wallpaper ran for 1 s on a 1080x1920 surface at x offset 1: " + holder.frames
				+ " frames drawn; thread alive after onSurfaceDestroyed: " + engine.viewThread.isAlive()
				+ "; last frame written to target/wallpaper.png");
	}
}
