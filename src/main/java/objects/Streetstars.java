/*
 * Draws a row of eleven copies of a three-frame star animation across the wallpaper, at 77% of
 * screen height in portrait and 75% in landscape, each shifted by the scroll offset. The frames
 * are loaded at 10% of the surface's shorter side. animate steps them every 200 ms of wall-clock
 * time and ignores elapsedTime. All copies share one frame index, so they change in step.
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

public class Streetstars {

	Resources res;
	ValentineWallpaper.ValentineEngine engine;
	public float mY,starX;
	float birdX;
	float speedY,speedX; 
	float Wait_count;
	public long frameTickerLong;
	public String dayVsNight;
	// Number of frames in the animation sequence
	int frameNumInt;
	Bitmap[] dayBitmaps,nightBitmaps;
	int currentFrameInt;
	Preferences preferences;
	int[] FPS,stars = {R.drawable.star_3,
						R.drawable.star_4, R.drawable.star_5};
	
	
	boolean changeBoolean,changeBooleanBitmap;
	int sharedPrefValue=0;
	Bitmap bitmaps;
	Context cont;	

	public Streetstars(Resources res, float bx, float my, ValentineWallpaper.ValentineEngine engine,
			float speedX, float speedY,Context con) {
		// init sizes nightBitmaps from the three-entry resource list before the loop fills it.
		init();
		this.speedY = speedY;
		this.speedX = speedX;
		this.engine = engine;
		mY = my;
		this.res = res;
		this.cont = con;
			bitmaps = BitmapFactory.decodeResource(
					res, R.drawable.star_3);
		preferences = new Preferences(cont);
		this.birdX =bx;
			for(int i = 0;i < frameNumInt;i++){
				this.nightBitmaps[i] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, stars[i]),
						engine.scaleObjectX(10), engine.scaleObjectX(10), true);
			}
	}

	/**
	 * Returns true when birdX is past the wallpaper width or mY is negative. Both come from the
	 * constructor, and with the 0, 0 the engine passes it returns false for any positive wallpaper
	 * width.
	 */
	public boolean checkBorder() {
		boolean checkBorder = false;

		if (this.birdX > engine.getWallpaperWidth())
			checkBorder = true;

		if (this.mY < 0)
			checkBorder = true;

		return checkBorder;
	}

	void init(){
		frameNumInt = stars.length;
		nightBitmaps =  new Bitmap[frameNumInt];
		// One 200 ms duration per frame; the array length must match the resource list, since
		// animate indexes it with the frame number.
		FPS = new int[]{200,200,200};
	}
	public void doDraw(Canvas canvas) {
		// Copies sit at 0% to 90% of the wallpaper width in 10% steps, plus one at 95%. Example:
		// wallpaper width 2160 gives x 0, 216, … 1944, 2052, and with 108-pixel sprites from a
		// 1080 shorter side the last one ends exactly at the right edge.
		if(engine._screenHieght>engine._screenWidth){				
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(0), engine.scaleY(77), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(10), engine.scaleY(77), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(20), engine.scaleY(77), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(30), engine.scaleY(77), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(40), engine.scaleY(77), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(50), engine.scaleY(77), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(60), engine.scaleY(77), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(70), engine.scaleY(77), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(80), engine.scaleY(77), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(90), engine.scaleY(77), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(95), engine.scaleY(77), null);
		}
		else if(engine._screenHieght<engine._screenWidth){
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(0), engine.scaleY(75), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(10), engine.scaleY(75), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(20), engine.scaleY(75), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(30), engine.scaleY(75), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(40), engine.scaleY(75), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(50), engine.scaleY(75), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(60), engine.scaleY(75), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(70), engine.scaleY(75), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(80), engine.scaleY(75), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(90), engine.scaleY(75), null);
			canvas.drawBitmap(this.nightBitmaps[currentFrameInt], -engine._screenWidth
					* engine._xOffset + engine.bgX(95), engine.scaleY(75), null);
			}
	}

	public void animate(long elapsedTime) {
		// frameTickerLong starts at 0, so the first call advances at once; afterwards each frame
		// shows for 200 ms, and index 2 wraps to 0.
		if (System.currentTimeMillis() > frameTickerLong + FPS[currentFrameInt]) {
			currentFrameInt++;
			if (currentFrameInt >= frameNumInt) {
				currentFrameInt = 0;
			}
			frameTickerLong = System.currentTimeMillis();
		}
	}

	
}
