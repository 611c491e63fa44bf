/*
 * Checks the gallery screen end to end: it lists three thumbnails 150 px wide, and a tap on the
 * second stores position 1, previews that image and toasts. A wallpaper engine built afterwards
 * then paints that image as its sky.
 */
package com.dorrovik.citynight.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

	/**
	 * The pixel colour both the preview's corner and the engine's sky must show once the second
	 * image is chosen.
	 */
	private static final int CLOUD_TWO = 0xFF3E1358;

	@Test
	public void tappedImageIsPreviewedStoredAndDrawnAsTheWallpapersSky() {
		Gallery_Activity activity = Robolectric.buildActivity(Gallery_Activity.class).setup().get();
		Gallery gallery = activity.findViewById(R.id.gallery_view);
		assertEquals(3, gallery.getCount());
		ImageView thumbnail = (ImageView) gallery.getAdapter().getView(0, null, gallery);
		Bitmap thumb = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
		assertEquals(150, thumb.getWidth());
		assertEquals(WallpaperTest.SKY, thumb.getPixel(75, 50));

		gallery.performItemClick(gallery.getChildAt(1), 1, 1);
		// Runs whatever the click posted to the main looper before the stored choice is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, new Preferences(activity).getChose_Background());
		ImageView preview = activity.findViewById(R.id.image_view);
		assertEquals(CLOUD_TWO, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
		assertEquals("IMAGE SELECTED", ShadowToast.getTextOfLatestToast());

		ValentineWallpaper.ValentineEngine engine = WallpaperTest.engineOn(new BitmapSurfaceHolder(360, 640));
		WallpaperTest.resize(engine, 360, 640);
		engine.animate(0);
		// Pixel 10,10 lies in the sky band, so the new engine's clouds must have read position 1
		// from Preferences.
		assertEquals(CLOUD_TWO, WallpaperTest.frame(engine).getPixel(10, 10));
	}
}
