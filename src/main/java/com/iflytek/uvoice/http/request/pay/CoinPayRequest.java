/*
 * Request for coin_pay with a single order_id parameter, parsed into a CoinPayResult.
 */
package com.iflytek.uvoice.http.request.pay;

import com.iflytek.network.http.HttpRequest;
import com.iflytek.network.http.OnResultListener;
import com.iflytek.uvoice.http.result.pay.CoinPayResult;

public class CoinPayRequest extends HttpRequest {
	public CoinPayRequest(OnResultListener listener, String orderId) {
		super(listener, "coin_pay", CoinPayResult.class, "order_id", orderId);
	}
}
