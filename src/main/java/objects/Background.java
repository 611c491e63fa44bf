/*
 * Holds the backdrop bitmap scaled to twice the screen width by the screen height and reports that
 * width to the engine as the wallpaper width. Drawing shifts it left by screen width times the
 * scroll offset, so on a 1080-wide screen an offset of 1 draws it at -1080 and shows its right
 * half.
 */
package objects;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.dorrovik.citynight.livewallpaper.R;
import com.dorrovik.citynight.livewallpaper.ValentineWallpaper;

public class Background{

	Resources res;
	ValentineWallpaper.ValentineEngine engine;
	private Bitmap background;	
	
	public Background(Resources res, ValentineWallpaper.ValentineEngine engine) {
		this.engine = engine;
		this.res = res;
			background = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
					res, R.drawable.final_bg), engine._screenWidth * 2,
					engine._screenHieght, true);			
		engine.setWallpaperWidth(background.getWidth());
	}

	public void doDraw(Canvas canvas) {
			canvas.drawBitmap(background, -engine._screenWidth
				* engine._xOffset, 0, null);		
	}

}
