/*
 * Synthesis status of a work.
 */
package com.iflytek.uvoice.http.result.works;

import com.iflytek.domain.result.BaseResult;

public class WorksQueryResult extends BaseResult {

	public static class Works {
		public int progress;
		public int remain_time;
		public String audio_url;

		public String getAudioUrl() {
			return audio_url;
		}
	}

	public Works works;

	/**
	 * From 60 seconds up, the time is split into minutes and seconds: 100 gives 1分40秒, and 50
	 * gives 50秒.
	 */
	public static String formatTime(int seconds) {
		if (seconds < 60) {
			return seconds + "秒";
		}
		return seconds / 60 + "分" + seconds % 60 + "秒";
	}
}
