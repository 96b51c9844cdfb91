/*
 * Static helpers and process-wide static fields shared by the app's screens. It checks
 * connectivity, converts Bitmaps to and from Base64 text, applies asset fonts to TextViews and
 * answers a ringing call. To answer a call it runs a shell key event first and falls back to
 * ordered media-button broadcasts only if that process cannot start; on HTC devices a headset-plug
 * broadcast is sent before and after the attempt. It extends Application but overrides no
 * lifecycle method, and nothing here synchronizes access to the mutable static fields.
 */
package com.weldavia.i.caller.scree.free;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AppUtils extends Application {
	public static String MoreAPP_Developers = "market://search?q=pub:Card+and+Dialer";
	public static String Developers_Name = "Ads By Card and Dialer";

	/**
	 * Ends with "=", so it is only a prefix; a package id must be appended before it is a complete
	 * store link.
	 */
	public static String Rateus = "market://details?id=";
	public static String GetPhoneNo;
	public static String GetDisplayedName;
	/**
	 * Static Bitmap references keep their pixel data reachable for the life of the process until
	 * they are set back to null.
	 */
	public static Bitmap Update_Contact_Photo = null;
	public static Bitmap AddnewcontactPhoto_bitmap = null;
	public static Boolean AddNEW_Fromlist = false;
	public static Boolean Addfavorites = false;
	public static Boolean Favorites_info = false;
	public static Bitmap resized;
	public static int pos;
	/**
	 * Compared ignoring case against Build.MANUFACTURER in acceptCall to decide whether the
	 * headset-plug broadcasts are sent.
	 */
	public final static String MANUFACTURER_HTC = "HTC";


	/**
	 * Finalization and GC calls are only requests to the runtime; nothing guarantees memory is
	 * reclaimed when this returns. INITIALIZE_TAB calls it each time a tab screen is set up.
	 */
	public static void freeMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	/**
	 * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission. With no active network it
	 * returns null, giving false, and a network that is still connecting already counts as true.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
	}

	/**
	 * There are 90 colors, so valid indexes are 0 to 89. All of them are parsed once when the
	 * class initializes, and an unparsable string would make parseColor throw during that
	 * initialization. The last entry, opaque white, has the int value -1.
	 */
	public static int[] color_code_array  = {
		Color.parseColor("#ef9a9a"),
		Color.parseColor("#ce93d8"),
		Color.parseColor("#90caf9"),
		Color.parseColor("#f48fb1"),
		Color.parseColor("#b39ddb"),
		Color.parseColor("#9fa8da"),
		Color.parseColor("#f0f4c3"),
		Color.parseColor("#dcedc8"),
		Color.parseColor("#c8e6c9"),
		Color.parseColor("#fff59d"),
		Color.parseColor("#ffcc80"),
		Color.parseColor("#ffab91"),
		Color.parseColor("#bcaaa4"),
		Color.parseColor("#eeeeee"),
		Color.parseColor("#b0bec5"),
		Color.parseColor("#e57373"),
		Color.parseColor("#ba68c8"),
		Color.parseColor("#7986cb"),
		Color.parseColor("#64b5f6"),
		Color.parseColor("#f06292"),
		Color.parseColor("#4fc3f7"),
		Color.parseColor("#4db6ac"),
		Color.parseColor("#aed581"),
		Color.parseColor("#dce775"),
		Color.parseColor("#81c784"),
		Color.parseColor("#ffb74d"),
		Color.parseColor("#fff176"),
		Color.parseColor("#ff8a65"),
		Color.parseColor("#a1887f"),
		Color.parseColor("#e0e0e0"),
		Color.parseColor("#90a4ae"),
		Color.parseColor("#ef5350"),
		Color.parseColor("#ab47bc"),
		Color.parseColor("#7e57c2"),
		Color.parseColor("#42a5f5"),
		Color.parseColor("#29b6f6"),
		Color.parseColor("#26a69a"),
		Color.parseColor("#66bb6a"),
		Color.parseColor("#9ccc65"),
		Color.parseColor("#d4e157"),
		Color.parseColor("#ffee58"),
		Color.parseColor("#ffca28"),
		Color.parseColor("#ffa726"),
		Color.parseColor("#ff7043"),
		Color.parseColor("#8d6e63"),
		Color.parseColor("#bdbdbd"),
		Color.parseColor("#78909c"),
		Color.parseColor("#f44336"),
		Color.parseColor("#e91e63"),
		Color.parseColor("#9c27b0"),
		Color.parseColor("#673ab7"),
		Color.parseColor("#2196f3"),
		Color.parseColor("#03a9f4"),
		Color.parseColor("#009688"),
		Color.parseColor("#4caf50"),
		Color.parseColor("#cddc39"),
		Color.parseColor("#ffeb3b"),
		Color.parseColor("#ff9800"),
		Color.parseColor("#ff5722"),
		Color.parseColor("#795548"),
		Color.parseColor("#607d8b"),
		Color.parseColor("#d32f2f"),
		Color.parseColor("#c2185b"),
		Color.parseColor("#7b1fa2"),
		Color.parseColor("#512da8"),
		Color.parseColor("#1976d2"),
		Color.parseColor("#0288d1"),
		Color.parseColor("#0097a7"),
		Color.parseColor("#00796b"),
		Color.parseColor("#388e3c"),
		Color.parseColor("#689f38"),
		Color.parseColor("#afb42b"),
		Color.parseColor("#fbc02d"),
		Color.parseColor("#f57c00"),
		Color.parseColor("#e64a19"),
		Color.parseColor("#5d4037"),
		Color.parseColor("#616161"),
		Color.parseColor("#455a64"),
		Color.parseColor("#b71c1c"),
		Color.parseColor("#4a148c"),
		Color.parseColor("#311b92"),
		Color.parseColor("#0d47a1"),
		Color.parseColor("#01579b"),
		Color.parseColor("#006064"),
		Color.parseColor("#004d40"),
		Color.parseColor("#1b5e20"),
		Color.parseColor("#827717"),
		Color.parseColor("#f57f17"),
		Color.parseColor("#e65100"),
		Color.parseColor("#ffffff")
	};

	/**
	 * PNG is lossless, so the quality argument 100 has no effect. Base64.DEFAULT inserts line
	 * breaks, which decodeBase64 accepts because it decodes with the same flag. A null image
	 * throws NullPointerException.
	 */
	public static String encodeTobase64(Bitmap image)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray(); 
		String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);
		// Writes the whole encoded string to logcat on every call, so its length grows with the
		// image size.
		Log.d("Image Log:", imageEncoded);
		return imageEncoded;
	}

	/**
	 * Reverses encodeTobase64 by turning the text back into bytes and then into a Bitmap;
	 * CallerPrefs keeps the chosen photo in this text form.
	 */
	public static Bitmap decodeBase64(String input)
	{
		// Base64.DEFAULT matches the encoder. Malformed Base64 throws
		// IllegalArgumentException; bytes that are not an image make decodeByteArray return null.
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);        
	}

	public static void SetFont(Context ActContext,TextView text)
	{
		// Each call loads the typeface from assets again without caching it. If the asset is
		// missing, createFromAsset throws a RuntimeException.
		Typeface txtTypeface=Typeface.createFromAsset(ActContext.getAssets(), "fonts/dialer.ttf");
		text.setTypeface(txtTypeface);
	}

	/**
	 * Same as SetFont, but loads fonts/dialeredt.ttf.
	 */
	public static void SetFontEDT(Context ActContext,TextView text)
	{
		Typeface txtTypeface=Typeface.createFromAsset(ActContext.getAssets(), "fonts/dialeredt.ttf");
		text.setTypeface(txtTypeface);
	}

	public static void acceptCall(Context context){

		// Only an exact manufacturer string, ignoring case, enables the extra headset-plug
		// broadcasts.
		boolean useHeadsetHook = MANUFACTURER_HTC.equalsIgnoreCase( Build.MANUFACTURER );
		if( useHeadsetHook ) {
			broadcastHeadsetConnected( context, false );
		}
		try {
			// Runs "input keyevent" with KEYCODE_HEADSETHOOK as a separate process. exec returns
			// without waiting for it, so the catch block only runs when the process cannot be
			// started, not when the command itself fails.
			Runtime.getRuntime().exec( "input keyevent " +
					Integer.toString( KeyEvent.KEYCODE_HEADSETHOOK ) );
		}
		catch( IOException e ) {
			// Runtime.exec(String) had an I/O problem, try to fall back
			String enforcedPerm = "android.permission.CALL_PRIVILEGED";
			// The fallback sends a down event and then an up event, in that order, so receivers
			// see one complete press of the headset button.
			Intent btnDown = new Intent( Intent.ACTION_MEDIA_BUTTON ).putExtra(
					Intent.EXTRA_KEY_EVENT, new KeyEvent( KeyEvent.ACTION_DOWN,
							KeyEvent.KEYCODE_HEADSETHOOK ) );
			Intent btnUp = new Intent( Intent.ACTION_MEDIA_BUTTON ).putExtra(
					Intent.EXTRA_KEY_EVENT, new KeyEvent( KeyEvent.ACTION_UP,
							KeyEvent.KEYCODE_HEADSETHOOK ) );

			// With a permission argument, only receivers that hold CALL_PRIVILEGED get these
			// ordered broadcasts.
			context.sendOrderedBroadcast( btnDown, enforcedPerm );
			context.sendOrderedBroadcast( btnUp, enforcedPerm );
		}
		finally {
			// finally runs after either the exec path or the fallback, so on HTC the plug
			// broadcast with state 0 is sent twice per call.
			if( useHeadsetHook ) {
				broadcastHeadsetConnected( context, false );
			}
		}
	}

	/**
	 * Sends ACTION_HEADSET_PLUG with state 1 or 0 from the flag. FLAG_RECEIVER_REGISTERED_ONLY
	 * limits delivery to receivers registered at runtime, and any exception from sending is
	 * swallowed, so the caller cannot tell whether it was delivered.
	 */
	public static void broadcastHeadsetConnected( Context Actcontext, boolean connected ) {
		Intent i = new Intent( Intent.ACTION_HEADSET_PLUG );
		i.addFlags( Intent.FLAG_RECEIVER_REGISTERED_ONLY );
		i.putExtra( "state", connected ? 1 : 0 );
		i.putExtra( "name", "mysms" );
		try {
			Actcontext.sendOrderedBroadcast( i, null );
		}
		catch( Exception e ) {
		}
	}
}
