/*
 * Serializable order passed between screens, with its speakers, discounts and work id. Speaker
 * lookups check bounds and return null outside them. Discounts are found by the pay type codes
 * "1", "2" and "3".
 */
package com.iflytek.uvoice.http.result.pay;

import com.iflytek.domain.bean.PayDiscount;
import com.iflytek.domain.bean.PayOrderSpeaker;

import java.io.Serializable;
import java.util.ArrayList;

public class PayOrderInfo implements Serializable {

	public static class Order implements Serializable {
		public String id;
		public String order_no;
		public String order_name;
		public String pay_status;
	}

	public Order order;
	public ArrayList<PayOrderSpeaker> speakers;
	public ArrayList<PayDiscount> discounts;
	public String works_id;

	public int getSpeakerCount() {
		return speakers != null ? speakers.size() : 0;
	}

	public PayOrderSpeaker getSpeaker(int index) {
		return index >= 0 && index < getSpeakerCount() ? speakers.get(index) : null;
	}

	private PayDiscount getDiscount(String payType) {
		if (discounts != null) {
			for (PayDiscount discount : discounts) {
				// The first match wins, so a later entry with the same pay type is never returned.
				if (payType.equals(discount.pay_type)) {
					return discount;
				}
			}
		}
		return null;
	}

	public PayDiscount getShengbiDiscount() {
		return getDiscount("1");
	}

	public PayDiscount getAlipayDiscount() {
		return getDiscount("2");
	}

	public PayDiscount getWeixinDiscount() {
		return getDiscount("3");
	}

	/**
	 * Paid means the order exists and its pay_status is exactly "1".
	 */
	public boolean paySuccess() {
		return order != null && "1".equals(order.pay_status);
	}
}
