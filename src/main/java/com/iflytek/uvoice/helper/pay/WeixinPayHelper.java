/*
 * Asks wx_pay for payment info on an order and routes the reply to the callback. Success passes
 * the parsed result. A transport failure passes a localized timeout or network message, and a
 * refused reply passes the server's message. cancel needs requestPay to have run first, and it
 * only stops the callback.
 */
package com.iflytek.uvoice.helper.pay;

import android.app.Activity;

import com.iflytek.network.http.HttpRequest;
import com.iflytek.network.http.HttpResult;
import com.iflytek.network.http.OnResultListener;
import com.iflytek.uvoice.http.result.pay.WeixinPayResult;
import com.uvoice.ttshelper.R;

public class WeixinPayHelper implements OnResultListener {

	public interface Callback {
		public void onPayInfo(WeixinPayResult payResult);
		public void onPayError(String errorType);
	}

	private Activity activity;
	private Callback callback;
	private HttpRequest request;

	public void requestPay(Activity activity, String orderId, int action, int orderType, Callback callback) {
		this.activity = activity;
		this.callback = callback;
		request = new HttpRequest(this, "wx_pay", WeixinPayResult.class, "order_id", orderId, "action", action, "order_type", orderType);
		request.postRequest(activity);
	}

	public void cancel() {
		request.cancel();
	}

	public void onResult(HttpResult result, int code) {
		WeixinPayResult payResult = (WeixinPayResult)result;
		if (code != 0) {
			// Code 2 is what HttpRequest reports for a socket timeout; 1 covers any other failure.
			callback.onPayError(activity.getString(code == 2 ? R.string.network_timeout : R.string.network_exception_retry_later));
		} else if (payResult.isSuccess()) {
			callback.onPayInfo(payResult);
		} else {
			callback.onPayError(payResult.getMessage());
		}
	}
}
