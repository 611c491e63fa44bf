/*
 * Animates a four-frame glow loaded at two sizes, 40% and 20% of the surface's shorter side. It
 * draws one of each at fixed points on the wallpaper, shifted by the scroll offset. animate
 * advances the shared frame index by wall-clock time, not by elapsedTime.
 */
package objects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.dorrovik.citynight.livewallpaper.R;
import com.dorrovik.citynight.livewallpaper.ValentineWallpaper;

public class Stars {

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
	Bitmap[] nightBitmaps;
	Bitmap[] nightBitmapssec;
	int currentFrame;
	int[] FPS,stars = {R.drawable.star_glow1,
						R.drawable.star_glow2, R.drawable.star_glow3,
						R.drawable.star_glow4};
	
	
	boolean changeBoolean,changeBooleanBitmap;
	int sharedPrefValue=0;
	Context cont;	

	public Stars(Resources res, float bx, float my, ValentineWallpaper.ValentineEngine engine,
			float speedX, float speedY,Context con) {
		// init must come first: it sets frameNumInt and allocates both arrays the loops fill.
		init();
		this.speedY = speedY;
		this.speedX = speedX;
		this.engine = engine;
		mY = my;
		this.res = res;
		this.cont = con;
		this.birdX =bx;
			for(int i = 0;i < frameNumInt;i++){
				this.nightBitmaps[i] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, stars[i]),
						engine.scaleObjectX(40), engine.scaleObjectX(40), true);
			}
			for(int i = 0;i < frameNumInt;i++){
				this.nightBitmapssec[i] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, stars[i]),
						engine.scaleObjectX(20), engine.scaleObjectX(20), true);
			}
	}

	void init(){
		frameNumInt = stars.length;
		nightBitmaps =  new Bitmap[frameNumInt];
		nightBitmapssec =  new Bitmap[frameNumInt];
		FPS = new int[]{125,125,125,125};
	}
	public void doDraw(Canvas canvas) {
		// Portrait and landscape use different percentages, and a square surface takes the
		// landscape branch. Example: a 1080×1920 portrait screen with wallpaper width 2160 places
		// the large glow at x 1620 minus the scroll shift, y 672.
		if(engine._screenHieght>engine._screenWidth){
			canvas.drawBitmap(this.nightBitmaps[currentFrame], -engine._screenWidth
					* engine._xOffset + engine.bgX(75), engine.scaleY(35), null);
			canvas.drawBitmap(this.nightBitmapssec[currentFrame], -engine._screenWidth
					* engine._xOffset + engine.bgX(85), engine.scaleY(3), null);
		}
		else{
				canvas.drawBitmap(this.nightBitmaps[currentFrame], -engine._screenWidth
						* engine._xOffset + engine.bgX(77), engine.scaleY(27), null);
				canvas.drawBitmap(this.nightBitmapssec[currentFrame], -engine._screenWidth
						* engine._xOffset + engine.bgX(87), engine.scaleY(0), null);
				}
	}

	public void animate(long elapsedTime) {
		// frameTickerLong starts at 0, so the first call advances at once; after that each frame
		// lasts its FPS entry of 125 ms, and index 3 wraps to 0.
		if (System.currentTimeMillis() > frameTickerLong + FPS[currentFrame]) {
			currentFrame++;
			if (currentFrame >= frameNumInt) {
				currentFrame = 0;
			}
			frameTickerLong = System.currentTimeMillis();
		}
	}

	
}
