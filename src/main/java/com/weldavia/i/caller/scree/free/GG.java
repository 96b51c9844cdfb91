/*
 * Shows the four accept and decline image pairs in a grid and, on a tap, stores the tapped pair
 * through CallerPrefs for the caller screen, then leaves with the slide-right transition. The two
 * arrays are read by the same index, so position n pairs Accept_array[n] with Decline_array[n].
 * getCount uses only Accept_array's length, so both arrays must keep the same length. Grid_Adapter
 * is the hook that SetThemeColor overrides to reuse this screen with another adapter.
 */
package com.weldavia.i.caller.scree.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Theme screen: a grid of accept/decline pairs. A tap stores the pair that the caller screen shows
 * and returns to the settings.
 */
public class GG extends Activity {
	int[] Accept_array = { R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4 };
	int[] Decline_array = { R.drawable.d1, R.drawable.d2, R.drawable.d3, R.drawable.d4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_grid);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(Grid_Adapter());
	}

	/**
	 * Package-private so that a subclass in this package can supply its own adapter; onCreate gets
	 * the adapter only through this call.
	 */
	BaseAdapter Grid_Adapter() {
		return new Theme_Adapter();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		finish();
	}

	public class Theme_Adapter extends BaseAdapter {

		@Override
		public int getCount() {
			return Accept_array.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is never reused, so each tile
			// gets its own tag and its own listener.
			View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.theme_item, null);
			((ImageView) view.findViewById(R.id.img_accept)).setImageResource(Accept_array[position]);
			((ImageView) view.findViewById(R.id.img_decline)).setImageResource(Decline_array[position]);
			view.setTag(position);
			view.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// The tag is the boxed position set in getView, and Integer.hashCode returns
					// the int itself, so tag 2 gives pos 2 and stores a3 and d3.
					int pos = v.getTag().hashCode();
					CallerPrefs.SetTHEME_Accept(getApplicationContext(), Accept_array[pos]);
					CallerPrefs.SetTHEME_Decline(getApplicationContext(), Decline_array[pos]);
					// Going through onBackPressed gives the pick the same right-slide transition
					// and finish as the back key.
					onBackPressed();
				}
			});
			return view;
		}
	}
}
