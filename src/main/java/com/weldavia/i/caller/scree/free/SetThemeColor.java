package com.weldavia.i.caller.scree.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Colour screen: a grid of swatches from AppUtils.color_code_array. A tap stores the colour of the
 * caller screen's text and returns to the settings, as GG does for the theme.
 */
public class SetThemeColor extends GG {

	@Override
	BaseAdapter Grid_Adapter() {
		return new Color_Adapter();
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
