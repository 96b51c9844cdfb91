/*
 * Shows the caller screen settings: two image switches turn the incoming and outgoing caller
 * screens on and off, and text buttons open the theme, color and wallpaper screens or market
 * pages. Switch state is read and written through CallerPrefs, and turning a switch on starts
 * Service_class. From Android M on, turning a switch on first goes through the overlay permission,
 * and the Incoming field records which switch asked. That lets checkDrawOverlayPermission, or
 * onActivityResult with request code 123, finish the right switch. An interstitial ad is loaded at
 * creation and reloaded after each close, and is shown after navigation and after the first tap on
 * each switch.
 */
package com.weldavia.i.caller.scree.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvodex.screen.full.Service_class;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class FF extends TabActivity {
	ImageView img_incoming_caller_screen, img_Outgoing_caller_screen;
	TextView btn_set_theme,btn_set_color, btn_set_wallpaper, txt_rateus,txt_moreapp, txt_Incoming, txt_Outgoing, txt_setting;
	
	/**
	 * Ads_1 and Ads_2 let each switch show the interstitial only on its first tap in this activity
	 * instance. Incoming tells the overlay permission path which switch to turn on: true means
	 * incoming, false means outgoing.
	 */
	Boolean Ads_1 = true,Ads_2 = true, Incoming = true;

	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		setContentView(R.layout.voicemail);
		
		// Permits every operation, including disk and network access, on the thread running
		// onCreate from here on.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		// The ad object must exist before requestNewInterstitial runs, because that uses it
		// without a null check.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();
		
		
		// The native ad loads only with a network; without one its view is set to GONE so it takes
		// no layout space.
		if(AppUtils.isNetworkConnected(getApplicationContext())){
			NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
			AdRequest request_ads = new AdRequest.Builder().build();
			adView.loadAd(request_ads);
		}else{
			NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
		}  
		
		AppUtils.freeMemory();
		Find_By_ID();
		INITIALIZE_TAB(5);
	}

	/**
	 * Binds views, gives each text view the font from AppUtils, sets each switch image from its
	 * saved flag and attaches every click listener. The whole body sits in one try, so an
	 * exception at any step silently leaves the later views without listeners.
	 */
	private void Find_By_ID(){
		try{
			img_incoming_caller_screen = (ImageView)findViewById(R.id.img_incoming_caller_screen);
			img_Outgoing_caller_screen = (ImageView)findViewById(R.id.img_Outgoing_caller_screen);
			btn_set_theme = (TextView)findViewById(R.id.btn_set_theme);
			btn_set_color = (TextView)findViewById(R.id.btn_set_color);
			btn_set_wallpaper = (TextView)findViewById(R.id.btn_set_wallpaper);
			txt_rateus = (TextView)findViewById(R.id.txt_rateus);
			txt_moreapp = (TextView)findViewById(R.id.txt_moreapp);
			txt_Incoming = (TextView)findViewById(R.id.txt_Incoming);
			txt_Outgoing = (TextView)findViewById(R.id.txt_Outgoing);
			txt_setting = (TextView)findViewById(R.id.txt_setting);
			
			AppUtils.SetFont(getApplicationContext(), btn_set_theme);
			AppUtils.SetFont(getApplicationContext(), btn_set_color);
			AppUtils.SetFont(getApplicationContext(), btn_set_wallpaper);
			AppUtils.SetFont(getApplicationContext(), txt_rateus);
			AppUtils.SetFont(getApplicationContext(), txt_moreapp);
			AppUtils.SetFont(getApplicationContext(), txt_Incoming);
			AppUtils.SetFont(getApplicationContext(), txt_Outgoing);
			AppUtils.SetFont(getApplicationContext(), txt_setting);
			
			// The switch images mirror the stored flags at creation, so btn_on means the screen is
			// enabled.
			if(CallerPrefs.GetIncoming_CallerScreen_Ennabe(getApplicationContext())){
				img_incoming_caller_screen.setImageResource(R.drawable.btn_on);
			}else{
				img_incoming_caller_screen.setImageResource(R.drawable.btn_off);
			}
			
			if(CallerPrefs.GetOutgoing_CallerScreen_Ennabe(getApplicationContext())){
				img_Outgoing_caller_screen.setImageResource(R.drawable.btn_on);
			}else{
				img_Outgoing_caller_screen.setImageResource(R.drawable.btn_off);
			}
			
			img_incoming_caller_screen.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					try{
						// Tapping an enabled switch turns it off at once. Tapping a disabled one
						// turns it on directly before M, and only after the overlay permission
						// check from M on.
						if(CallerPrefs.GetIncoming_CallerScreen_Ennabe(getApplicationContext())){
							img_incoming_caller_screen.setImageResource(R.drawable.btn_off);
							CallerPrefs.SetIncoming_CallerScreen_Ennabe(getApplicationContext(), false);
						}else{
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								// Marks the incoming switch as the one to enable once the overlay
								// check or its settings result comes back.
								Incoming = true;
								checkDrawOverlayPermission();
							}else{
								img_incoming_caller_screen.setImageResource(R.drawable.btn_on);
								CallerPrefs.SetIncoming_CallerScreen_Ennabe(getApplicationContext(), true);
								startService();
							}
						}
					}catch(Exception s){}
					// The ad step sits outside the try, so it still runs when toggling threw.
					if(Ads_1){
						showInterstitial();
						Ads_1 = false;
					}
				}
			});
			
			img_Outgoing_caller_screen.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					try{
						if(CallerPrefs.GetOutgoing_CallerScreen_Ennabe(getApplicationContext())){
							img_Outgoing_caller_screen.setImageResource(R.drawable.btn_off);
							CallerPrefs.SetOutgoing_CallerScreen_Ennabe(getApplicationContext(), false);
						}else{
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								// false routes checkDrawOverlayPermission and onActivityResult to
								// the outgoing switch.
								Incoming = false;
								checkDrawOverlayPermission();
							}else{
								img_Outgoing_caller_screen.setImageResource(R.drawable.btn_on);
								CallerPrefs.SetOutgoing_CallerScreen_Ennabe(getApplicationContext(), true);
								startService();
							}
						}
					}catch(Exception s){}
					if(Ads_2){
						showInterstitial();
						Ads_2 = false;
					}
				}
			});
			
			// Each of these buttons opens its screen and then calls showInterstitial, which either
			// shows a loaded ad or starts loading one.
			btn_set_color.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					Intent SetSMS_Intent = new Intent(FF.this, SetThemeColor.class);
					startActivity(SetSMS_Intent);
					showInterstitial();
				}
			});
			btn_set_theme.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					Intent SetSMS_Intent = new Intent(FF.this, GG.class);
					startActivity(SetSMS_Intent);
					showInterstitial();
				}
			});
			
			btn_set_wallpaper.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					Intent Set_Wallpape_Intent = new Intent(FF.this, SetWallpaperActivity.class);
					startActivity(Set_Wallpape_Intent);
					showInterstitial();
				}
			});
			
			txt_rateus.setOnClickListener(new View.OnClickListener(){
				@SuppressLint("SdCardPath")
				public void onClick(View v) {
					try{
						// The rate link is AppUtils.Rateus followed by this package name; without
						// a network only a short toast appears.
						if(AppUtils.isNetworkConnected(FF.this)){
							try{
								Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.Rateus + getPackageName()));
								startActivity(goToMarket);
							}catch(Exception e){
								Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
							}
						}else{
							Toast.makeText(getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT).show();
						}
					}catch(Exception s){
						
					}
				}
			});
			
			txt_moreapp.setOnClickListener(new View.OnClickListener(){
				@SuppressLint("SdCardPath")
				public void onClick(View v) {
					try{
						if(AppUtils.isNetworkConnected(FF.this)){
							try{	
								Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.MoreAPP_Developers));
								startActivity(goToMarket);
							}catch(Exception e){
								Toast.makeText(getApplicationContext(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
							}
						}else{
							Toast.makeText(getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT).show();
						}
					}catch(Exception s){
						
					}
				}
			});
		}catch(Exception s){
			
		}
	}
	
	
	/**
	 * Shows the ad only once it has finished loading; otherwise this call shows nothing and starts
	 * a load, so a later call can show it.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestNewInterstitial();
		}
	}

	/**
	 * Skips the request when an ad is already loaded, so the ready ad is kept rather than
	 * replaced.
	 */
	private void requestNewInterstitial() {
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity; the reverse transition is set after it so leaving slides
		// opposite to the entry animation set in onCreate.
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		finish();
	}
	
	/**
	 * Both switches start the same service; starting it again while it runs delivers the intent to
	 * the running instance instead of creating a second one.
	 */
	@SuppressLint("NewApi")
	private void startService(){
		 startService(new Intent(this, Service_class.class));
	}
	
	@SuppressLint("NewApi")
	public void checkDrawOverlayPermission() {  
		if (!Settings.canDrawOverlays(this)) {   
			Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, 123);
		}else{
			if(Incoming){
				img_incoming_caller_screen.setImageResource(R.drawable.btn_on);
				CallerPrefs.SetIncoming_CallerScreen_Ennabe(getApplicationContext(), true);
				startService();
			}else{
				img_Outgoing_caller_screen.setImageResource(R.drawable.btn_on);
				CallerPrefs.SetOutgoing_CallerScreen_Ennabe(getApplicationContext(), true);
				startService();
			}
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; the permission is read again, and if it is still missing
		// nothing changes, so the switch stays off.
		if (requestCode == 123) {
			if (!Settings.canDrawOverlays(this)) {   
			}else{
				if(Incoming){
					img_incoming_caller_screen.setImageResource(R.drawable.btn_on);
					CallerPrefs.SetIncoming_CallerScreen_Ennabe(getApplicationContext(), true);
					startService();
				}else{
					img_Outgoing_caller_screen.setImageResource(R.drawable.btn_on);
					CallerPrefs.SetOutgoing_CallerScreen_Ennabe(getApplicationContext(), true);
					startService();
				}
			}
		}
	}
}
