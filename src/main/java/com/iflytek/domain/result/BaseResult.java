/*
 * Common reply fields; success means status equals "0000" exactly, so a missing status counts as
 * failure.
 */
package com.iflytek.domain.result;

import com.iflytek.network.http.HttpResult;

public class BaseResult extends HttpResult {
	public String status;
	public String message;

	public boolean isSuccess() {
		return "0000".equals(status);
	}

	public String getMessage() {
		return message;
	}
}
