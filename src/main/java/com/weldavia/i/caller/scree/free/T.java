/*
 * Sets the shared tabs layout, then has TabActivity set it up as tab 4.
 */
package com.weldavia.i.caller.scree.free;

import android.os.Bundle;

/**
 * Tab 4, keypad.
 */
public class T extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabs);
		INITIALIZE_TAB(4);
	}
}
