package com.iflytek.common.util;

public class NumberUtil {
	/**
	 * Returns 0 for null or text that is not a whole number.
	 */
	public static int parseInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
