/*
 * Persists the caller-screen settings in a private SharedPreferences file named after the package.
 * Each getter opens that file and returns the stored value or a fixed default, and each setter
 * writes one key with commit. Apart from two static fields that are never persisted, the class
 * holds no state, so every call reads from or writes to the preferences. Some defaults are
 * drawable resource ids, and the photo default is a Base64 string built from a drawable on every
 * read.
 */
package com.weldavia.i.caller.scree.free;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;

public class CallerPrefs {
	/**
	 * Kept only in memory, so it goes back to false whenever the process restarts.
	 */
	public static Boolean isActivityOutgoing = false;
	
	
	/**
	 * These key strings are part of the stored data: changing a string value leaves settings saved
	 * under the old key unreachable.
	 */
	private static String Incoming_CallerScreen_Ennabe = "Incoming_CallerScreen_Ennabe";
	private static String Outgoing_CallerScreen_Ennabe = "Outgoing_CallerScreen_Ennabe";
	private static String Wallpare_Ennabe = "Wallpare_Ennabe";
	private static String Set_SMS_Default_Text = "Set_SMS_Default_Text";
	private static String Display_Width = "Display_Width";
	private static String Display_Hight = "Display_Hight";
	private static String Wallpaper_Positin = "Wallpaper_Positin";

	private static String Caller_Number = "Caller_Number";
	private static String Caller_Name = "Caller_Name";
	private static String Select_Photo_Ennabe = "Select_Photo_Ennabe";
	private static String Select_photo = "Select_photo";
	/**
	 * Not persisted; it stays null until some code assigns it.
	 */
	public static String OUtPhone_NUmber;
	
	private static String THEME_Accept = "THEME_Accept";
	private static String THEME_Decline = "THEME_Decline";
	
	private static String ThemeColor = "ThemeColor";
	

	/**
	 * -1 is the default when nothing is stored, but -1 is also opaque white, the last entry of
	 * AppUtils.color_code_array, so a saved white cannot be told apart from an unset color.
	 */
	public static int GetThemeColors(Context ActContext) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),			
				Activity.MODE_PRIVATE);
		int SpThemeColor = CardHandler.getInt(ThemeColor, -1);

		return SpThemeColor;
	}
	
	public static void SetThemeColors(Context ActContext, int colorcode) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),			
				Activity.MODE_PRIVATE);
		// commit writes synchronously on the calling thread and returns a success flag, which is
		// discarded here; every setter in the class works the same way.
		CardHandler.edit().putInt(ThemeColor, colorcode).commit();
	}
	
	/**
	 * Build.VERSION_CODES.M is API 23. From API 23 on, the screen defaults to off, and below it,
	 * to on. Only the default differs, so a stored value wins on every API level.
	 */
	public static Boolean GetIncoming_CallerScreen_Ennabe(Context ActContext) {
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),			
					Activity.MODE_PRIVATE);
			Boolean SPIncoming_CallerScreen_Ennabe = CardHandler.getBoolean(Incoming_CallerScreen_Ennabe, false);
			return SPIncoming_CallerScreen_Ennabe;
		}
		else
		{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),			
				Activity.MODE_PRIVATE);
		Boolean SPIncoming_CallerScreen_Ennabe = CardHandler.getBoolean(Incoming_CallerScreen_Ennabe, true);
		return SPIncoming_CallerScreen_Ennabe;
		}
	}

	public static void SetIncoming_CallerScreen_Ennabe(Context ActContext,
			Boolean isTrue) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putBoolean(Incoming_CallerScreen_Ennabe, isTrue).commit();
	}

	/**
	 * Uses the same API-level default rule as the incoming setting: off from API 23, on below it.
	 */
	public static Boolean GetOutgoing_CallerScreen_Ennabe(Context ActContext) {

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),			
					Activity.MODE_PRIVATE);
			Boolean SPOutgoing_CallerScreen_Ennabe = CardHandler.getBoolean(Outgoing_CallerScreen_Ennabe, false);
			return SPOutgoing_CallerScreen_Ennabe;
		}
		else
		{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),			
				Activity.MODE_PRIVATE);
		Boolean SPOutgoing_CallerScreen_Ennabe = CardHandler.getBoolean(Outgoing_CallerScreen_Ennabe, true);
		return SPOutgoing_CallerScreen_Ennabe;
		}
	}

	public static void SetOutgoing_CallerScreen_Ennabe(Context ActContext,
			Boolean isTrue) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putBoolean(Outgoing_CallerScreen_Ennabe, isTrue).commit();
	}

	/**
	 * Defaults to false when never set.
	 */
	public static Boolean GetSelect_Photo_Ennabe(Context ActContext) 
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		Boolean SPSelect_Photo_Ennabe = CardHandler.getBoolean(Select_Photo_Ennabe, false);
		return SPSelect_Photo_Ennabe;
		
	}
	public static void SetSelect_Photo_Ennabe(Context ActContext,Boolean phnum) 
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putBoolean(Select_Photo_Ennabe, phnum).commit();
	}
	
	public static Boolean GetWallpare_Ennabe(Context ActContext) 
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		Boolean SPWallpare_Ennabe = CardHandler.getBoolean(Wallpare_Ennabe, false);
		return SPWallpare_Ennabe;
		
	}
	public static void SetWallpare_Ennabe(Context ActContext,Boolean phnum) 
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putBoolean(Wallpare_Ennabe, phnum).commit();
	}
	
	
	
	/**
	 * The busy-reply text is returned only when the key is absent; a stored empty string comes
	 * back unchanged.
	 */
	public static String GetSet_SMS_Default_Text(Context ActContext) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(), 
				Activity.MODE_PRIVATE);
		String SPSet_SMS_Default_Text = CardHandler.getString(Set_SMS_Default_Text, "I am busy now. will call you later...");
		return SPSet_SMS_Default_Text;
	}

	public static void Set_SMS_Default_Text(Context ActContext, String Set_SMSDefaultText) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putString(Set_SMS_Default_Text, Set_SMSDefaultText).commit();
	}

	/**
	 * Returns an empty string when no number has been stored.
	 */
	public static String GetCaller_Number(Context ActContext) 
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		String SPCaller_Number = CardHandler.getString(Caller_Number, "");
		return SPCaller_Number;
		
	}
	public static void SetCaller_Number(Context ActContext,String phnum) 
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putString(Caller_Number, phnum).commit();
	}
	
	/**
	 * Returns "Unknown" when no name has been stored.
	 */
	public static String GetCaller_Name(Context ActContext) 
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		String SPCaller_Name = CardHandler.getString(Caller_Name, "Unknown");
		return SPCaller_Name;
		
	}
	public static void SetCaller_Name(Context ActContext,String phnum) 
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putString(Caller_Name, phnum).commit();
	}
	
	
	/**
	 * Java evaluates the default before getString runs, so the drawable is decoded and
	 * Base64-encoded on every call even when a photo is already stored, and that default is never
	 * saved back.
	 */
	public static String GetSelect_photo(Context ActContext) 
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		String SPSelect_photo = CardHandler.getString(Select_photo, 
				AppUtils.encodeTobase64(BitmapFactory.decodeResource(ActContext.getResources(),
		                R.drawable.image14)));
		return SPSelect_photo;
		
	}
	public static void SetSelect_photo(Context ActContext,String phnum) 
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putString(Select_photo, phnum).commit();
	}
	
	/**
	 * Returns 480 when no width has been stored.
	 */
	public static int GetDisplay_Width(Context ActContext) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		int SPDisplay_Width = CardHandler.getInt(Display_Width, 480);
		return SPDisplay_Width;
	}

	public static void SetDisplay_Width(Context ActContext, int mDisplayWidth) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putInt(Display_Width, mDisplayWidth).commit();
	}
	
	/**
	 * Returns 800 when no height has been stored.
	 */
	public static int GetDisplay_Hight(Context ActContext) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		int SPDisplay_Hight = CardHandler.getInt(Display_Hight, 800);
		return SPDisplay_Hight;
	}

	public static void SetDisplay_Hight(Context ActContext, int DisplayHight) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putInt(Display_Hight, DisplayHight).commit();
	}
	
	public static int GetWallpaper_Positin(Context ActContext) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		// The default is the resource id R.drawable.image14 itself, not a small index.
		int mWallpaper_Positin = CardHandler.getInt(Wallpaper_Positin, R.drawable.image14);

		return mWallpaper_Positin;
	}

	public static void SetWallpaper_Positin(Context ActContext, int wallpos) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putInt(Wallpaper_Positin, wallpos).commit();
	}
	
	public static int GetTHEME_Accept(Context ActContext) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		// The default is the resource id R.drawable.a1.
		int mTHEME_Accept = CardHandler.getInt(THEME_Accept, R.drawable.a1);

		return mTHEME_Accept;
	}

	public static void SetTHEME_Accept(Context ActContext, int THEMEAccept) {
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putInt(THEME_Accept, THEMEAccept).commit();
	}
	
	
	public static int GetTHEME_Decline(Context ActContext) 
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		// The default is the resource id R.drawable.d1.
		int mTHEME_Decline = CardHandler.getInt(THEME_Decline, R.drawable.d1);
		return mTHEME_Decline;
	}

	public static void SetTHEME_Decline(Context ActContext, int THEMEDecline)
	{
		SharedPreferences CardHandler = ActContext.getSharedPreferences(ActContext.getPackageName(),
				Activity.MODE_PRIVATE);
		CardHandler.edit().putInt(THEME_Decline, THEMEDecline).commit();
	}
}
