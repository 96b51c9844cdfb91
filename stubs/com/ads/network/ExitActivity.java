package com.ads.network;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the cross-promotion library's exit screen: it closes at once.
 */
public class ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
