/*
 * Callback for a payment's outcome: success, error or cancel.
 */
package com.iflytek.uvoice.helper.pay;

public class PayHelper {
	public interface Callback {
		public void onSuccess();
		public void onError();
		public void onCancel();
	}
}
