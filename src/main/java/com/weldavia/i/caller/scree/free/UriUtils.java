package com.weldavia.i.caller.scree.free;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads the text at a url, such as the promotion feeds; JsonParser then parses it.
 */
public class UriUtils {

	/**
	 * Returns null when the url cannot be read.
	 */
	public static String getJSONFromUri(String url) {
		try {
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			SetWallpaperActivity.copyStream(in, out);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
