package com.dalvodex.screen.full;

import android.app.Activity;
import android.os.Bundle;

/**
 * The outgoing caller screen, started by OR when a dialled call goes off hook.
 */
public class OA extends Activity {
	public static boolean isActivityOpened = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isActivityOpened = true;
		setContentView(new IV(this));
	}
}
