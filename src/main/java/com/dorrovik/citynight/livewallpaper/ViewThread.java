/*
 * Renders frames on its own thread. While run is set, it blocks on its own monitor when paused,
 * locks the surface canvas and measures the milliseconds since the previous frame. It then has the
 * engine animate and draw, and posts the canvas. The engine controls it with setRunning and start,
 * pauseThread and resumeThread, and stopThread.
 */
package com.dorrovik.citynight.livewallpaper;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class ViewThread extends Thread{

	private SurfaceHolder mHolder;
	private boolean run;
	private boolean wait;
	ValentineWallpaper.ValentineEngine valentineEngine;
	private long mStartTime = System.currentTimeMillis();
	private long mElapsed;
	Canvas c;
	public ViewThread(ValentineWallpaper.ValentineEngine valentineEngine, SurfaceHolder mHolder){
		this.valentineEngine = valentineEngine;
		this.mHolder = mHolder;
	}
	
	public void pauseThread(){
		wait = true;
	}
	
	public void resumeThread(){
		wait = false;
		// Restarting the clock keeps the paused time out of the next frame's elapsed value.
		mStartTime = System.currentTimeMillis();
		synchronized (this) {
			notify();
		}
	}
	
	public void setRunning(boolean run){
		this.run = run;
	}
	
	public void stopThread(){
		run = false;		
		wait = false;
		synchronized (this) {
			notify();
		}
	}
	
	public boolean isRun(){
		return run;
	}
	
	public void run() {
		while(run){					 
			// resumeThread and stopThread notify on this same object to end the wait.
			synchronized (this) {
				if(wait){
					try {
							wait();
						} catch (Exception e) {									
					}					
				}
			}
			try {
				c = mHolder.lockCanvas();					
			} catch (Exception e) {
			}
			if(c == null){
				try {
					c = mHolder.lockCanvas();					
					} catch (Exception e) {	
				}
			}
			else{
				if(c != null){
					mElapsed=System.currentTimeMillis() - mStartTime;
					mStartTime=System.currentTimeMillis();
					try {
						valentineEngine.animate(mElapsed);
					} catch (Exception e) {						
					}
					try {
						valentineEngine.doDraw(mElapsed, c);
					} catch (Exception e) {						
					}
					try {
						mHolder.unlockCanvasAndPost(c);
					} catch (Exception e) {						
					}
				}
			}
		}
	}

}
