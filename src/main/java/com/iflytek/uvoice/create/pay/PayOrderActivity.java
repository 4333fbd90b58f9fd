/*
 * Hosts the pay-order screen. It builds a PayFragmentPresenter only when the intent's "payorder"
 * extra holds a non-null order, and passes that order with the "workid" extra to it. The title's
 * right action opens a contact page. Going back is blocked while the presenter reports a payment
 * in progress.
 */
package com.iflytek.uvoice.create.pay;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.common.util.StringUtil;
import com.iflytek.commonactivity.BasePresenter;
import com.iflytek.commonactivity.BaseTitleActivity;
import com.iflytek.uvoice.helper.ConfigHelper;
import com.iflytek.uvoice.http.result.config.CommonConfig;
import com.iflytek.uvoice.http.result.pay.PayOrderInfo;
import com.iflytek.uvoice.res.CommonH5Activity;
import com.iflytek.uvoice.user.UserUrlHelper;
import com.uvoice.ttshelper.R;

public class PayOrderActivity extends BaseTitleActivity {
	
	private PayFragmentPresenter payFragmentPresenter;
	
	protected int getContentType() {
		return 2;
	}
	
	/**
	 * Returns null when the "payorder" extra is missing or its order is null; payFragmentPresenter
	 * then stays null, which the other methods check for.
	 */
	protected BasePresenter createContentFragment() {
		PayFragmentPresenter presenter = null;
		
		PayOrderInfo payOrderInfo = (PayOrderInfo)getIntent().getSerializableExtra("payorder");
		if (payOrderInfo != null && payOrderInfo.order != null) {
			String workId = getIntent().getStringExtra("workid");
			payFragmentPresenter = new PayFragmentPresenter(this, getApplication(), this, payOrderInfo, workId);
			presenter = payFragmentPresenter;
		}
		
		return presenter;
	}
	
	/**
	 * Uses the contact URL from the config when it is non-empty, otherwise the bundled string
	 * resource, and adds the user parameters before opening it in the H5 activity.
	 */
	protected void openContactUs() {		
		CommonConfig config = ConfigHelper.getConfig();
		String url = getString(R.string.contactsus_url);
		if (config != null && StringUtil.isNotEmpty(config.contactUrl)) {
			url = config.contactUrl;
		}
		
		Intent intent = new Intent(this, CommonH5Activity.class);		
		intent.putExtra("link_url", UserUrlHelper.appendParams(url, this));	
		intent.putExtra("title", getString(R.string.settings_contactsus));
		intent.putExtra("right_action", 3);
		intent.putExtra("righttv_text", "留言");
		launchActivity(intent);
		
		if (payFragmentPresenter != null) {
			payFragmentPresenter.refresh();
		}
	}

	/**
	 * While a payment is in progress, back presses are silently dropped.
	 */
	public void goBack() {
		if (payFragmentPresenter == null || !payFragmentPresenter.isPaying()) {
			super.goBack();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rightTitleView.setText("反馈");
	}
}
