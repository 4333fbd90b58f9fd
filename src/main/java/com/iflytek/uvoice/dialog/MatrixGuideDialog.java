/*
 * Guide dialog with a continue button, which calls the listener, and an update button, which opens
 * url through AppUtil.openUrl. The constructor logs a stats event with the scene and type, so the
 * event is recorded even if the dialog is never shown. Dismissing it any other way calls neither
 * path.
 */
package com.iflytek.uvoice.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.iflytek.common.system.AppUtil;
import com.iflytek.utility.StatsHelper;

public class MatrixGuideDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public interface OnContinueListener {
		public void onContinue();
	}

	private String url;
	private OnContinueListener listener;

	public MatrixGuideDialog(Activity activity, String message, String continueText, String updateText, int type, String url, String scene, OnContinueListener listener) {
		super(activity);
		this.url = url;
		this.listener = listener;
		setMessage(message);
		setButton(BUTTON_POSITIVE, continueText, this);
		setButton(BUTTON_NEUTRAL, updateText, this);
		StatsHelper.onEvent(activity, "matrix_guide scene=" + scene + " type=" + type);
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			listener.onContinue();
		} else {
			AppUtil.openUrl(getContext(), url);
		}
	}
}
