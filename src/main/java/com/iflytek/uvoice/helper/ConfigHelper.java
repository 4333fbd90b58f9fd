/*
 * Returns the config the application last fetched, or null before the first successful fetch.
 */
package com.iflytek.uvoice.helper;

import com.iflytek.uvoice.UVoiceApplication;
import com.iflytek.uvoice.http.result.config.CommonConfig;

public class ConfigHelper {
	public static CommonConfig getConfig() {
		return UVoiceApplication.getInstance().config;
	}
}
