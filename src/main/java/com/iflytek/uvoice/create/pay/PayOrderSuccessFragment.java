/*
 * Shows the paid order and polls synthesis progress for the work whose id comes in the "workid"
 * argument. onCreate reads the arguments; onCreateContentView binds the order, starts the
 * SynthesisProgressTask and marks works for refresh. Poll completion stores the audio URL and
 * enables the output button, whose click exports the work through WorksExporter. The other buttons
 * open My Works or finish with RESULT_OK, and onDestroy stops both the poll and the export.
 */
package com.iflytek.uvoice.create.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iflytek.common.util.StringUtil;
import com.iflytek.commonactivity.BaseFragment;
import com.iflytek.domain.bean.PayOrderSpeaker;
import com.iflytek.domain.result.BaseResult;
import com.iflytek.utility.image.ImageLoader;
import com.iflytek.uvoice.create.output.SynthesisProgressTask;
import com.iflytek.uvoice.create.output.WorksExporter;
import com.iflytek.uvoice.helper.WorksRefreshHelper;
import com.iflytek.uvoice.helper.pay.PollTask;
import com.iflytek.uvoice.http.result.pay.PayOrderInfo;
import com.iflytek.uvoice.http.result.works.WorksQueryResult;
import com.iflytek.uvoice.res.HometabActivity;
import com.iflytek.uvoice.user.MyWorksActivity;
import com.uvoice.ttshelper.R;

public class PayOrderSuccessFragment extends BaseFragment implements View.OnClickListener {
	
	private View outputButton;
	private View goMyWorksButton;
	private View continueButton;
	
	private TextView orderNameText;
	private TextView wordsNumberText;
	private SimpleDraweeView anchorHeader;
	private TextView anchorNameText;
	
	private ProgressBar progressBar;
	private TextView percentText;
	private TextView remainingTimeText;
	private TextView tipText;
	
	private PayOrderInfo payOrder;
	private String workId;
	
	private SynthesisProgressTask progressTask;
	
	/**
	 * Set when the progress poll completes, and again by the exporter's onAudioUrl callback; it is
	 * the URL passed to the next export.
	 */
	private String audioUrl;
	private WorksExporter saveWorkTask;
	
	private void bindOrderInfo() {
		if (payOrder != null && payOrder.order != null && payOrder.order.order_name != null) {
			orderNameText.setText(payOrder.order.order_name);
		}
		
		if (payOrder != null && payOrder.speakers != null && payOrder.getSpeakerCount() > 0) {
			PayOrderSpeaker anchor = payOrder.getSpeaker(0);
			anchorNameText.setText(anchor.speaker_name);
			wordsNumberText.setText(String.format("字数: %s字", anchor.total_words));
			if (StringUtil.isNotEmpty(anchor.speaker_poster)) {
				ImageLoader.load(anchorHeader, anchor.speaker_poster);
			}
		}
	}
	
	private void startProgressTask() {
		// An existing task is reused rather than recreated; stopProgressTask clears the field so
		// that the next start builds a new one.
		if (progressTask == null) {
			progressTask = new SynthesisProgressTask(workId);
		}
		
		progressTask.start(activity, new PollTask.Listener() {

			@Override
			public void onProgress(int progress, int remainTime) {
				progressBar.setProgress(progress);
				percentText.setText("已完成" + progress + "%");
				// A remaining time of zero or less hides the estimate instead of showing it.
				if (remainTime <= 0) {
					remainingTimeText.setVisibility(View.GONE);
				} else {
					remainingTimeText.setVisibility(View.VISIBLE);
					remainingTimeText.setText(String.format("预计还要%s", WorksQueryResult.formatTime(remainTime)));
				}
			}

			@Override
			public void onComplete(BaseResult t, PollTask task) {
				stopProgressTask();
				// The result is cast to WorksQueryResult, so the poll must deliver that type. Its
				// audio URL is what a later export starts from.
				WorksQueryResult queryResult = (WorksQueryResult)t;
				audioUrl = queryResult.works.getAudioUrl();
				
				progressBar.setProgress(100);
				tipText.setText(R.string.output_complete_tip);
				percentText.setText("100%");
				outputButton.setEnabled(true);
				remainingTimeText.setText("已合成");
			}

			@Override
			public void onFailed(PollTask task) {
				// On failure or timeout the poll just stops; the output button is not enabled
				// here.
				stopProgressTask();
			}

			@Override
			public void onTimeout(PollTask task) {
				stopProgressTask();
			}
			
		});
	}
	
	private void stopProgressTask() {
		if (progressTask != null) {
			progressTask.stop();
			progressTask = null;
		}
	}
	
	private void startSaveWork() {
		// Any running export is cancelled first, so only one WorksExporter is active. Its name
		// comes from the order name, and the speaker details are added only when a first speaker
		// exists.
		cancelSaveWork();
		saveWorkTask = new WorksExporter(activity);
		if (payOrder != null) {
			saveWorkTask.workName = payOrder.order != null ? payOrder.order.order_name : null;
			PayOrderSpeaker anchor = payOrder.getSpeaker(0);
			if (anchor != null) {
				saveWorkTask.speakerName = anchor.speaker_name;
				saveWorkTask.speakerPoster = anchor.speaker_poster;
			}
		}
		saveWorkTask.setListener(new WorksExporter.Listener() {

			@Override
			public void onAudioUrl(String audioUrl) {
				PayOrderSuccessFragment.this.audioUrl = audioUrl;
			}
			
		});
		saveWorkTask.export(audioUrl, workId);
	}
	
	private void cancelSaveWork() {
		if (saveWorkTask != null) {
			saveWorkTask.cancel();
			saveWorkTask = null;
		}
	}
	
	private void goToMyWorks() {
		// The home activity opens on its mine tab with My Works on top of it, and this activity
		// finishes.
		Intent intent = new Intent(activity, HometabActivity.class);
		intent.putExtra("key_switch_tab_mine", true);
		
		startActivity(intent);
		
		Intent i = new Intent(activity, MyWorksActivity.class);
		launchActivity(i);
		activity.finish();
	}
	
	private void finishWithResult() {
		// Returns RESULT_OK to whichever activity started this one, then closes it.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.payorder_success_layout, null);
		
		outputButton = view.findViewById(R.id.outputworks);
		goMyWorksButton = view.findViewById(R.id.go_mywork);
		continueButton = view.findViewById(R.id.create_continue);
		
		orderNameText = view.findViewById(R.id.order_name);
		anchorHeader = view.findViewById(R.id.anchor_header);
		anchorNameText = view.findViewById(R.id.anchor_name);
		wordsNumberText = view.findViewById(R.id.words_number);
		
		progressBar = view.findViewById(R.id.output_progressbar);
		percentText = view.findViewById(R.id.output_percent);
		remainingTimeText = view.findViewById(R.id.output_total_time);
		tipText = view.findViewById(R.id.output_tip);
		
		bindOrderInfo();
		startProgressTask();
		
		outputButton.setOnClickListener(this);
		goMyWorksButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		
		// Marks the works list for refresh, since a paid work now exists.
		WorksRefreshHelper.getInstance().needRefresh = true;
		
		return view;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle params = getArguments();
		if (params != null) {
			payOrder = (PayOrderInfo)params.getSerializable("payorder");
			workId = params.getString("workid");
		}
	}
	
	public void onDestroy() {
		super.onDestroy();
		
		// The poll and the export both run past the view, so they are stopped here to avoid
		// callbacks into a destroyed fragment.
		stopProgressTask();
		cancelSaveWork();
	}

	public void onClick(View view) {
		if (outputButton == view) {
			startSaveWork();
		}  else if (goMyWorksButton == view) {
			goToMyWorks();
		} else if (continueButton == view) {
			finishWithResult();
		}
	}
}
