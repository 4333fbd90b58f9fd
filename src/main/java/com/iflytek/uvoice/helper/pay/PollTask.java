/*
 * Repeats a request until the subclass's isComplete says it is done. A main-looper Handler runs
 * each later attempt. start resets the counter and sends the first request at once. Each
 * successful reply that is not complete counts as one try and schedules the next request after
 * interval milliseconds. A network error or a non-success reply ends polling with onFailed, and
 * reaching maxCount ends it with onTimeout.
 */
package com.iflytek.uvoice.helper.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.domain.result.BaseResult;
import com.iflytek.network.http.HttpRequest;
import com.iflytek.network.http.HttpResult;
import com.iflytek.network.http.OnResultListener;

public abstract class PollTask implements OnResultListener, Runnable {

	public interface Listener {
		public void onProgress(int progress, int total);
		public void onComplete(BaseResult result, PollTask task);
		public void onFailed(PollTask task);
		public void onTimeout(PollTask task);
	}

	public int interval = 2000;
	public int maxCount = 10;

	protected Listener listener;
	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());
	private HttpRequest request;
	private int count;

	protected abstract HttpRequest createRequest();

	protected abstract boolean isComplete(BaseResult result);

	public void start(Context context, Listener listener) {
		this.context = context;
		this.listener = listener;
		count = 0;
		run();
	}

	public void stop() {
		handler.removeCallbacks(this);
		if (request != null) {
			request.cancel();
		}
	}

	public void run() {
		request = createRequest();
		request.postRequest(context);
	}

	public void onResult(HttpResult t, int code) {
		BaseResult result = (BaseResult)t;
		if (code != 0 || !result.isSuccess()) {
			listener.onFailed(this);
		} else if (isComplete(result)) {
			listener.onComplete(result, this);
		} else if (++count >= maxCount) {
			listener.onTimeout(this);
		} else {
			handler.postDelayed(this, interval);
		}
	}
}
