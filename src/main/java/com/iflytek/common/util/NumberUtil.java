/*
 * Parses a decimal int, returning 0 for null, empty, malformed or out-of-range text instead of
 * throwing.
 */
package com.iflytek.common.util;

public class NumberUtil {
	public static int parseInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
