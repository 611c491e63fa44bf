/*
 * Reports whether the device has an active network. The context lives in a static field, so every
 * instance shares it and each constructor call replaces it.
 */
package com.dorrovik.citynight.livewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternetConnectio {
	static Context _context;

	public CheckInternetConnectio(Context context) {
		_context = context;
		
	}
	public boolean checkInterntConnection() 
	{	
		ConnectivityManager cm =
		        (ConnectivityManager)_context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Any active network counts, whether or not it is connected.
		if (ni != null)
			return true;
		else
			return false;
	}
}
