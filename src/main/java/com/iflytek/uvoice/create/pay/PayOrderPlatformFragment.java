/*
 * Lets the user pay the order from the "payorder" argument with coins, WeChat or Alipay, then
 * confirms the payment. A coin payment is a single CoinPayRequest, whose success goes to the
 * PayOrderCallback. Alipay and WeChat first finish their external flow, then run an
 * OrderQueryRequest; when that succeeds, an OrderStatusTask poll runs, and its completion opens My
 * Works. onResult routes each HTTP result by comparing its request with coinPayTask or queryTask,
 * and poll callbacks are acted on only for the current payWaitTask. WeChat outcomes arrive as
 * local broadcasts, whose action names onResume writes into WxPayConfig and PayResultReceiver
 * matches.
 */
package com.iflytek.uvoice.create.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iflytek.common.system.AppUtil;
import com.iflytek.common.util.NumberUtil;
import com.iflytek.common.util.StringUtil;
import com.iflytek.commonactivity.BaseFragment;
import com.iflytek.controlview.dialog.ConfirmDialog;
import com.iflytek.controlview.dialog.LoadingDialog;
import com.iflytek.domain.account.AccountManager;
import com.iflytek.domain.bean.PayDiscount;
import com.iflytek.domain.bean.PayOrderSpeaker;
import com.iflytek.domain.result.BaseResult;
import com.iflytek.network.http.HttpResult;
import com.iflytek.network.http.OnResultListener;
import com.iflytek.pay.WxPayConfig;
import com.iflytek.utility.StatsHelper;
import com.iflytek.utility.image.ImageLoader;
import com.iflytek.uvoice.UVoiceApplication;
import com.iflytek.uvoice.dialog.MatrixGuideDialog;
import com.iflytek.uvoice.helper.pay.AlipayHelper;
import com.iflytek.uvoice.helper.pay.OrderStatusTask;
import com.iflytek.uvoice.helper.pay.PayHelper;
import com.iflytek.uvoice.helper.pay.PollTask;
import com.iflytek.uvoice.helper.pay.WeixinPayHelper;
import com.iflytek.uvoice.http.request.pay.CoinPayRequest;
import com.iflytek.uvoice.http.request.pay.OrderQueryRequest;
import com.iflytek.uvoice.http.result.config.CommonConfig;
import com.iflytek.uvoice.http.result.pay.CoinPayResult;
import com.iflytek.uvoice.http.result.pay.PayOrderInfo;
import com.iflytek.uvoice.http.result.pay.WeixinPayResult;
import com.iflytek.uvoice.res.HometabActivity;
import com.iflytek.uvoice.service.UVoiceService;
import com.iflytek.uvoice.user.MyWorksActivity;
import com.iflytek.uvoice.user.RechargeActivity;
import com.uvoice.ttshelper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayOrderPlatformFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, 
		OnResultListener, PayOptionAdapter.Listener, PollTask.Listener, WeixinPayHelper.Callback {

	/**
	 * onPayOptionChanged fires each time the confirm text is refreshed. onPaySuccess fires only
	 * after a successful coin payment and receives the order's works_id.
	 */
	public interface PayOrderCallback {
		public void onPayOptionChanged(PayOption selectedOption);
		public void onPaySuccess(String workId);
	}
	
	/**
	 * Checks whether the WeChat app package is installed. The same check decides whether the
	 * WeChat option is listed at all.
	 */
	public static boolean isWeixinInstalled(Context context) {
	   return AppUtil.isAppInstalled(context, "com.tencent.mm");
	}
	
	public static void showWeixinDownloadDialog(Context context, String message) {
		ConfirmDialog dialog = new ConfirmDialog(context, message, "", "安装", "取消", false);
		dialog.setListener(new ConfirmDialog.Listener() {
			public void onPositive() {
				// A failure to start the browser intent is caught and printed, so the dialog just
				// closes.
				try {
					context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://weixin.qq.com/")));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			public void onNegative() {
			}
		});
		dialog.show();
	}
	
	/**
	 * All three actions close any confirm dialog. Success re-checks the order on the server with
	 * query action 2, the WeChat action; error and cancel only show a toast.
	 */
	private class PayResultReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {			
			if (intent != null) {
				String action = intent.getAction();
				if ("consume_wxpay0".equals(action)) {
					dismissConfirmDialog();
					startQuery(2);
				} else if ("consume_wxpay-1".equals(action)) {
					dismissConfirmDialog();
					showToast(R.string.pay_error);			
				} else if ("consume_wxpay-2".equals(action)) {
					dismissConfirmDialog();
					showToast(R.string.pay_cancel);
				}
			}
		}
	}
	
	private ListView payListView;
	private ArrayList<PayOption> payOptions;
	private PayOptionAdapter payOptionAdapter;
	private ConfirmDialog confirmDialog;	
	private TextView confirmButton;
	private PayOption selectedOption;
	
	private PayResultReceiver resultReceiver;
	
	/**
	 * Only the latest query is kept; onResult uses this reference to recognise its result.
	 */
	private OrderQueryRequest queryTask;
	/**
	 * Remembers the action of the last query, so that the retry dialog can repeat it: 1 after
	 * Alipay, 2 after WeChat.
	 */
	private int queryAction;
	private WeixinPayHelper wxPayTask;
	/**
	 * Identity of the current status poll; callbacks from any other PollTask are ignored.
	 */
	private OrderStatusTask payWaitTask;
	
	private PayOrderInfo payOrder;
	private PayOrderCallback payCallback;
	
	private WaitDialog waitDialog;
	private CoinPayRequest coinPayTask;
	
	public boolean confirmClicked = false;
	
	private SimpleDraweeView anchorHeader;
	private TextView anchorName;
	private TextView wordsNumberText;
	
	/**
	 * Options are listed as coins, then WeChat if installed, then Alipay. So position 1 is WeChat
	 * when it is installed and Alipay otherwise, matching the option refreshPayOptions picks.
	 * bindSpeakerInfo reads payOrder directly, so the argument must be present by now.
	 */
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.payorder_platform_layout, null);
		
		payListView = view.findViewById(R.id.payplatform_list);
		
		confirmButton = view.findViewById(R.id.pay_confirmbtn);
		confirmButton.setOnClickListener(this);
		
		anchorHeader = view.findViewById(R.id.anchor_header);
		anchorName = view.findViewById(R.id.anchor_name);
		wordsNumberText = view.findViewById(R.id.wordsnumber);
		
		bindSpeakerInfo();

		// pay types: "1" coins, "2" Alipay, "3" WeChat
		payOptions = new ArrayList<PayOption>();
		payOptions.add(new PayOption("1", getString(R.string.pay_shengbi), R.drawable.shengbi_pay, payOrder != null ? payOrder.getShengbiDiscount() : null));
		if (AppUtil.isAppInstalled(getContext(), "com.tencent.mm")) {
			payOptions.add(new PayOption("3", getString(R.string.pay_weixin), R.drawable.pay_order_wexin, payOrder != null ? payOrder.getWeixinDiscount() : null));
		}
		payOptions.add(new PayOption("2", getString(R.string.pay_alipay), R.drawable.pay_order_alipay, payOrder != null ? payOrder.getAlipayDiscount() : null));
		payOptionAdapter = new PayOptionAdapter(activity, payOptions, this);
		payListView.setAdapter(payOptionAdapter);
		payListView.setOnItemClickListener(this);
	
		refreshPayOptions();
		
		return view;
	}

	/**
	 * The null check makes registration idempotent, so the receiver is never registered twice.
	 */
	private void registerResultReceiver() {
		if (resultReceiver == null) {
			resultReceiver = new PayResultReceiver();
			
			IntentFilter filter = new IntentFilter();
			filter.addAction("consume_wxpay0");
			filter.addAction("consume_wxpay-1");
			filter.addAction("consume_wxpay-2");
			LocalBroadcastManager.getInstance(activity).registerReceiver(resultReceiver, filter);
		}
	}
	
	private void unregisterResultReceiver() {
		if (resultReceiver != null) {
			LocalBroadcastManager.getInstance(activity).unregisterReceiver(resultReceiver);
			resultReceiver = null;
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// payOrder is read here, before onCreateContentView uses it to build the options.
		Bundle params = getArguments();
		if (params != null) {
			payOrder = (PayOrderInfo)params.getSerializable("payorder");
		}
		registerResultReceiver();
	}
	
	public void onResume() {
		super.onResume();
		
		// These static action names are reset on every resume, so WeChat results are broadcast
		// under the names PayResultReceiver filters on.
		WxPayConfig.successAction = "consume_wxpay0";
		WxPayConfig.errorAction = "consume_wxpay-1";
		WxPayConfig.cancelAction = "consume_wxpay-2";
	}
	
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Stops every pending operation so that no callback reaches a destroyed fragment: the
	 * broadcast receiver, the status poll, the coin request, the WeChat request and the query.
	 */
	public void onDestroy() {
		super.onDestroy();
		unregisterResultReceiver();
		stopPayWait();
		stopCoinPay();
		cancelWxPay();
		if (queryTask != null) {
			queryTask.cancel();
		}
	}
	
	private void dismissConfirmDialog() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
	}
	
	/**
	 * Returns the first option with a matching type, or null if none exists, for example "3" when
	 * WeChat is not installed. type must be non-null.
	 */
	private PayOption findPayOption(String type) {
		PayOption payOption = null;
		for (PayOption option : payOptions) {
			if (option != null && type.equals(option.type)) {
				payOption = option;
				break;
			}
		}
		return payOption;
	}
	
	private void startAlipay() {
		AlipayHelper task = new AlipayHelper();
		// The Alipay success callback posts startQuery(1) to the UI thread because it starts a
		// request and shows a dialog. Error and cancel only show a toast.
		task.pay(activity, payOrder.order.order_name, payOrder.order.order_name, payOrder.order.order_no, 2, payOrder.order.id, new PayHelper.Callback() {
			public void onSuccess() {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						startQuery(1);
					}
				});

			}
			public void onError() {
				showToast(R.string.pay_error);
			}
			public void onCancel() {
				showToast(R.string.pay_cancel);
			}
		});
	}

	/**
	 * An empty or missing payUrl does nothing. onPayInfo has already dismissed the loading dialog
	 * by then.
	 */
	private void handlePayResult(WeixinPayResult result) {
		if (result != null && StringUtil.isNotEmpty(result.payUrl)) {
			AppUtil.openUrl(getActivity(), result.payUrl);
			showRetryDialog(2);
		}
	}
	
	/**
	 * With retry true, the last order query is repeated using the action stored in queryAction.
	 * With false, status polling starts again.
	 */
	private void showQueryFailedDialog(final boolean retry) {
		// The dialog's positive button repeats the query or restarts status polling; its negative
		// button does nothing.
		ConfirmDialog dialog = new ConfirmDialog(activity, getString(R.string.query_orderstatus_failed_tips), null, false);
		dialog.setListener(new ConfirmDialog.Listener() {
			public void onPositive() {
				if (retry) {
					startQuery(queryAction);
				} else {
					startPayWait();
					showWaitDialog(false, -1, 1);
				}
			}
			public void onNegative() {
			}
		});

		dialog.show();		
	}
	
	/**
	 * Repay restarts the WeChat request with action 2, and query re-checks the order with the
	 * given action. The dialog is kept in waitDialog so that startQuery can dismiss it.
	 */
	private void showRetryDialog(final int action) {
		waitDialog = new WaitDialog(getContext(), 1, new WaitDialog.Callback() {
			@Override
			public void onRepay() {
				startWxPay(2);
			}
			@Override
			public void onQuery() {
				startQuery(action);
			}
		});
		waitDialog.show();
	}
	
	/**
	 * A code of 1 means a network error and 2 a timeout; any other code carries a CoinPayResult.
	 * Success needs both isSuccess() and an order that reports paySuccess(). The account is then
	 * refreshed and the callback gets the works id; otherwise the server message is shown.
	 */
	private void handleCoinPayResult(HttpResult t, int code) {
		dismissWaitDialog();
		if (code == 1) {
			showToast(R.string.network_exception_retry_later);
		} else if (code == 2) {
			showToast(R.string.network_timeout);
		} else {
			CoinPayResult payResult = (CoinPayResult)t;
			if (payResult.isSuccess() && payResult.payOrder != null && payResult.payOrder.paySuccess()) {
				onEvent("pay_success");
				UVoiceService.refreshAccount(activity);
				if (payCallback != null) {
					payCallback.onPaySuccess(payResult.payOrder.works_id);
				}
			} else {
				showMessage(payResult.getMessage());
			}
		}
	}

	/**
	 * A successful query leaves the loading dialog open and starts polling, whose callbacks
	 * dismiss it. Network errors, timeouts and server failures all offer a retry that repeats the
	 * query with queryAction.
	 */
	private void handleQueryResult(HttpResult t, int code) {
		if (code == 1) {
			dismissWaitDialog();
			showQueryFailedDialog(true);
		} else if (code == 2) {
			dismissWaitDialog();	
			showQueryFailedDialog(true);
		} else {
			BaseResult result = (BaseResult)t;
			if (result.isSuccess()) {
				startPayWait();
			} else {
				dismissWaitDialog();
				showQueryFailedDialog(true);
			}
		}
	}
	
	private void startWxPay(int action) {
		if (payOrder != null && payOrder.order != null) {
			wxPayTask = new WeixinPayHelper();
			// Does nothing without an order. The loading dialog uses request id 1, so cancelling
			// it calls cancelWxPay through onCancel.
			wxPayTask.requestPay(activity, payOrder.order.id, action, 2, this);
			showWaitDialog(false, -1, 1);
		}
	}
	
	/**
	 * Requires payOrder and payOrder.order to be non-null.
	 */
	private void startQuery(int action) {
		// Closes the WeChat retry dialog first so it does not stay under the loading dialog.
		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
		queryAction = action;
		queryTask = new OrderQueryRequest(this, payOrder.order.order_no, action, 2);
		queryTask.postRequest(activity);
		showWaitDialog(false, -1, 1);
	}
	
	private void cancelWxPay() {
		if (wxPayTask != null) {
			wxPayTask.cancel();
		}
	}
	
	private void startPayWait() {
		if (payOrder != null) {
			// Any earlier poll is stopped first, so only one OrderStatusTask runs; payOrder.order
			// must be non-null.
			stopPayWait();
			
			payWaitTask = new OrderStatusTask();
			payWaitTask.orderId = payOrder.order.id;
			payWaitTask.start(activity, this);
		}
	}
	
	private void stopPayWait() {
		if (payWaitTask != null) {
			payWaitTask.stop();
			payWaitTask = null;
		}
	}
	
	private void startCoinPay() {
		if (payOrder != null && payOrder.order != null) {
			coinPayTask = new CoinPayRequest(this, payOrder.order.id);

			coinPayTask.postRequest(activity);
			// Loading dialog id 2 makes a cancel call stopCoinPay, while id 1 calls cancelWxPay
			// (see onCancel).
			showWaitDialog(false, -1, 2);
		}
	}
	
	private void stopCoinPay() {
		if (coinPayTask != null) {
			coinPayTask.cancel();
			coinPayTask = null;
		}
	}
	
	private void bindSpeakerInfo() {
		// Only the first speaker is shown, and nothing is bound when the list is null or empty.
		if (payOrder.speakers != null && payOrder.getSpeakerCount() > 0) {
			PayOrderSpeaker speaker = payOrder.getSpeaker(0);
			anchorName.setText(speaker.speaker_name);
			wordsNumberText.setText(String.format("朗读%s字", speaker.total_words));
			
			if (StringUtil.isNotEmpty(speaker.speaker_poster)) {
				ImageLoader.load(anchorHeader, speaker.speaker_poster);
			}
		}
	}
	
	private void refreshPayOptions() {
		// If the balance is too low, coins are disabled and WeChat, or Alipay without it, is
		// chosen at position 1. Otherwise coins are chosen at position 0.
		if (isBalanceInsufficient()) {
			if (isWeixinInstalled(getContext())) {
				selectedOption = findPayOption("3");
			} else {
				selectedOption = findPayOption("2");
			}
			payOptionAdapter.setAvailable(true);
			payOptionAdapter.select(1);
		} else {
			selectedOption = findPayOption("1");
			payOptionAdapter.setAvailable(false);
			payOptionAdapter.select(0);
		}
		updateConfirmText();
	}
	
	/**
	 * Returns true only when a coin discount exists and its parsed pay_amount is greater than the
	 * current balance. For example, "120" against a balance of 100 gives true. A missing order or
	 * discount gives false.
	 */
	private boolean isBalanceInsufficient() {
		boolean ret = false;
		if (payOrder != null) {
			int balance = AccountManager.getInstance().balance;
			PayDiscount discount = payOrder.getShengbiDiscount();
			if (discount != null) {
				if (NumberUtil.parseInt(discount.pay_amount) > balance) {
					ret = true;
				}
			}
		}
		return ret;
	}
	
	private void goToMyWorks() {
		// The home activity opens first on its mine tab, then My Works on top of it, and this
		// activity finishes.
		Intent intent = new Intent(activity, HometabActivity.class);
		intent.putExtra("key_switch_tab_mine", true);
		startActivity(intent);

		Intent i = new Intent(activity, MyWorksActivity.class);
		launchActivity(i);
		activity.finish();
	}
	
	/**
	 * Maps the option type to a payment label and unit. The amount value is pay_amount followed by
	 * the unit, for example "12" plus the yuan unit. Any other type sends a null type label.
	 */
	private void onEvent(String id) {
		if (selectedOption != null) {
			String unit = null;
			String type = null;
			Map<String, Object> eventValues = new HashMap<String, Object>();
			switch (selectedOption.type) {
				case "1": {
					type = "声币支付";
					unit = "声币";
					break;
				}
				case "2": {
					type = "支付宝支付";
					unit = "元";
					break;											
				}
				case "3": {
					type = "微信支付";
					unit = "元";
					break;
				}
			}
			eventValues.put("type",type);
			
			if (selectedOption.discount != null) {
				eventValues.put("amount", selectedOption.discount.getPay_amount() + unit);
			}
			
			StatsHelper.onEventWithValues(activity, id, eventValues);
		}
	}
	
	/**
	 * The coin option reads, for example, "确认支付50声币" for pay_amount "50"; the other options use
	 * "元". Without a discount, the text is the plain label.
	 */
	private void updateConfirmText() {
		if (selectedOption != null) {
			String text = "确认支付";
			if (selectedOption.discount != null) {
				text = String.format("确认支付%s元", selectedOption.discount.getPay_amount());
				if ("1".equals(selectedOption.type)) {
					text = String.format("确认支付%s声币", selectedOption.discount.getPay_amount());
				}
			}
			confirmButton.setText(text);
			if (payCallback != null) {
				payCallback.onPayOptionChanged(selectedOption);
			}
		}
	}
	
	private void checkPriceGuide() {
		CommonConfig config = UVoiceApplication.getInstance().config;
		// When the config enables the work price guide, the MatrixGuideDialog is shown and payment
		// goes ahead only through its continue action. Otherwise payment starts at once.
		if (config != null && config.matrixGuide != null && config.matrixGuide.isWorkPriceGuide()) {
			int type = config.matrixGuide.upgradeType("1005");
			String url = config.matrixGuide.upgrade_url;
			MatrixGuideDialog dialog = new MatrixGuideDialog(getActivity(), getResources().getString(R.string.matrix_guide_work_price),
					"继续支付", getResources().getString(R.string.matrix_guide_update), type, url, "1005", new MatrixGuideDialog.OnContinueListener() {
						@Override
						public void onContinue() {
							doPayConfirm();
						}
				
					});
			dialog.show();
		} else {
			doPayConfirm();
		}
	}

	/**
	 * Only types "1" and "2" start a payment here; WeChat goes through startWxPay from submitPay.
	 */
	private void doPayConfirm() {
		if (selectedOption != null) {
			switch (selectedOption.type) {
				case "1": {
					startCoinPay();
					break;
				}
				case "2": {
					startAlipay();
					break;
				}
				default: {
					break;
				}
			}
		}
		// The confirm event is logged for every selection, including those that start nothing
		// here.
		onEvent("pay_confirm");
	}
	
	private void submitPay() {
		if (selectedOption != null) {
			switch (selectedOption.type) {
				case "1": {
					checkPriceGuide();
					break;
				}
				case "2": {
					checkPriceGuide();
					break;											
				}
				// WeChat skips the price guide and requests payment info directly.
				case "3": {
					startWxPay(2);
					break;
				}
			}
		}
	}
	
	public void onProgress(int progress, int total) {
		
		
	}

	/**
	 * Results from any other request are ignored. A result that arrives after its task reference
	 * was replaced is dropped as well.
	 */
	public void onResult(HttpResult t, int code) {
		if (t.getRequest() == coinPayTask) {
			handleCoinPayResult(t, code);
		} else if (t.getRequest() == queryTask) {
			handleQueryResult(t, code);
		} 
	}
	
	public void onComplete(BaseResult result, PollTask task) {
		// Polling confirmed the payment for Alipay or WeChat, so the screen jumps straight to My
		// Works rather than calling payCallback.
		if (task == payWaitTask) {
			dismissWaitDialog();
			stopPayWait();
			onEvent("pay_success");
			goToMyWorks();
		}
	}
	
	/**
	 * Failure and timeout both offer a retry that restarts polling, not the query.
	 */
	public void onFailed(PollTask task) {
		if (task == payWaitTask) {
			dismissWaitDialog();
			stopPayWait();
			showQueryFailedDialog(false);
		}
	}
	
	public void onTimeout(PollTask task) {
		if (task == payWaitTask) {
			dismissWaitDialog();
			stopPayWait();
			showQueryFailedDialog(false);
		}
	}

	/**
	 * The WeChat request is cancelled once its pay info arrives, and only then is the pay URL
	 * opened.
	 */
	public void onPayInfo(WeixinPayResult payResult) {
		dismissWaitDialog();
		cancelWxPay();
		handlePayResult(payResult);
	}
	
	public void onPayError(String errorType) {		
		dismissWaitDialog();
		showMessage(errorType);
	}
	
	public void onRechargeClick() {
		Intent intent = new Intent(activity, RechargeActivity.class);
		intent.putExtra("forconsumption", true);
		// Request code 0 is handled in onActivityResult, which re-checks the balance when the
		// result is OK.
		launchActivityForResult(intent, 0, R.anim.push_left_in, R.anim.push_right_out);
		StatsHelper.onEvent(activity, "pay_recharge");
	}
	
	public void setPayCallback(PayOrderCallback payCallback) {
		this.payCallback = payCallback;
	}

	public void onCancel(DialogInterface dialog) {
		// The dialog must be a LoadingDialog. Id 1 is set by the WeChat request and the query, and
		// id 2 by the coin request; any other id does nothing.
		int requestId = ((LoadingDialog)dialog).getRequestId();
		switch (requestId) {
			case 1: {
				cancelWxPay();
				break;
			}
			case 2: {
				stopCoinPay();
				break;
			}
		}
	}

	public void onClick(View view) {
		if (view == confirmButton) {
			confirmClicked = true;
			submitPay();
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (payOptions != null && position >= 0 && position < payOptions.size()) {
			PayOption option = payOptions.get(position);
			// The coin option cannot be selected while the balance is insufficient; other options
			// are always selectable.
			if (!"1".equals(option.type) || !isBalanceInsufficient()) {
				selectedOption = option;
				payOptionAdapter.select(position);
				updateConfirmText();
			}
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)  {
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				refreshPayOptions();
			}
		}
	}
}
