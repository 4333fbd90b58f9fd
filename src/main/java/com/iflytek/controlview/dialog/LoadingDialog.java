/*
 * Progress dialog that carries the id of the request it waits for, so a cancel handler can read it
 * back with getRequestId.
 */
package com.iflytek.controlview.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {
	private int requestId;

	public LoadingDialog(Context context, int requestId) {
		super(context);
		this.requestId = requestId;
	}

	public int getRequestId() {
		return requestId;
	}
}
