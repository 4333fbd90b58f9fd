/*
 * Logs each event at info level under the tag StatsHelper, as the id, a space and the values map;
 * onEvent passes null, so the line ends in "null".
 */
package com.iflytek.utility;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Analytics stand-in: writes each event to the log.
 */
public class StatsHelper {
	public static void onEvent(Context context, String id) {
		onEventWithValues(context, id, null);
	}

	public static void onEventWithValues(Context context, String id, Map<String, Object> values) {
		Log.i("StatsHelper", id + " " + values);
	}
}
