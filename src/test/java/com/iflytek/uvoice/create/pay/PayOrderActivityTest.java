/*
 * Robolectric tests of PayOrderActivity against a StubServer listening on server_url. Each test
 * opens the screen only after the stub balance has reached AccountManager. It then drives clicks,
 * dialogs and broadcasts, while await advances the main looper so that background HTTP replies and
 * delayed polls get delivered. The tests cover coin, Alipay and Weixin payment, the success screen
 * with synthesis and export, recharge, the price guide, contact us, and back and cancel handling.
 */
package com.iflytek.uvoice.create.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.iflytek.controlview.dialog.ConfirmDialog;
import com.iflytek.domain.account.AccountManager;
import com.iflytek.uvoice.UVoiceApplication;
import com.iflytek.uvoice.create.output.WorksExporter;
import com.iflytek.uvoice.dialog.MatrixGuideDialog;
import com.iflytek.uvoice.http.result.config.CommonConfig;
import com.iflytek.uvoice.http.result.pay.PayOrderInfo;
import com.iflytek.uvoice.res.CommonH5Activity;
import com.iflytek.uvoice.res.HometabActivity;
import com.iflytek.uvoice.service.UVoiceService;
import com.iflytek.uvoice.stub.StubServer;
import com.iflytek.uvoice.user.MyWorksActivity;
import com.iflytek.uvoice.user.RechargeActivity;
import com.uvoice.ttshelper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Replies from worker threads are posted to the main looper, which the tests advance through
	 * this shadow.
	 */
	ShadowLooper looper = shadowOf(Looper.getMainLooper());
	StubServer server;
	PayOrderInfo order;
	Activity activity;
	ActivityController<PayOrderActivity> controller;

	/**
	 * Each test gets a fresh server holding the order read from the stub JSON, and starts with
	 * PayTask.resultStatus "6001", which AlipayHelper routes to onCancel.
	 */
	@Before
	public void setUp() throws Exception {
		server = new StubServer(app.getString(R.string.server_url));
		order = server.addOrder(StubServer.readOrder("stubs/server/order.json"));
		PayTask.resultStatus = "6001";
	}

	/**
	 * Destroys any screen still open so its receivers and late replies do not reach the next test.
	 */
	@After
	public void tearDown() {
		server.stop();
		if (controller != null) {
			leave();
		}
	}

	/**
	 * Sleeps 10 ms so worker threads can progress, then advances the looper clock 500 ms, so a
	 * 2000 ms poll interval passes in four rounds. After 1000 rounds, about 10 s of real time, it
	 * fails if the condition is still false.
	 */
	void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			looper.idleFor(Duration.ofMillis(500));
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Sets the stub balance and waits for refreshAccount to copy it, so the screen starts with
	 * that balance; a screen that is still open is destroyed first.
	 */
	void open(int balance) throws Exception {
		if (controller != null) {
			leave();
		}
		server.balance = balance;
		UVoiceService.refreshAccount(app);
		await(() -> AccountManager.getInstance().balance == balance);
		Intent intent = new Intent(app, PayOrderActivity.class).putExtra("payorder", order);
		controller = Robolectric.buildActivity(PayOrderActivity.class, intent).setup();
		activity = controller.get();
	}

	void leave() {
		controller.destroy();
		controller = null;
	}

	String text(int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Presses a button of the newest dialog, then runs the main-thread work the press posted.
	 */
	void clickDialog(int which) throws Exception {
		((AlertDialog)ShadowDialog.getLatestDialog()).getButton(which).performClick();
		looper.idle();
	}

	void awaitToast(int resId) throws Exception {
		await(() -> app.getString(resId).equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Takes the next started intent; passing null accepts any target, which the ACTION_VIEW checks
	 * use.
	 */
	Intent awaitStarted(Class<?> screen) throws Exception {
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen, screen == null ? null : shadowOf(intent).getIntentClass());
		return intent;
	}

	/**
	 * A showing ConfirmDialog is how the screen reports that an order query failed.
	 */
	void awaitQueryFailed() throws Exception {
		await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
	}

	ListView list() {
		return (ListView)activity.findViewById(R.id.payplatform_list);
	}

	/**
	 * Success launches the works list and then the home screen with the mine tab flag, and
	 * finishes the pay screen.
	 */
	void assertWentToMyWorks() throws Exception {
		awaitStarted(MyWorksActivity.class);
		assertTrue(awaitStarted(HometabActivity.class).getBooleanExtra("key_switch_tab_mine", false));
		assertTrue(activity.isFinishing());
	}

	/**
	 * With a zero balance and no Weixin package, two options are listed and the button shows the
	 * cash price; the poster loads asynchronously, so it is awaited.
	 */
	@Test
	public void opensOrder() throws Exception {
		open(0);
		assertEquals("反馈", text(R.id.title_right));
		assertEquals("晓晨", text(R.id.anchor_name));
		assertEquals("朗读120字", text(R.id.wordsnumber));
		assertEquals(2, list().getCount());
		assertEquals("确认支付12元", text(R.id.pay_confirmbtn));
		await(() -> ((ImageView)activity.findViewById(R.id.anchor_header)).getDrawable() != null);
	}

	/**
	 * Without a payorder extra, the screen builds no pay content, but the title back still closes
	 * it.
	 */
	@Test
	public void withoutOrderShowsNothingAndBackCloses() {
		activity = Robolectric.buildActivity(PayOrderActivity.class).setup().get();
		assertNull(activity.findViewById(R.id.pay_confirmbtn));
		click(R.id.title_back);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Row 0 is the coin row, since its recharge link is used below. With no coins, tapping it
	 * leaves the cash label; with 200 coins, tapping row 1 switches back to cash.
	 */
	@Test
	public void rowTapSelectsButNotCoinsWhileShort() throws Exception {
		open(0);
		list().performItemClick(null, 0, 0);
		assertEquals("确认支付12元", text(R.id.pay_confirmbtn));
		open(200);
		list().performItemClick(null, 1, 1);
		assertEquals("确认支付12元", text(R.id.pay_confirmbtn));
	}

	/**
	 * 200 coins cover the order, so confirm pays with coins, and the success screen appears,
	 * recognised by order_name.
	 */
	void payWithCoins() throws Exception {
		open(200);
		click(R.id.pay_confirmbtn);
		await(() -> activity.findViewById(R.id.order_name) != null);
	}

	/**
	 * Paying the 120-coin price takes the balance from 200 down to 80, and a pay_success event is
	 * logged.
	 */
	@Test
	public void paysWithCoins() throws Exception {
		payWithCoins();
		await(() -> AccountManager.getInstance().balance == 80);
		assertTrue(ShadowLog.getLogsForTag("StatsHelper").stream().anyMatch(log -> log.msg.startsWith("pay_success")));
		assertEquals("新年祝福", text(R.id.order_name));
		assertEquals("字数: 120字", text(R.id.words_number));
	}

	/**
	 * Export stays disabled until synthesis ends. 100 s remaining shows as 1分40秒 beside 50%, the
	 * next poll shows 50秒, and completion enables export.
	 */
	@Test
	public void successScreenFollowsSynthesis() throws Exception {
		payWithCoins();
		assertFalse(activity.findViewById(R.id.outputworks).isEnabled());
		await(() -> text(R.id.output_percent).equals("已完成50%"));
		assertEquals("预计还要1分40秒", text(R.id.output_total_time));
		assertEquals(50, ((ProgressBar)activity.findViewById(R.id.output_progressbar)).getProgress());
		await(() -> text(R.id.output_total_time).equals("预计还要50秒"));
		await(() -> text(R.id.output_total_time).equals("已合成"));
		assertEquals("100%", text(R.id.output_percent));
		assertEquals(app.getString(R.string.output_complete_tip), text(R.id.output_tip));
		assertTrue(activity.findViewById(R.id.outputworks).isEnabled());
	}

	/**
	 * The second export passes no URL, so WorksExporter queries works_query for w1001, reports the
	 * audio URL, then downloads.
	 */
	@Test
	public void exportsAudio() throws Exception {
		payWithCoins();
		await(() -> text(R.id.output_total_time).equals("已合成"));
		click(R.id.outputworks);
		File file = new File(app.getFilesDir(), "新年祝福.mp3");
		await(() -> ("已导出到" + file).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(124, file.length());
		WorksExporter exporter = new WorksExporter(activity);
		exporter.workName = "作品";
		String[] audioUrl = new String[1];
		exporter.setListener(url -> audioUrl[0] = url);
		exporter.export(null, "w1001");
		await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("/作品.mp3"));
		assertEquals(app.getString(R.string.server_url) + "audio/w1001", audioUrl[0]);
	}

	@Test
	public void successScreenGoesToMyWorks() throws Exception {
		payWithCoins();
		click(R.id.go_mywork);
		assertWentToMyWorks();
	}

	/**
	 * Continue returns RESULT_OK to the caller and closes the screen.
	 */
	@Test
	public void successScreenContinues() throws Exception {
		payWithCoins();
		click(R.id.create_continue);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Broadcasts -1 and -2 give the error and cancel toasts. With 0, the order query fails while
	 * the order number is unknown, and the retry still fails once the number is restored but the
	 * id is unknown.
	 */
	@Test
	public void weixinResultBroadcastsAndFailedQueriesAskAgain() throws Exception {
		open(0);
		LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
		broadcasts.sendBroadcast(new Intent("consume_wxpay-1"));
		awaitToast(R.string.pay_error);
		broadcasts.sendBroadcast(new Intent("consume_wxpay-2"));
		awaitToast(R.string.pay_cancel);
		order.order.order_no = "gone";
		broadcasts.sendBroadcast(new Intent("consume_wxpay0"));
		awaitQueryFailed();
		order.order.order_no = "NO1001";
		order.order.id = "gone";
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		awaitQueryFailed();
	}

	/**
	 * The screen was opened with 200 coins, but the server now holds 100, so the coin pay is
	 * refused.
	 */
	@Test
	public void coinPayShowsRefusalAndNetworkError() throws Exception {
		open(200);
		server.balance = 100;
		click(R.id.pay_confirmbtn);
		await(() -> "声币余额不足".equals(ShadowToast.getTextOfLatestToast()));
		// Holding the server lock for 10.5 s, past the 10 s read timeout, makes this pay time out;
		// after stop, a failed connection gives the network error toast.
		synchronized (server) {
			click(R.id.pay_confirmbtn);
			Thread.sleep(10500);
		}
		awaitToast(R.string.network_timeout);
		server.stop();
		click(R.id.pay_confirmbtn);
		awaitToast(R.string.network_exception_retry_later);
		assertNull(activity.findViewById(R.id.order_name));
	}

	/**
	 * Statuses "6001", "4000" and "9000" give cancel, error and, once the order is marked paid,
	 * the works list.
	 */
	@Test
	public void paysWithAlipay() throws Exception {
		open(0);
		click(R.id.pay_confirmbtn);
		awaitToast(R.string.pay_cancel);
		PayTask.resultStatus = "4000";
		click(R.id.pay_confirmbtn);
		awaitToast(R.string.pay_error);
		PayTask.resultStatus = "9000";
		server.markPaid(order.order.id);
		click(R.id.pay_confirmbtn);
		assertWentToMyWorks();
	}

	/**
	 * Registering the Weixin package with the shadow package manager adds a third pay option.
	 */
	void openWithWeixin() throws Exception {
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(weixin);
		open(0);
	}

	/**
	 * Confirm opens the pay URL and shows a WaitDialog. Its negative button opens the URL again,
	 * and its positive button queries the order, which fails until the order is marked paid.
	 */
	@Test
	public void paysWithWeixin() throws Exception {
		openWithWeixin();
		assertEquals(3, list().getCount());
		click(R.id.pay_confirmbtn);
		String payUrl = app.getString(R.string.server_url) + "wxpay/1001";
		assertEquals(payUrl, awaitStarted(null).getDataString());
		await(() -> ShadowDialog.getLatestDialog() instanceof WaitDialog);
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(payUrl, awaitStarted(null).getDataString());
		await(() -> ShadowDialog.getLatestDialog() instanceof WaitDialog && ShadowDialog.getLatestDialog().isShowing());
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		awaitQueryFailed();
		server.markPaid(order.order.id);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertWentToMyWorks();
	}

	/**
	 * The coin row's recharge link starts recharge for consumption; an OK result with 200 coins
	 * recomputes the options to the coin price.
	 */
	@Test
	public void rechargeRecomputesOptions() throws Exception {
		open(0);
		list().getChildAt(0).findViewById(R.id.payoption_recharge).performClick();
		Intent recharge = awaitStarted(RechargeActivity.class);
		assertTrue(recharge.getBooleanExtra("forconsumption", false));
		AccountManager.getInstance().balance = 200;
		shadowOf(activity).receiveResult(recharge, Activity.RESULT_OK, null);
		assertEquals("确认支付120声币", text(R.id.pay_confirmbtn));
	}

	/**
	 * Re-running onCreate refetches the config with the guide enabled. The first confirm shows the
	 * guide, whose update button opens upgrade_url; continue on the second confirm goes on to
	 * Alipay and gets cancel.
	 */
	@Test
	public void workPriceGuideComesFirst() throws Exception {
		server.config.matrixGuide = new CommonConfig.MatrixGuide();
		server.config.matrixGuide.work_price_guide = true;
		server.config.matrixGuide.upgrade_url = "http://h/upgrade";
		app.onCreate();
		await(() -> UVoiceApplication.getInstance().config != null);
		open(0);
		click(R.id.pay_confirmbtn);
		assertTrue(ShadowDialog.getLatestDialog() instanceof MatrixGuideDialog);
		clickDialog(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("http://h/upgrade", awaitStarted(null).getDataString());
		click(R.id.pay_confirmbtn);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		awaitToast(R.string.pay_cancel);
	}

	/**
	 * Without a configured contactUrl the built-in address is used, and the click also refreshes
	 * the balance to 50; a configured URL that already has a query gets &version.
	 */
	@Test
	public void contactUs() throws Exception {
		open(0);
		server.balance = 50;
		click(R.id.title_right);
		Intent intent = awaitStarted(CommonH5Activity.class);
		assertEquals(app.getString(R.string.contactsus_url) + "?version=1.0", intent.getStringExtra("link_url"));
		assertEquals("联系我们", intent.getStringExtra("title"));
		assertEquals(3, intent.getIntExtra("right_action", 0));
		assertEquals("留言", intent.getStringExtra("righttv_text"));
		await(() -> AccountManager.getInstance().balance == 50);
		UVoiceApplication.getInstance().config = new CommonConfig();
		UVoiceApplication.getInstance().config.contactUrl = "http://h/c?a=1";
		click(R.id.title_right);
		assertEquals("http://h/c?a=1&version=1.0", awaitStarted(null).getStringExtra("link_url"));
	}

	/**
	 * Once a coin pay is under way, both back and title back are ignored.
	 */
	@Test
	public void backClosesUnlessPaying() throws Exception {
		open(0);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		open(200);
		click(R.id.pay_confirmbtn);
		activity.onBackPressed();
		click(R.id.title_back);
		assertFalse(activity.isFinishing());
	}

	/**
	 * Marking the order paid while the query waits on the locked server, then leaving, checks that
	 * the late reply does nothing. Cancelling the wait during coin or Weixin pay must show no
	 * success screen, toast or launch.
	 */
	@Test
	public void cancellingOrLeavingTheWaitCancelsTheRequest() throws Exception {
		open(0);
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("consume_wxpay0"));
		looper.idle();
		Thread.sleep(1000);
		synchronized (server) {
			server.markPaid("1001");
			looper.idleFor(Duration.ofSeconds(3));
			leave();
		}
		open(200);
		cancelWait();
		assertNull(activity.findViewById(R.id.order_name));
		synchronized (server) {
			click(R.id.pay_confirmbtn);
			leave();
		}
		openWithWeixin();
		cancelWait();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/**
	 * Confirms while the server is locked so the request stays pending, cancels the newest dialog,
	 * then lets the late reply arrive so that it can be ignored.
	 */
	void cancelWait() throws Exception {
		synchronized (server) {
			click(R.id.pay_confirmbtn);
			ShadowDialog.getLatestDialog().cancel();
			looper.idle();
		}
		Thread.sleep(1000);
		looper.idle();
	}
}
