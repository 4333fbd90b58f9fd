/*
 * Builds an order string from the arguments and runs the blocking PayTask.pay on a new thread,
 * then reports back on the UI thread. Status "9000" calls onSuccess, "6001" calls onCancel, and
 * anything else, including null, calls onError.
 */
package com.iflytek.uvoice.helper.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

public class AlipayHelper {
	public void pay(final Activity activity, String subject, String body, String orderNo, int orderType, String orderId, final PayHelper.Callback callback) {
		final String orderInfo = String.format("subject=%s&body=%s&out_trade_no=%s&order_type=%d&order_id=%s", subject, body, orderNo, orderType, orderId);
		new Thread(new Runnable() {
			public void run() {
				final String status = new PayTask().pay(orderInfo);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if ("9000".equals(status)) {
							callback.onSuccess();
						} else if ("6001".equals(status)) {
							callback.onCancel();
						} else {
							callback.onError();
						}
					}
				});
			}
		}).start();
	}
}
