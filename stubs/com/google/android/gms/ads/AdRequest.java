/*
 * Stand-in for Google Mobile Ads' ad request (an ad service, not rebuilt): built and handed to
 * AdView, which loads nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
	/**
	 * Not the SDK's value for this constant.
	 */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {
		public Builder setGender(int gender) {
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
