package com.applovin.adview;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/** Stand-in for the AppLovin banner: a real view that stays empty, since no ads are served. */
public class AppLovinAdView extends View {

	public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Activity activity) {
		super(activity);
	}

	public void loadNextAd() {
		// Only logs; AppLovin's view would fetch and show a banner.
		Log.i("AppLovin", "banner requested: no ads are served");
	}
}
