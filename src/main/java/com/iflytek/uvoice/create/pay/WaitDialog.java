/*
 * Dialog shown while a payment is finished outside the app. The positive button asks the callback
 * to query the order, and any other button asks it to pay again.
 */
package com.iflytek.uvoice.create.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class WaitDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public interface Callback {
		public void onRepay();
		public void onQuery();
	}

	private Callback callback;

	public WaitDialog(Context context, int theme, Callback callback) {
		super(context, theme);
		this.callback = callback;
		setMessage("请在微信中完成支付");
		setButton(BUTTON_POSITIVE, "已完成支付", this);
		setButton(BUTTON_NEGATIVE, "重新支付", this);
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			callback.onQuery();
		} else {
			callback.onRepay();
		}
	}
}
