/*
 * Shows the shared tabs layout and has TabActivity set it up as tab 1.
 */
package com.weldavia.i.caller.scree.free;

import android.os.Bundle;

/**
 * Tab 1, favourites.
 */
public class K extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabs);
		INITIALIZE_TAB(1);
	}
}
