/*
 * Scales the sky image picked by the stored gallery position once, when it is built. From then on
 * the engine moves it by elapsed time in animate, paints it under the current scroll in doDraw,
 * and asks checkBorder when it has fully gone, with every step reading the engine's live screen
 * size and _xOffset.
 */
package objects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.dorrovik.citynight.livewallpaper.Preferences;
import com.dorrovik.citynight.livewallpaper.R;
import com.dorrovik.citynight.livewallpaper.ValentineWallpaper;

/**
 * The sky image chosen in the gallery, drifting left. The engine lays two side by side, so
 * together they make one band twice the wallpaper's width.
 */
public class Cloud {

	ValentineWallpaper.ValentineEngine engine;
	float cloudX;
	Bitmap bitmap;
	/**
	 * In the gallery's order: the stored gallery position indexes this array.
	 */
	int[] images = {R.drawable.cloud, R.drawable.cloud_two, R.drawable.cloud_three};

	public Cloud(Resources res, float x, ValentineWallpaper.ValentineEngine engine, int type,
			Context con) {
		this.cloudX = x;
		this.engine = engine;
		// Sized like the background: the wallpaper's width and the screen's height.
		bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				res, images[new Preferences(con).getChose_Background()]),
				engine.getWallpaperWidth(), engine._screenHieght, true);
	}

	/**
	 * On a 360 px screen at _xOffset 1, a cloud with cloudX 360 is drawn from screen x 0.
	 */
	public void doDraw(Canvas canvas) {
		// cloudX is in wallpaper coordinates. It gets the same scroll shift as the background.
		canvas.drawBitmap(bitmap, -engine._screenWidth * engine._xOffset + cloudX, 0, null);
	}

	public void animate(long elapsedTime) {
		// One screen width every 20 seconds, whatever the frame rate.
		cloudX -= elapsedTime * engine._screenWidth / 20000f;
	}

	/**
	 * True once the whole image has passed x 0 on the left.
	 */
	public boolean checkBorder() {
		// With the 720 px image of a 360 px screen, cloudX must fall below -720; exactly -720
		// still returns false.
		return cloudX < 0 - bitmap.getWidth();
	}

}
