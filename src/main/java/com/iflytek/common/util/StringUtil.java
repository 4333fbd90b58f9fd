/*
 * True only for a non-null string with at least one character; a string of spaces counts as not
 * empty.
 */
package com.iflytek.common.util;

public class StringUtil {
	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}
}
