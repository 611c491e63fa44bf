package com.google.ads;

/** Stand-in for the old AdMob SDK's ad request. */
public class AdRequest {

	public enum ErrorCode {
		/**
		 * Only NO_FILL; AdMob's enum has other codes too.
		 */
		NO_FILL
	}
}
