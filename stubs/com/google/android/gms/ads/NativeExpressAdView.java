package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the ad service's native ad (the ad service is not rebuilt here): an empty view in
 * which no ad ever loads.
 */
public class NativeExpressAdView extends AdView {

	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
