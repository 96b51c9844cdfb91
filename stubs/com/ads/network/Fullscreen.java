package com.ads.network;

import java.util.ArrayList;

/**
 * Stand-in for the cross-promotion library: the gift dialog's entries, filled by
 * SetWallpaperActivity.
 */
public class Fullscreen {
	public static ArrayList<String> ap_link = new ArrayList<String>();
	public static ArrayList<String> ap_icon = new ArrayList<String>();
	public static int pos;
	public static String App_link;
}
