package com.google.android.gms.plus;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

/**
 * Stand-in for the Google+ client: a sign-in service that is not rebuilt. There are no Google
 * services here, so every connect reports a failed connection.
 */
public class PlusClient implements GooglePlayServicesClient {

	private final OnConnectionFailedListener failedListener;

	PlusClient(OnConnectionFailedListener failedListener) {
		this.failedListener = failedListener;
	}

	@Override
	public void connect() {
		// Always fails at once and never calls onConnected, unlike Play services.
		Log.i("PlusClient", "connect: no Google services here, the connection fails");
		failedListener.onConnectionFailed(new ConnectionResult());
	}

	@Override
	public void disconnect() {
		Log.i("PlusClient", "disconnect");
	}

	public static class Builder {

		private final OnConnectionFailedListener failedListener;

		public Builder(Context context, ConnectionCallbacks callbacks,
				OnConnectionFailedListener failedListener) {
			this.failedListener = failedListener;
		}

		public Builder clearScopes() {
			return this;
		}

		public PlusClient build() {
			return new PlusClient(failedListener);
		}
	}
}
