package com.iflytek.pay;

/**
 * The local broadcast actions under which WeChat pay results are sent.
 */
public class WxPayConfig {
	public static String successAction;
	public static String errorAction;
	public static String cancelAction;
}
