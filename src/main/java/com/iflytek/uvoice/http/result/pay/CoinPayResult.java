/*
 * Coin payment reply carrying the pay order, null when the reply has none.
 */
package com.iflytek.uvoice.http.result.pay;

import com.iflytek.domain.result.BaseResult;

public class CoinPayResult extends BaseResult {
	public PayOrderInfo payOrder;
}
