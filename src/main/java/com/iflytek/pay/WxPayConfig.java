/*
 * Three process-wide static action strings, null until assigned.
 */
package com.iflytek.pay;

public class WxPayConfig {
	public static String successAction;
	public static String errorAction;
	public static String cancelAction;
}
