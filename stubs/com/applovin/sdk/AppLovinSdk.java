package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK: no ads are served here. */
public class AppLovinSdk {

	private static AppLovinSdk instance;

	public static void initializeSdk(Context context) {
		// Only makes the singleton; AppLovin's call also starts the SDK.
		getInstance(context);
	}

	public static synchronized AppLovinSdk getInstance(Context context) {
		if (instance == null) {
			instance = new AppLovinSdk();
		}
		return instance;
	}
}
