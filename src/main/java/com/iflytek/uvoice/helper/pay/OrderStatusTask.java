/*
 * Polls order_status for orderId, which must be set before start, until the reply carries a pay
 * order whose pay_status is "1". It uses PollTask's defaults of 10 tries, 2000 ms apart.
 */
package com.iflytek.uvoice.helper.pay;

import com.iflytek.domain.result.BaseResult;
import com.iflytek.network.http.HttpRequest;
import com.iflytek.uvoice.http.result.pay.CoinPayResult;

public class OrderStatusTask extends PollTask {
	public String orderId;

	protected HttpRequest createRequest() {
		return new HttpRequest(this, "order_status", CoinPayResult.class, "order_id", orderId);
	}

	protected boolean isComplete(BaseResult result) {
		CoinPayResult payResult = (CoinPayResult)result;
		return payResult.payOrder != null && payResult.payOrder.paySuccess();
	}
}
