package objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.dorrovik.citynight.livewallpaper.Preferences;
import com.dorrovik.citynight.livewallpaper.ValentineWallpaper;

/**
 * A single sprite that moves left across the wallpaper until it leaves.
 */
public class Cars {

	
	ValentineWallpaper.ValentineEngine engine;
	Context con;
	int bitmapWidth,bitmapHeight, moveX, moveY;
	Bitmap bitmaps, blankBitmap;
	float flower_X,flowerX,flowerY,degree,radius,wait_count,speedY,speedX;
	boolean checkBorder, touchOcure;
	Resources res;
	Matrix matrix;
	Bitmap.Config conf;
	int theme,count=0;
	Boolean change;
	private SharedPreferences sp;
	float sharedPrefValue;
	private Preferences preferences;

	public Cars(Bitmap bitmaps, ValentineWallpaper.ValentineEngine engine, float flowerX,
			float flowerY, float speedX, float speedY,Context con) {	
		this.engine = engine;
		bitmapHeight = bitmaps.getHeight();
		bitmapWidth = bitmaps.getWidth();
		this.flowerX = flowerX;
		this.speedX = speedX;
		this.flowerY = flowerY;
		this.con = con;
				// The sprite is scaled to a square 20% of the shorter side. On a 1080 px side that
				// is 216 px.
				this.bitmaps = Bitmap.createScaledBitmap(
						bitmaps, engine.scaleObjectX(20), engine.scaleObjectX(20), true);
		 preferences = new Preferences(con);
	}
	public void doDraw(Canvas canvas) {
		// flowerX is in wallpaper coordinates. It gets the same scroll shift as the background.
		flower_X = -engine._screenWidth
				* engine._xOffset + this.flowerX;
		canvas.drawBitmap(this.bitmaps, flower_X, this.flowerY, null);		
	}
	public void animate(long elapsedTime) {		
		// Movement is a fixed amount per frame and ignores elapsedTime.
		this.flowerX -= speedX;
		checkBorder();
	}
	/**
	 * Once the flag is set it is never cleared. The car is out on the left only when its whole
	 * width has passed x 0.
	 */
	void checkBorder() {
	
		if (this.flowerY > engine._screenHieght)
			checkBorder = true;

		if (this.flowerX > engine.getWallpaperWidth())
			checkBorder = true;
			
		if (this.flowerX < 0 - this.bitmaps.getWidth())
			checkBorder = true;
	}
	public boolean isFlowerOutOfScree() {
		return checkBorder;
	}
	public boolean isTouchOcure() {
		return touchOcure;
	}
	public void setTouch(boolean touch) {
		this.touchOcure = touch;

	}
	
}
