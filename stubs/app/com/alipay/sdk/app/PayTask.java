package com.alipay.sdk.app;

/**
 * Stand-in for the Alipay SDK (billing is not rebuilt): every payment answers resultStatus, "6001"
 * (cancelled, unpaid) unless a test's own call sets it.
 */
public class PayTask {
	public static String resultStatus = "6001";

	public String pay(String orderInfo) {
		return resultStatus;
	}
}
