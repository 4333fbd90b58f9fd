/*
 * Swaps fragments into the held activity's content_container, replacing whatever is there; the
 * commit is asynchronous, so the fragment attaches later.
 */
package com.iflytek.commonactivity;

import android.app.Activity;
import android.app.Fragment;

import com.uvoice.ttshelper.R;

public class BasePresenter {
	protected Activity activity;

	public BasePresenter(Activity activity) {
		this.activity = activity;
	}

	protected void showFragment(Fragment fragment) {
		activity.getFragmentManager().beginTransaction().replace(R.id.content_container, fragment).commit();
	}
}
