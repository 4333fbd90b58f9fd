/*
 * Saves a work's audio to the app files directory as workName.mp3. When export gets an audio URL,
 * it downloads on a new thread. Otherwise it first queries works_query, reports the URL it finds
 * to the listener, and calls export again with that URL. The outcome appears as a toast on the UI
 * thread unless cancel was called first. cancel also stops a pending query's callback, but a
 * download already running continues.
 */
package com.iflytek.uvoice.create.output;

import android.app.Activity;
import android.widget.Toast;

import com.iflytek.common.util.StringUtil;
import com.iflytek.network.http.HttpRequest;
import com.iflytek.network.http.HttpResult;
import com.iflytek.network.http.OnResultListener;
import com.iflytek.uvoice.http.result.works.WorksQueryResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class WorksExporter implements OnResultListener, Runnable {

	public interface Listener {
		public void onAudioUrl(String audioUrl);
	}

	public String workName;
	public String speakerName;
	public String speakerPoster;

	private Activity activity;
	private Listener listener;
	private HttpRequest request;
	private String audioUrl;
	private volatile boolean cancelled;

	public WorksExporter(Activity activity) {
		this.activity = activity;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void export(String audioUrl, String workId) {
		this.audioUrl = audioUrl;
		if (StringUtil.isNotEmpty(audioUrl)) {
			new Thread(this).start();
		} else {
			request = new HttpRequest(this, "works_query", WorksQueryResult.class, "works_id", workId);
			request.postRequest(activity);
		}
	}

	public void cancel() {
		cancelled = true;
		if (request != null) {
			request.cancel();
		}
	}

	public void onResult(HttpResult result, int code) {
		WorksQueryResult.Works works = ((WorksQueryResult)result).works;
		// A failed query still delivers a result parsed from "{}", so works is null and the
		// failure toast is shown.
		if (works != null && StringUtil.isNotEmpty(works.getAudioUrl())) {
			listener.onAudioUrl(works.getAudioUrl());
			export(works.getAudioUrl(), null);
		} else {
			showMessage("导出失败");
		}
	}

	public void run() {
		// workName must be set before export; if it is null, the file is named null.mp3.
		File file = new File(activity.getFilesDir(), workName + ".mp3");
		String message = "已导出到" + file;
		try (InputStream in = new URL(audioUrl).openStream(); FileOutputStream out = new FileOutputStream(file)) {
			in.transferTo(out);
		} catch (Exception e) {
			message = "导出失败";
		}
		showMessage(message);
	}

	private void showMessage(final String message) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (!cancelled) {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
