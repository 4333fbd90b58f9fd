/*
 * Holds the pay URL carried in a payment result, beyond BaseResult's fields.
 */
package com.iflytek.uvoice.http.result.pay;

import com.iflytek.domain.result.BaseResult;

public class WeixinPayResult extends BaseResult {
	public String payUrl;
}
