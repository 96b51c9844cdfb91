package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (the ad service is not rebuilt here).
 */
public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
