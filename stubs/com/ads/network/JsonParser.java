package com.ads.network;

import org.json.JSONObject;

/**
 * Stand-in for the cross-promotion library's parser: turns the fetched feed text into a
 * JSONObject, or null when there is none or it is not JSON.
 */
public class JsonParser {

	public JSONObject getJSONFromUrl(String json) {
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			return null;
		}
	}
}
