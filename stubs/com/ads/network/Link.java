package com.ads.network;

/**
 * Stand-in for the cross-promotion library's links (its feed server can't be had here). Both
 * feeds are read from the folder or server that the system property "feed.url" names, by default
 * the stand-in feed in stubs/feed on this machine.
 */
public class Link {
	/** This app's own market link, which the screens leave out of the feed. */
	public static String Replace_APP_Same;

	static String FEED = System.getProperty("feed.url", "file:stubs/feed");
	public static String HORIZONTAL_URL = FEED + "/horizontal.json";
	public static String FULLSCREEN_URL = FEED + "/fullscreen.json";
}
