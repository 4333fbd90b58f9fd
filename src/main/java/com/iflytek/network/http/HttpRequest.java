/*
 * Posts the params map as a JSON body to server_url plus command on a new thread, then parses the
 * reply into resultClass with Gson. The listener gets the result on the main thread. postRequest
 * must be called before run, because it builds the URL. On any failure a result parsed from "{}"
 * is still delivered, with code 2 for a socket timeout and 1 otherwise. cancel only stops the
 * callback; the connection itself runs to the end.
 */
package com.iflytek.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.uvoice.ttshelper.R;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;

public class HttpRequest implements Runnable {

	private static final Gson gson = new Gson();

	private OnResultListener listener;
	private String command;
	private Class<? extends HttpResult> resultClass;
	private HashMap<Object, Object> params = new HashMap<Object, Object>();
	private String url;
	private volatile boolean cancelled;

	public HttpRequest(OnResultListener listener, String command, Class<? extends HttpResult> resultClass, Object... params) {
		this.listener = listener;
		this.command = command;
		this.resultClass = resultClass;
		// Params come as alternating keys and values and must have an even count; for example
		// ("order_id", "1001", "action", 2) becomes {order_id=1001, action=2}.
		for (int i = 0; i < params.length; i += 2) {
			this.params.put(params[i], params[i + 1]);
		}
	}

	public void postRequest(Context context) {
		url = context.getString(R.string.server_url) + command;
		new Thread(this).start();
	}

	public void cancel() {
		cancelled = true;
	}

	public void run() {
		int code = 0;
		HttpResult result;
		try {
			HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.getOutputStream().write(gson.toJson(params).getBytes("UTF-8"));
			result = gson.fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), resultClass);
		} catch (Exception e) {
			code = e instanceof SocketTimeoutException ? 2 : 1;
			result = gson.fromJson("{}", resultClass);
		}
		// request is transient, so Gson neither fills nor writes it; it is set here after parsing
		// so that listeners can call getRequest.
		result.request = this;
		final HttpResult answer = result;
		final int answerCode = code;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!cancelled) {
					listener.onResult(answer, answerCode);
				}
			}
		});
	}
}
