/*
 * Sets the shared tabs layout, then has TabActivity set it up as tab 3.
 */
package com.weldavia.i.caller.scree.free;

import android.os.Bundle;

/**
 * Tab 3, contacts.
 */
public class I extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabs);
		INITIALIZE_TAB(3);
	}
}
