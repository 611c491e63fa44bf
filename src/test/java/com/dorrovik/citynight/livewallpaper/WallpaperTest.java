/*
 * Checks the wallpaper engine with native graphics: its thread's start, pause and end, the
 * offset's effect on each layer, twinkling stars, moving cars and clouds, and a rebuild on resize.
 * The helpers create an engine on a BitmapSurfaceHolder and resize it. They also render one frame
 * through doDraw on the test thread, so most tests drive animate and frame by hand.
 */
package com.dorrovik.citynight.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import objects.Cloud;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	static final int SKY = 0xFF0D1B4D, CITY = 0xFF263238, CAR = 0xFFE53935;

	/** The engine the wallpaper service hands out, created on a surface of the given size. */
	static ValentineWallpaper.ValentineEngine engineOn(BitmapSurfaceHolder holder) {
		ValentineWallpaper service = Robolectric.buildService(ValentineWallpaper.class).create().get();
		ValentineWallpaper.ValentineEngine engine =
				(ValentineWallpaper.ValentineEngine) service.onCreateEngine();
		engine.onCreate(holder);
		return engine;
	}

	static void resize(ValentineWallpaper.ValentineEngine engine, int width, int height) {
		engine.onSurfaceChanged(new BitmapSurfaceHolder(width, height), PixelFormat.RGBA_8888,
				width, height);
	}

	/**
	 * Draws on the calling thread into a fresh bitmap of the engine's screen size, so the result
	 * does not depend on the drawing thread.
	 */
	static Bitmap frame(ValentineWallpaper.ValentineEngine engine) {
		Bitmap bitmap = Bitmap.createBitmap(engine._screenWidth, engine._screenHieght,
				Bitmap.Config.ARGB_8888);
		engine.doDraw(0, new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Polls every 10 ms for up to 500 tries, about 5 s, then fails with the count reached.
	 */
	private static void waitForFrames(BitmapSurfaceHolder holder, int frames) throws InterruptedException {
		for (int i = 0; i < 500 && holder.frames < frames; i++) {
			Thread.sleep(10);
		}
		assertTrue("frames drawn: " + holder.frames, holder.frames >= frames);
	}

	@Test
	public void threadDrawsTheSceneStopsWhileHiddenAndEndsWithTheSurface() throws Exception {
		BitmapSurfaceHolder holder = new BitmapSurfaceHolder(360, 640);
		ValentineWallpaper.ValentineEngine engine = engineOn(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 360, 640);
		engine.onVisibilityChanged(true);
		waitForFrames(holder, 20);

		engine.onVisibilityChanged(false);
		// Two reads 200 ms apart: the first lets a frame already under way finish, and the second
		// must match it.
		Thread.sleep(200);
		int paused = holder.frames;
		Thread.sleep(200);
		assertEquals(paused, holder.frames);

		engine.onVisibilityChanged(true);
		waitForFrames(holder, paused + 20);

		engine.onVisibilityChanged(false);
		engine.onSurfaceDestroyed(holder);
		assertFalse(engine.viewThread.isAlive());
		// the chosen sky (the first image by default) shows above the city block
		assertEquals(SKY, holder.bitmap.getPixel(10, 10));
		assertEquals(CITY, holder.bitmap.getPixel(10, 630));

		// a surface created again for the same engine is drawn on again
		int ended = holder.frames;
		engine.onSurfaceCreated(holder);
		engine.onVisibilityChanged(true);
		waitForFrames(holder, ended + 20);
		engine.onSurfaceDestroyed(holder);
		assertFalse(engine.viewThread.isAlive());
	}

	@Test
	public void starsTwinkleAndTheLayersFollowTheOffset() throws Exception {
		ValentineWallpaper.ValentineEngine engine = engineOn(new BitmapSurfaceHolder(360, 640));
		resize(engine, 360, 640);
		// Twice the screen width: 2 x 360 = 720.
		assertEquals(720, engine.getWallpaperWidth());
		engine.animate(0);
		// street stars every 72 px at 77% of the height: at offset 0, 54 falls between two
		assertEquals(CITY, frame(engine).getPixel(54, 510));
		// Half an offset moves the layers 180 px, two and a half star spacings, so a star replaces
		// the gap at x 54.
		engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, -180, 0);
		assertTrue(frame(engine).getPixel(54, 510) != CITY);

		// at the last page the large glowing star sits at x 180, y 224, 144 px wide
		engine.onOffsetsChanged(1f, 0, 0.5f, 0, -360, 0);
		Set<Integer> glow = new HashSet<Integer>(), street = new HashSet<Integer>();
		// Four frames 210 ms apart: the glow pixel must show the sky at least once and change, and
		// the street pixel must take three colours.
		for (int i = 0; i < 4; i++) {
			Thread.sleep(210);
			engine.animate(210);
			Bitmap bitmap = frame(engine);
			glow.add(bitmap.getPixel(292, 296));
			street.add(bitmap.getPixel(18, 510));
		}
		assertTrue(glow.contains(SKY));
		assertTrue(glow.size() >= 2);
		assertEquals(3, street.size());
	}

	private static int leftmostCar(Bitmap bitmap, int y) {
		for (int x = 0; x < bitmap.getWidth(); x++) {
			if (bitmap.getPixel(x, y) == CAR) {
				return x;
			}
		}
		return -1;
	}

	@Test
	public void carsDriveLeftAndCloudsDriftOffAndAreReplaced() {
		ValentineWallpaper.ValentineEngine engine = engineOn(new BitmapSurfaceHolder(360, 640));
		resize(engine, 360, 640);
		engine.onOffsetsChanged(1f, 0, 0.5f, 0, -360, 0);

		// cars start at the wallpaper's right edge, just off the last page, at 75% of the height
		int entered = -1;
		for (int i = 0; i < 3000 && entered < 0; i++) {
			engine.animate(0);
			entered = leftmostCar(frame(engine), 515);
		}
		assertTrue(entered >= 0);
		for (int i = 0; i < 30; i++) {
			engine.animate(0);
		}
		assertTrue(leftmostCar(frame(engine), 515) < entered);

		// clouds: a sky band drifting one screen width in 20 s, dropped once wholly past x 0
		Cloud first = engine.clouds.get(0);
		// The first cloud starts at x 0 and moves 360/20000 px per ms: 39900 ms gives -718.2, not
		// below -720; 200 ms more gives -721.8, which is.
		engine.animate(39900);
		assertFalse(first.checkBorder());
		engine.animate(200);
		assertTrue(first.checkBorder());
		// The next animate drops the spent cloud, and the one after has at least three again, so
		// the sky stays covered.
		engine.animate(0);
		assertFalse(engine.clouds.contains(first));
		engine.animate(0);
		assertTrue(engine.clouds.size() >= 3);
		assertEquals(SKY, frame(engine).getPixel(10, 10));
	}

	@Test
	public void landscapeRebuildsTheSpritesForTheNewSize() {
		ValentineWallpaper.ValentineEngine engine = engineOn(new BitmapSurfaceHolder(360, 640));
		resize(engine, 360, 640);
		engine.animate(0);
		assertEquals(SKY, frame(engine).getPixel(18, 288));

		// Landscape gives a 1280 px wallpaper, and the clouds stay empty until the next animate
		// builds them at the new size.
		resize(engine, 640, 360);
		assertEquals(1280, engine.getWallpaperWidth());
		assertTrue(engine.clouds.isEmpty());
		engine.animate(0);
		Bitmap landscape = frame(engine);
		// street stars at 75% of the height, 36 px wide (10% of the shorter side)
		assertTrue(landscape.getPixel(18, 288) != CITY && landscape.getPixel(18, 288) != SKY);
		assertEquals(CITY, landscape.getPixel(40, 288));
		assertEquals(SKY, landscape.getPixel(630, 10));
	}
}
