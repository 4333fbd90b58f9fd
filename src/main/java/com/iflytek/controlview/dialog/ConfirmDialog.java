/*
 * Two-button alert dialog that sends a positive click to Listener.onPositive and any other button
 * to onNegative. The shorter constructor fills in default confirm and cancel labels. setListener
 * must be called before a button can be pressed, because onClick uses the listener directly.
 */
package com.iflytek.controlview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public interface Listener {
		public void onPositive();
		public void onNegative();
	}

	private Listener listener;

	public ConfirmDialog(Context context, String message, String title, boolean cancelable) {
		this(context, message, title, "确定", "取消", cancelable);
	}

	public ConfirmDialog(Context context, String message, String title, String positive, String negative, boolean cancelable) {
		super(context);
		setMessage(message);
		setTitle(title);
		setButton(BUTTON_POSITIVE, positive, this);
		setButton(BUTTON_NEGATIVE, negative, this);
		setCancelable(cancelable);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			listener.onPositive();
		} else {
			listener.onNegative();
		}
	}
}
