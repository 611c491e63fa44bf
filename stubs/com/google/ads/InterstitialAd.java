package com.google.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the old AdMob SDK's interstitial. There is no ad network here: every load tells
 * the listener that no ad came, so no ad is ever ready and show shows nothing.
 */
public class InterstitialAd implements Ad {

	private final String adUnitId;
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Always fails with NO_FILL; AdMob's would load an ad and may call onReceiveAd.
		Log.i("AdMob", "interstitial requested for " + adUnitId + ": no ad network, NO_FILL");
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
