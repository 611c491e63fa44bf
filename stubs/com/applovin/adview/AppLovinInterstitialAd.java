package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the AppLovin interstitial: no ads are served, so show shows nothing. */
public class AppLovinInterstitialAd {

	public static void show(Activity activity) {
		// Only logs, where AppLovin's shows an ad.
		Log.i("AppLovin", "interstitial requested: no ads are served");
	}
}
