/*
 * Request for order_query by order number, action and order type; the reply is read as a plain
 * BaseResult, so only status and message come back.
 */
package com.iflytek.uvoice.http.request.pay;

import com.iflytek.domain.result.BaseResult;
import com.iflytek.network.http.HttpRequest;
import com.iflytek.network.http.OnResultListener;

public class OrderQueryRequest extends HttpRequest {
	public OrderQueryRequest(OnResultListener listener, String orderNo, int action, int orderType) {
		super(listener, "order_query", BaseResult.class, "order_no", orderNo, "action", action, "order_type", orderType);
	}
}
