/*
 * Drives the pay screen's fragments. The constructor puts the order into an arguments bundle and
 * shows the platform fragment at once. onPaySuccess then swaps in a success fragment carrying a
 * copy of that bundle plus the work id. isPaying is true only while the platform fragment is
 * visible and its confirm flag is set.
 */
package com.iflytek.uvoice.create.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.iflytek.commonactivity.BasePresenter;
import com.iflytek.uvoice.http.result.pay.PayOrderInfo;
import com.iflytek.uvoice.service.UVoiceService;

public class PayFragmentPresenter extends BasePresenter implements PayOrderPlatformFragment.PayOrderCallback {

	private Bundle params = new Bundle();
	private PayOrderPlatformFragment platformFragment = new PayOrderPlatformFragment();

	public PayFragmentPresenter(Context context, Application application, Activity activity, PayOrderInfo payOrder, String workId) {
		super(activity);
		params.putSerializable("payorder", payOrder);
		platformFragment.setArguments(params);
		platformFragment.setPayCallback(this);
		showFragment(platformFragment);
	}

	public void onPayOptionChanged(PayOption selectedOption) {
	}

	public void onPaySuccess(String workId) {
		PayOrderSuccessFragment fragment = new PayOrderSuccessFragment();
		// Copying the bundle keeps the workid key out of the platform fragment's own arguments.
		fragment.setArguments(new Bundle(params));
		fragment.getArguments().putString("workid", workId);
		showFragment(fragment);
	}

	public boolean isPaying() {
		return platformFragment.isVisible() && platformFragment.confirmClicked;
	}

	public void refresh() {
		UVoiceService.refreshAccount(activity);
	}
}
