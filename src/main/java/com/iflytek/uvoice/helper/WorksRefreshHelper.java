/*
 * Process-wide singleton holding one needRefresh flag, false until set.
 */
package com.iflytek.uvoice.helper;

public class WorksRefreshHelper {
	private static final WorksRefreshHelper instance = new WorksRefreshHelper();

	public boolean needRefresh;

	public static WorksRefreshHelper getInstance() {
		return instance;
	}
}
