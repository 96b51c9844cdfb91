/*
 * Base screen for a five-icon tab bar. A subclass sets its layout and then calls INITIALIZE_TAB
 * with its own tab number, which wires the icons to onClick and marks one as selected. Tapping
 * another tab starts that tab's activity and finishes this one, and tapping the current tab does
 * nothing. tab_id is the state shared between the two methods.
 */
package com.weldavia.i.caller.scree.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class TabActivity extends Activity implements View.OnClickListener {

	private ImageView img_favorite, img_recent, img_contact, img_keypad,
	img_voice_mail;

	/**
	 * Stays 1 until INITIALIZE_TAB sets it.
	 */
	private int tab_id = 1;

	// 1 for favorite
	// 2 for recent
	// 3 for contact
	// 4 for keypad
	// 5 for voice mail

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// No layout is set here, so a subclass must call setContentView before INITIALIZE_TAB, or
		// the icon lookups return null.
		super.onCreate(savedInstanceState);

	}

	
	@Override
	public void onClick(View v) {

		// Matches by reference against the cached icon views, which stay null, and so match
		// nothing, until INITIALIZE_TAB has run.
		if (v == img_favorite) {

			if (tab_id != 1) {
				Intent myIntent = new Intent(TabActivity.this,
						K.class);
				startActivity(myIntent);
				// Finishing after the start keeps tab screens from piling up on the back stack.
				finish();
			}

		} else if (v == img_recent) {

			if (tab_id != 2) {
				Intent myIntent = new Intent(TabActivity.this,
						Y.class);
				startActivity(myIntent);
				finish();
			}

		} else if (v == img_contact) {

			if (tab_id != 3) {
				Intent myIntent = new Intent(TabActivity.this,
						I.class);
				startActivity(myIntent);
				finish();
			}

		} else if (v == img_keypad) {

			if (tab_id != 4) {
				Intent myIntent = new Intent(TabActivity.this,
						T.class);
				startActivity(myIntent);
				finish();

			}

		} else if (v == img_voice_mail) {

			if (tab_id != 5) {
				Intent myIntent = new Intent(TabActivity.this,
						FF.class);
				startActivity(myIntent);
				finish();

			}

		}

	}

	/**
	 * Any exception, such as a missing icon id causing a NullPointerException, is swallowed, which
	 * leaves the remaining icons without listeners. A tab value outside 1 to 5 still sets tab_id
	 * but selects no icon.
	 */
	public void INITIALIZE_TAB(int tab) {

try
{
		AppUtils.freeMemory();
		tab_id = tab;

		img_favorite = (ImageView) findViewById(R.id.img_favorite);
		img_recent = (ImageView) findViewById(R.id.img_recent);
		img_contact = (ImageView) findViewById(R.id.img_contact);
		img_keypad = (ImageView) findViewById(R.id.img_keypad);
		img_voice_mail = (ImageView) findViewById(R.id.img_voice_mail);

		img_favorite.setOnClickListener(this);
		img_recent.setOnClickListener(this);
		img_contact.setOnClickListener(this);
		img_keypad.setOnClickListener(this);
		img_voice_mail.setOnClickListener(this);

		switch (tab) {
		case 1:

			img_favorite.setSelected(true);
			break;

		case 2:

			img_recent.setSelected(true);

			break;

		case 3:

			img_contact.setSelected(true);

			break;

		case 4:

			img_keypad.setSelected(true);

			break;

		case 5:

			img_voice_mail.setSelected(true);

			break;

		}
}
catch(Exception e)
{
	
}
	}
}
