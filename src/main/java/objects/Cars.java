/*
 * A car sprite that moves left in wallpaper coordinates on each animate call and sets a flag once
 * it leaves the bounds; the engine drops flagged cars.
 */
package objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.dorrovik.citynight.livewallpaper.Preferences;
import com.dorrovik.citynight.livewallpaper.ValentineWallpaper;

public class Cars {

	
	ValentineWallpaper.ValentineEngine engine;
	Context con;
	int bitmapWidth,bitmapHeight, moveX, moveY;
	Bitmap bitmaps, blankBitmap;
	float screenX,carX,carY,degree,radius,wait_count,speedY,speedX;
	boolean checkBorder, touchOcure;
	Resources res;
	Matrix matrix;
	Bitmap.Config conf;
	int theme,count=0;
	Boolean change;
	private SharedPreferences sp;
	float sharedPrefValue;
	private Preferences preferences;

	public Cars(Bitmap bitmaps, ValentineWallpaper.ValentineEngine engine, float carX,
			float carY, float speedX, float speedY,Context con) {	
		this.engine = engine;
		bitmapHeight = bitmaps.getHeight();
		bitmapWidth = bitmaps.getWidth();
		this.carX = carX;
		this.speedX = speedX;
		this.carY = carY;
		this.con = con;
				// The sprite is scaled to a square of 20% of the surface's shorter side, whatever
				// the source aspect.
				this.bitmaps = Bitmap.createScaledBitmap(
						bitmaps, engine.scaleObjectX(20), engine.scaleObjectX(20), true);
		 preferences = new Preferences(con);
	}
	public void doDraw(Canvas canvas) {
		// carX is in wallpaper coordinates. It gets the same scroll shift as the background.
		screenX = -engine._screenWidth
				* engine._xOffset + this.carX;
		canvas.drawBitmap(this.bitmaps, screenX, this.carY, null);		
	}
	public void animate(long elapsedTime) {		
		// Moves a fixed speedX pixels per call; elapsedTime is not used, so the speed follows the
		// frame rate.
		this.carX -= speedX;
		checkBorder();
	}
	/**
	 * The flag is only ever set, never cleared. Example: spawned at carX 2160 with a 216-wide
	 * sprite, it is not past the right edge because the test is strict, and it is flagged once
	 * carX drops below -216.
	 */
	void checkBorder() {
	
		if (this.carY > engine._screenHieght)
			checkBorder = true;

		if (this.carX > engine.getWallpaperWidth())
			checkBorder = true;
			
		if (this.carX < 0 - this.bitmaps.getWidth())
			checkBorder = true;
	}
	public boolean isOutOfScreen() {
		return checkBorder;
	}
	public boolean isTouchOcure() {
		return touchOcure;
	}
	public void setTouch(boolean touch) {
		this.touchOcure = touch;

	}
	
}
