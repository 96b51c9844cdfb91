package com.ads.network;

import java.util.ArrayList;

/**
 * Stand-in for the cross-promotion library: the start screen's entries, filled by HH.
 */
public class Ticktoy {
	public static ArrayList<String> ap_link = new ArrayList<String>();
	public static ArrayList<String> ap_icon = new ArrayList<String>();
	public static int pos;
	public static String App_link;
}
