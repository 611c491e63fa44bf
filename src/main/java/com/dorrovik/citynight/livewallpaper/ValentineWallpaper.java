/*
 * Runs a city-night live wallpaper whose engine owns every scene object and hands drawing to a
 * ViewThread. onCreate builds the thread and reads the display size. onSurfaceChanged rebuilds the
 * background, the star sprites and the size base for scaling. The surface and visibility callbacks
 * start, pause, resume and stop the thread. On each frame the thread calls animate, which spawns,
 * moves and drops clouds and cars, then doDraw, which paints the scene. The thread and the
 * callbacks share the clouds and cars lists, so each access takes that list's lock.
 */
package com.dorrovik.citynight.livewallpaper;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;

import objects.Background;
import objects.Cars;
import objects.Cloud;
import objects.Stars;
import objects.Streetstars;

public class ValentineWallpaper extends WallpaperService {

	@Override
	public Engine onCreateEngine() {	
		return new ValentineEngine();
	}
	
	@Override
	public void onCreate() {		
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {		
		super.onDestroy();
	}
	
	public class ValentineEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		private SharedPreferences mPrefs;
		ViewThread viewThread;
		public int _width;
		public Bitmap backgroundBitmap,light_leaf_bitmap,medium_leaf_bitmap,dark_leaf_bitmap,carBitmap,flower_bimap_third,
				flower_bitmap_sec;
		/**
		 * _wallpaperWidth is set by Background to its scaled width, twice the screen width; cloud
		 * and car spawns and bgX read it.
		 */
		public int _screenHieght,_screenWidth,_wallpaperWidth;
		public float _xOffset,_eventXFloat,_eventYFloat;
		ArrayList<Cloud> clouds;
		ArrayList<Cars> cars = new ArrayList<Cars>();
		Background newBackground;
		WindowManager mWinMg;		
		PackageManager pm;
		Stars stars;
		Streetstars streetstar;
		String _packageName;
		Preferences preferences;
		ValentineEngine(){
			mPrefs = getSharedPreferences("wallpapersettings",MODE_PRIVATE);
		    mPrefs.registerOnSharedPreferenceChangeListener(this);
		    // Called once with a null key so settings apply at creation; the listener body is
		    // empty, so the call has no effect.
		    onSharedPreferenceChanged(mPrefs, null);
				preferences = new Preferences(getApplicationContext());
				preferences.getaddEnable();		
		}
		
		void init(){
			mWinMg = (WindowManager) getSystemService(WINDOW_SERVICE);
			_screenHieght = mWinMg.getDefaultDisplay().getHeight();
			_screenWidth = mWinMg.getDefaultDisplay().getWidth();		
			carBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car);			
			clouds = new ArrayList<Cloud>();	
		}
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {			
			super.onCreate(surfaceHolder);
			try {
				// The thread is constructed here and started in onSurfaceCreated.
				viewThread = new ViewThread(ValentineEngine.this, surfaceHolder);
			} catch (Exception e) {
			}
			// init must run here because onVisibilityChanged and animate lock on clouds, which
			// init creates.
			init();
		}
		@Override
		public void onDestroy() {			
			super.onDestroy();
			try {
				viewThread.setRunning(false);
			} catch (Exception e) {				
			}
		}
		@Override
		public void onVisibilityChanged(boolean visible) {
			// Clearing clouds on every visibility change makes animate spawn a fresh pair on the
			// next frame.
			synchronized (clouds) {
				clouds.clear();
			}
			if (visible) {
				try {
					viewThread.resumeThread();
					} catch (Exception e) {	
				}
			} else {
				try {
					viewThread.pauseThread();
				} catch (Exception e) {					
				}
			}
		}		
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {			
			super.onSurfaceCreated(holder);
			// A thread that ended with an earlier surface can't be started again, so it is replaced.
			if (viewThread.getState() == Thread.State.TERMINATED)
				viewThread = new ViewThread(ValentineEngine.this, holder);
			try {
				viewThread.setRunning(true);
			} catch (Exception e) {				
			}
			try {
				viewThread.start();
			} catch (Exception e) {						
			}
		}
		
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			_xOffset = xOffset;
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}
		
		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
		}

		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {				
			_screenWidth = width;
			_screenHieght =height;
			// Example: a 1080×1920 surface and a 1920×1080 surface both give _width 1080, so
			// scaleObjectX(20) stays 216 in either orientation.
			if(width>height)
				_width = height;
			else
				_width = width;
				// Background must exist before frames spawn clouds or cars, since it sets the
				// wallpaper width they start from; stars are rebuilt because their sprite sizes
				// come from the new _width.
				newBackground = new Background(getResources(), ValentineEngine.this);
				stars = new Stars(getResources(), 0, 0, ValentineEngine.this,0,0,getApplicationContext());
				streetstar = new Streetstars(getResources(), 0, 0, ValentineEngine.this,0,0,getApplicationContext());
				synchronized (cars) {
					cars.clear();
				}
				synchronized (clouds) {
					clouds.clear();
				}
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {			
			super.onSurfaceDestroyed(holder);
			boolean retry = true;
			// stopThread clears both flags and notifies, so a paused thread wakes and leaves its
			// loop; join is retried after each interrupt, so this callback returns only once the
			// thread has ended.
			viewThread.stopThread();
			while(retry) {
			    try {
			    	viewThread.join();
			        retry = false;
			    } catch (InterruptedException e) {
			    	e.printStackTrace();
			    }
			}
		}
		
		
		
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
				String key) {
		}

		public void animate(long elapsedTime){
			synchronized (clouds) {
				// Two clouds are added whenever fewer than three remain, one given x 0 and one
				// given the wallpaper width.
				if(clouds.size()<3){
					clouds.add(new Cloud(getResources(), 0, ValentineEngine.this,1,getApplicationContext()));
					clouds.add(new Cloud(getResources(), getWallpaperWidth(), ValentineEngine.this,2,getApplicationContext()));
				}
				for (int i = 0; i < clouds.size(); i++) {
					if(!clouds.get(i).checkBorder()){
						clouds.get(i).animate(elapsedTime);
					}
					else{
						// i-- keeps the loop on the element that slid into the removed slot.
						clouds.remove(i--);
						Runtime.getRuntime().gc();
						System.gc();
					}
				}
			}
			synchronized (stars) {
				stars.animate(elapsedTime);
			}
			synchronized (streetstar) {
				streetstar.animate(elapsedTime);
			}
			
			synchronized (cars) {
				if(cars.size()<2){
					// At most one car is added per frame while fewer than two exist, starting at
					// the wallpaper's right edge; portrait uses 75% of the height (1440 on a
					// 1920-tall screen), landscape 70%, and a square surface adds none.
					if(_screenWidth<_screenHieght){
						cars.add(new Cars(carBitmap, ValentineEngine.this, getWallpaperWidth()
								,scaleY(75), (float)getRandom(1, 0.2), (float)getRandom(0.3, 0.5),getApplicationContext()));
					}else if(_screenWidth>_screenHieght){
						cars.add(new Cars(carBitmap, ValentineEngine.this, getWallpaperWidth(),
								scaleY(70), (float)getRandom(1, 0.2), (float)getRandom(0.3, 0.5),getApplicationContext()));
					}
				}	
				for (int j = 0; j < cars.size(); j++) {
					Cars car = cars.get(j);
					if(!car.isOutOfScreen())
						car.animate(elapsedTime);
					else{
						cars.remove(j);
					}
				}
			}
		}

		/**
		 * Paint order sets stacking: clouds first, so the background covers them where it is
		 * opaque, then stars, street stars and cars on top.
		 */
		public void doDraw(long elapsedTime, Canvas canvas){
			
			synchronized (clouds) {
				for (int i = 0; i < clouds.size(); i++) {
					clouds.get(i).doDraw(canvas);
				}
			}		
			synchronized (newBackground) {
				newBackground.doDraw(canvas);
			}
			synchronized (stars) {
				stars.doDraw(canvas);
			}
			synchronized (streetstar) {
				streetstar.doDraw(canvas);
			}
			synchronized (cars) {			
				for (int j = 0; j < cars.size(); j++) {
					cars.get(j).doDraw(canvas);
				}
			}
		}
		/**
		 * Returns a value in [shift, sizes + 1). Example: getRandom(1, 0.2) gives [0.2, 2.0) and
		 * getRandom(0.3, 0.5) gives [0.5, 1.3).
		 */
		double getRandom(double sizes , double shift){
	        return Math.random() * (sizes - shift+1) + shift;
		 }
		 public int scaleX(int original){
			return _screenWidth*original/100;
		}
		 public int scaleObjectX(int original){
			return _width*original/100;
		}
		 public int scaleY(int original){
			return _screenHieght*original/100;
		}
		 public void setWallpaperWidth(int _wallpaperWidth) {
			this._wallpaperWidth = _wallpaperWidth;
		}
		 public int getWallpaperWidth() {
			return _wallpaperWidth;
		}
		 /**
		  * Converts a percentage of the wallpaper width to an x in wallpaper coordinates, e.g.
		  * bgX(75) of 2160 is 1620; callers add the scroll shift.
		  */
		 public float bgX(float original){
			 return (_wallpaperWidth*original)/100;
		 }
	}
}
