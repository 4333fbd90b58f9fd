/*
 * Serializable discount entry; PayOrderInfo picks one by matching pay_type.
 */
package com.iflytek.domain.bean;

import java.io.Serializable;

public class PayDiscount implements Serializable {
	public String pay_type;
	public String pay_amount;

	public String getPay_amount() {
		return pay_amount;
	}
}
