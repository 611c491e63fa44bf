package com.google.android.gms.common;

import android.os.Bundle;

/** Stand-in for Google Play services' client type and its callbacks. */
public interface GooglePlayServicesClient {

	void connect();

	void disconnect();

	interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onDisconnected();
	}

	interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
