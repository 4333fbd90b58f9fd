/*
 * Adds the app's version name to a URL as a query parameter.
 */
package com.iflytek.uvoice.user;

import android.content.Context;
import android.content.pm.PackageManager;

public class UserUrlHelper {
	public static String appendParams(String url, Context context) {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Uses & if the URL already has ?; a failed lookup sends an empty version.
		return url + (url.contains("?") ? "&" : "?") + "version=" + version;
	}
}
