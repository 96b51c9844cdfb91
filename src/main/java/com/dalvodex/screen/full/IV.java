package com.dalvodex.screen.full;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract.PhoneLookup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.i.caller.scree.free.AppUtils;
import com.weldavia.i.caller.scree.free.CallerPrefs;
import com.weldavia.i.caller.scree.free.R;

/**
 * The caller screen: the chosen wallpaper behind the caller's name and number, with the theme's
 * accept and decline images. Service_class makes it once, so it fills itself from the stored
 * settings each time it is attached to a window.
 */
public class IV extends FrameLayout implements View.OnClickListener {
	ImageView img_wallpaper, img_accept, img_decline;
	TextView txt_name, txt_number;

	public IV(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.caller_screen, this);
		img_wallpaper = (ImageView) findViewById(R.id.img_wallpaper);
		img_accept = (ImageView) findViewById(R.id.img_accept);
		img_decline = (ImageView) findViewById(R.id.img_decline);
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_number = (TextView) findViewById(R.id.txt_number);
		img_accept.setOnClickListener(this);
		img_decline.setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Context context = getContext();
		String number = CallerPrefs.GetCaller_Number(context);
		txt_number.setText(number);
		txt_name.setText(Contact_Name(number));
		int color = CallerPrefs.GetThemeColors(context);
		txt_number.setTextColor(color);
		txt_name.setTextColor(color);
		AppUtils.SetFont(context, txt_number);
		AppUtils.SetFont(context, txt_name);

		// The wallpaper saved by SetWallpaperActivity, else the built-in one.
		if (CallerPrefs.GetSelect_Photo_Ennabe(context)) {
			img_wallpaper.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/DCIM/"
					+ context.getString(R.string.app_name) + "/Phone_BG.png"));
		} else {
			img_wallpaper.setImageResource(CallerPrefs.GetWallpaper_Positin(context));
		}

		// A dialled call has nothing to accept or decline.
		int buttons = CallerPrefs.isActivityOutgoing ? GONE : VISIBLE;
		img_accept.setVisibility(buttons);
		img_decline.setVisibility(buttons);
		img_accept.setImageResource(CallerPrefs.GetTHEME_Accept(context));
		img_decline.setImageResource(CallerPrefs.GetTHEME_Decline(context));
	}

	/**
	 * The contact saved under this number, else the stored caller name.
	 */
	private String Contact_Name(String number) {
		String name = CallerPrefs.GetCaller_Name(getContext());
		try {
			Cursor cursor = getContext().getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
					new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);
			if (cursor.moveToFirst()) {
				name = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {

		}
		return name;
	}

	@Override
	public void onClick(View v) {
		if (v == img_accept) {
			AppUtils.acceptCall(getContext());
		} else {
			App.unlock();
		}
	}
}
