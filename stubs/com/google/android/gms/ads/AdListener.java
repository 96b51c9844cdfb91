package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (the ad service is not rebuilt here). No ad ever loads,
 * so nothing calls it.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
