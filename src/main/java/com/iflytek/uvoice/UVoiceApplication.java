/*
 * Application that registers itself as the global instance and then starts two background
 * requests: a config fetch, answered here, and an account refresh. config stays null until a
 * successful reply arrives on the main thread. A failed fetch leaves any earlier value in place.
 */
package com.iflytek.uvoice;

import android.app.Application;

import com.iflytek.network.http.HttpRequest;
import com.iflytek.network.http.HttpResult;
import com.iflytek.network.http.OnResultListener;
import com.iflytek.uvoice.http.result.config.CommonConfig;
import com.iflytek.uvoice.service.UVoiceService;

public class UVoiceApplication extends Application implements OnResultListener {

	private static UVoiceApplication instance;

	public CommonConfig config;

	public static UVoiceApplication getInstance() {
		return instance;
	}

	public void onCreate() {
		super.onCreate();
		instance = this;
		new HttpRequest(this, "config", CommonConfig.class).postRequest(this);
		UVoiceService.refreshAccount(this);
	}

	public void onResult(HttpResult result, int code) {
		if (code == 0 && ((CommonConfig)result).isSuccess()) {
			config = (CommonConfig)result;
		}
	}
}
