package com.iflytek.network.http;

/**
 * code: 0 answered, 1 network error, 2 timeout.
 */
public interface OnResultListener {
	public void onResult(HttpResult result, int code);
}
