/*
 * Base for fragments that build their view in onCreateContentView and share toast, wait-dialog and
 * animated launch helpers. The host activity is cached in onCreate, and every helper uses it, so
 * they can only be called once the fragment has been created. At most one LoadingDialog is held at
 * a time: showing a new one dismisses the old one. Cancelling it calls onCancel, which does
 * nothing here and is meant for subclasses to override.
 */
package com.iflytek.commonactivity;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.iflytek.controlview.dialog.LoadingDialog;
import com.uvoice.ttshelper.R;

public abstract class BaseFragment extends Fragment implements DialogInterface.OnCancelListener {

	protected Activity activity;
	private LoadingDialog waitDialog;

	protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public void onCreate(Bundle savedInstanceState) {
		activity = getActivity();
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onCreateContentView(inflater, container, savedInstanceState);
	}

	public void showToast(int resId) {
		showMessage(getString(resId));
	}

	public void showMessage(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * requestId is stored on the new dialog, so an onCancel override can read it back through
	 * LoadingDialog.getRequestId and tell which wait was cancelled.
	 */
	public void showWaitDialog(boolean cancelOnTouchOutside, int timeout, int requestId) {
		dismissWaitDialog();
		waitDialog = new LoadingDialog(activity, requestId);
		waitDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		waitDialog.setOnCancelListener(this);
		waitDialog.show();
	}

	public void dismissWaitDialog() {
		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
	}

	public void onCancel(DialogInterface dialog) {
	}

	public void launchActivity(Intent intent) {
		// A request code of -1 tells Android that no result is wanted, so onActivityResult is not
		// called for this launch.
		launchActivityForResult(intent, -1, R.anim.push_left_in, R.anim.push_right_out);
	}

	public void launchActivityForResult(Intent intent, int requestCode, int enterAnim, int exitAnim) {
		startActivityForResult(intent, requestCode);
		// This runs right after the start call so that the given enter and exit animations apply
		// to this transition.
		activity.overridePendingTransition(enterAnim, exitAnim);
	}
}
