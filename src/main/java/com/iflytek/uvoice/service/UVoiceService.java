/*
 * Fetches the account, and only when the reply has code 0 and a success status, copies its balance
 * into AccountManager on the main thread; failures leave the old balance.
 */
package com.iflytek.uvoice.service;

import android.content.Context;

import com.iflytek.domain.account.AccountManager;
import com.iflytek.domain.result.BaseResult;
import com.iflytek.network.http.HttpRequest;
import com.iflytek.network.http.HttpResult;
import com.iflytek.network.http.OnResultListener;

public class UVoiceService {

	public static class AccountResult extends BaseResult {
		public int balance;
	}

	public static void refreshAccount(Context context) {
		new HttpRequest(new OnResultListener() {
			public void onResult(HttpResult result, int code) {
				if (code == 0 && ((AccountResult)result).isSuccess()) {
					AccountManager.getInstance().balance = ((AccountResult)result).balance;
				}
			}
		}, "account", AccountResult.class).postRequest(context);
	}
}
