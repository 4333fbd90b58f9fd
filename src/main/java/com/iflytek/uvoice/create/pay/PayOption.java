/*
 * One payment choice: type code, label, icon resource and the matching discount, which may be
 * null.
 */
package com.iflytek.uvoice.create.pay;

import com.iflytek.domain.bean.PayDiscount;

public class PayOption {
	public String type;
	public String name;
	public int icon;
	public PayDiscount discount;

	public PayOption(String type, String name, int icon, PayDiscount discount) {
		this.type = type;
		this.name = name;
		this.icon = icon;
		this.discount = discount;
	}
}
