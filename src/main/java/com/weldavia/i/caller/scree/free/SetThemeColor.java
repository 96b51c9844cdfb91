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

/**
 * Colour screen: a grid of swatches from AppUtils.color_code_array. A tap stores the colour of the
 * caller screen's text and returns to the settings.
 */
public class SetThemeColor extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_grid);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new Color_Adapter());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		finish();
	}

	public class Color_Adapter extends BaseAdapter {

		@Override
		public int getCount() {
			return AppUtils.color_code_array.length;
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
			View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.setwallpaper_item, null);
			view.findViewById(R.id.appicon).setBackgroundColor(AppUtils.color_code_array[position]);
			view.setTag(position);
			view.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					CallerPrefs.SetThemeColors(getApplicationContext(), AppUtils.color_code_array[v.getTag().hashCode()]);
					onBackPressed();
				}
			});
			return view;
		}
	}
}
