/*
 * Starts the app with a splash screen whose image opens FF once the phone state and contacts
 * permissions are granted, followed by an interstitial ad. When online, a background task
 * downloads a JSON list of other apps, keeps their links and icons in the static lists of Ticktoy,
 * and shows the icons in a grid whose items open the matching link. A refused permission brings up
 * a dialog leading to this app's system settings. Back opens ExitActivity in a fresh task when
 * online and asks for confirmation otherwise.
 */
package com.weldavia.i.caller.scree.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.network.ExitActivity;
import com.ads.network.JsonParser;
import com.ads.network.Link;
import com.ads.network.Ticktoy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HH extends Activity {
	TextView textview1;
	ImageView startup_act;
	
	GridView grid_exit_ads;
	ExitAds_Adapter exitads_adapter;
	String App_Link, App_icon;
	
	/**
	 * Set by the JSON task when the list contains this app's own market link; Set_ExitAds_data
	 * reads it to decide whether to trim the last entry.
	 */
	Boolean removeapp = false;

	private InterstitialAd mInterstitialAd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.startupscreen);

		// This app's own market link, compared without case against each downloaded ap_link so the
		// app is left out of its own list.
		Link.Replace_APP_Same = "market://details?id=" + this.getPackageName();

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();
		
		textview1 = (TextView)findViewById(R.id.textview1);
		textview1.setText(AppUtils.Developers_Name);
		
		startup_act = (ImageView)findViewById(R.id.startup_act);
		startup_act.setOnClickListener(new View.OnClickListener(){
			@SuppressLint("NewApi")
			public void onClick(View v) {
				
				
				// && short-circuits, so contacts is checked and requested only once phone state is
				// granted. Each check requests a missing permission and returns false, so the user
				// must tap again after granting.
				if(isTelephonePermissionGranted() && isREAD_CONTACTSPermissionGranted()){
					Intent startup_actIntent = new Intent(HH.this, FF.class);
					startActivity(startup_actIntent);
					showInterstitial();
				}
			}
		});
		
		 
		try{
			if(AppUtils.isNetworkConnected(getApplicationContext())){
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				
				// The task's result arrives in onPostExecute on the main thread, which fills the
				// grid.
				new Get_ExitAds_JSON().execute();
			}else{
				// Offline, the developer name text is hidden and no list is fetched.
				textview1.setVisibility(View.GONE);
			} 
		}catch(Exception s){
			
		}
	}
	
	/**
	 * Downloads and parses the app list off the main thread, filling Ticktoy's lists for
	 * Set_ExitAds_data.
	 */
	public class Get_ExitAds_JSON extends AsyncTask<String, String, String> {
		final String TAG = "AsyncTaskParseJson.java";
		JSONArray dataJsonArr = null;
		
		protected void onPreExecute() {
		}

		protected String doInBackground(String... arg0) {
			try {
				// instantiate our json parser
				JsonParser jParser = new JsonParser();

				// get json string from url
				JSONObject json = jParser.getJSONFromUrl(UriUtils.getJSONFromUri(Link.HORIZONTAL_URL));
				
				// Both static lists are replaced on each run so no entries from an earlier run
				// remain. Links and icons are added in step, so one index gives the same app in
				// both.
				Ticktoy.ap_link = new ArrayList<String>();
				Ticktoy.ap_icon = new ArrayList<String>();

				// A null response leaves both lists empty.
				if (json != null) {
					dataJsonArr = json.getJSONArray("Applications");
					for (int i = 0; i < dataJsonArr.length(); i++) {
						JSONObject c = dataJsonArr.getJSONObject(i);
						// An entry whose ap_link equals this app's market link, ignoring case, is
						// not added; it only sets removeapp.
						if (Link.Replace_APP_Same
								.equalsIgnoreCase(c.getString("ap_link"))) {
							removeapp = true;
						} else {
							// ADDING EVERY ARRAY ITEM TO ARRAYLIST
							Ticktoy.ap_link
							.add(c.getString("ap_link"));
							Ticktoy.ap_icon
							.add(c.getString("ap_icon"));
						}
					}
				}
			} catch (JSONException e) {
				// A malformed entry ends the loop, keeping the entries added before it.
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Any exception from filling the grid, including one from an empty list, is swallowed and
		 * the grid keeps no adapter.
		 */
		protected void onPostExecute(String strFromDoInBg) {
			try{
				Set_ExitAds_data();
			}catch(Exception s){
				
			}
		}
	}

	/**
	 * When this app was not in the downloaded list, one more entry is dropped: the first element
	 * equal to the last link and the first equal to the last icon, which with duplicates is an
	 * earlier one. Example: 5 other apps gives 4 shown; 4 other apps plus this one also gives 4.
	 * An empty list makes get(-1) throw, which onPostExecute catches.
	 */
	private void Set_ExitAds_data() {
		if(removeapp) {
			
		}else{
			removeapp = false;
			int size = Ticktoy.ap_link.size();
			Ticktoy.ap_link.remove(Ticktoy.ap_link.get(size-1));
			Ticktoy.ap_icon.remove(Ticktoy.ap_icon.get(size-1));
			
		}
		try{
			grid_exit_ads = (GridView) findViewById(R.id.grid);
			// The adapter counts Ticktoy.ap_icon, while getView and the click handler index
			// ap_icon and ap_link by the same position.
			exitads_adapter = new ExitAds_Adapter(Ticktoy.ap_icon);
			grid_exit_ads.setAdapter(exitads_adapter);
		}catch(Exception s){
			
		}
	}
	
	/**
	 * Shows one icon per downloaded app; getItem and getItemId return fixed values, and the grid
	 * is built from the count and getView alone.
	 */
	public class ExitAds_Adapter extends BaseAdapter {

		private ArrayList<String> CntList;

		public ExitAds_Adapter(ArrayList<String> category) {
			CntList = category;
		}

		@Override
		public int getCount() {
			return CntList.size();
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
			// convertView is never reused; a new item view is inflated on every call.
			View vi = convertView;

			try {
				LayoutInflater vi1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi = vi1.inflate(R.layout.ads_exit_item,null);

				ImageView thumb_image = (ImageView) vi.findViewById(R.id.appicon);
				Picasso.with(HH.this).load(Ticktoy.ap_icon.get(position))
				.into(thumb_image);
				// The position is stored as an Integer tag, and an Integer's hashCode equals its
				// value, so a tag of 3 gives index 3 back in the click handler.
				vi.setTag(position);

				// LISTEN FOR WHEN AN ITEM ON THE LIST IS CLICKED
				vi.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try{
							Ticktoy.pos = v.getTag().hashCode();
							Ticktoy.App_link = Ticktoy.ap_link.get(Ticktoy.pos);

							Intent ads_intent = new Intent(Intent.ACTION_VIEW,Uri.parse(Ticktoy.App_link));

							try {
								// When no app can handle the link, a toast is shown instead of the
								// activity failing.
								startActivity(ads_intent);
							} catch (ActivityNotFoundException anfe) {
								Toast.makeText(
										HH.this,
										"You don't have Google Play installed OR Internet connection",
										Toast.LENGTH_LONG).show();
							}
						}catch(Exception s){
						}
					}
				});
			} catch (Exception e) {
				System.out.println(e.toString());
			}

			return vi;
		}
	}
	
	/**
	 * Asks before closing: Yes finishes this activity, No just cancels the dialog.
	 */
	private void go_off() {
		AlertDialog.Builder bh = new AlertDialog.Builder(this);
		bh.setMessage("Are you sure want to Exit ?");
		bh.setCancelable(true);
		bh.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@SuppressLint("InlinedApi") public void onClick(DialogInterface dialog, int id) {
				try{
					finish();
				}catch(Exception s){
					
				}
			}
		});
		bh.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert11 = bh.create();
		alert11.show();
	}
	
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestNewInterstitial();
		}
	}

	private void requestNewInterstitial() {
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
	
	@SuppressLint("InlinedApi") @Override
	public void onBackPressed() {
		// Online, ExitActivity starts in a new task with the old task cleared, so back from it
		// doesn't return here; offline, the confirmation dialog is shown.
		if(AppUtils.isNetworkConnected(getApplicationContext())){
			Intent ExitHelp = new Intent(getApplicationContext(), ExitActivity.class);
			ExitHelp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(ExitHelp);
			finish();
		}else{
			go_off();
		}
	}
	
	@SuppressLint("NewApi")
	public void SystemWindowAlert(){
	    if (!Settings.canDrawOverlays(this)) {   
	    	Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
	    	startActivityForResult(intent, 123);
	    }
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is ignored and the overlay permission is read again. FF opens only if that
		// permission and phone state are both granted, and phone state is requested again if
		// missing.
		if (requestCode == 123) {
			if (!Settings.canDrawOverlays(this)) {   
			}else{
				if(isTelephonePermissionGranted()){
					Intent startup_actIntent = new Intent(HH.this, FF.class);
					startActivity(startup_actIntent);
					showInterstitial();
				}
			}
		}
	}
	
	private void permission_Dialog(){
		// Full-screen dialog with a transparent window background that an outside touch doesn't
		// close; its two buttons dismiss it.
		final Dialog permission_Dialog = new Dialog(HH.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		permission_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permission_Dialog.setContentView(R.layout.permission_dialog);
		permission_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		permission_Dialog.setCanceledOnTouchOutside(false);

		Button btn_later = (Button)permission_Dialog.findViewById(R.id.btn_later);
		Button btn_letdothis = (Button)permission_Dialog.findViewById(R.id.btn_letdothis);
		
		btn_later.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				permission_Dialog.dismiss();
			}
		});
		
		btn_letdothis.setOnClickListener(new View.OnClickListener(){
			 public void onClick(View v){
				permission_Dialog.dismiss();
				 
				// Opens this app's details screen in system settings, where the refused
				// permissions can be granted.
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", HH.this.getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
				Toast.makeText(getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
			}
		});
		
		permission_Dialog.show();
	}



	/**
	 * Both permission requests use code 1 with a single permission, so grantResults[0] is the only
	 * result; an interrupted request brings none and is ignored. A refusal brings up the dialog
	 * that points to app settings.
	 */
	@SuppressLint("NewApi") public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED){

		}else{
			permission_Dialog();
		}
	}

	@SuppressLint("NewApi") public boolean isTelephonePermissionGranted() {
		// Before M, permissions are granted at install, so the answer is true. From M on, a
		// missing permission is requested with code 1 and false is returned at once; the outcome
		// comes later in onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
				return false;
			}
		}
		else {
			return true;
		}
	}
	
	
	/**
	 * Same pattern as isTelephonePermissionGranted, for contacts, with the same request code 1.
	 */
	@SuppressLint("NewApi") public boolean isREAD_CONTACTSPermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
				return false;
			}
		}
		else {
			return true;
		}
	}
}
