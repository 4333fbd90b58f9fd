/*
 * Polls works_query for one work up to 60 times, PollTask's default of two seconds apart, until
 * progress reaches 100. Each unfinished reply passes its progress and remain_time to the
 * listener's onProgress.
 */
package com.iflytek.uvoice.create.output;

import com.iflytek.domain.result.BaseResult;
import com.iflytek.network.http.HttpRequest;
import com.iflytek.uvoice.helper.pay.PollTask;
import com.iflytek.uvoice.http.result.works.WorksQueryResult;

public class SynthesisProgressTask extends PollTask {
	private String workId;

	public SynthesisProgressTask(String workId) {
		this.workId = workId;
		maxCount = 60;
	}

	protected HttpRequest createRequest() {
		return new HttpRequest(this, "works_query", WorksQueryResult.class, "works_id", workId);
	}

	protected boolean isComplete(BaseResult result) {
		WorksQueryResult.Works works = ((WorksQueryResult)result).works;
		if (works.progress >= 100) {
			return true;
		}
		listener.onProgress(works.progress, works.remain_time);
		return false;
	}
}
