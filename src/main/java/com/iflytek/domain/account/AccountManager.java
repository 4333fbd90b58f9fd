/*
 * Process-wide singleton whose public balance is written by UVoiceService.refreshAccount after a
 * successful reply.
 */
package com.iflytek.domain.account;

public class AccountManager {
	private static final AccountManager instance = new AccountManager();

	public int balance;

	public static AccountManager getInstance() {
		return instance;
	}
}
