/*
 * Shows an owned gift's details in a WebView and handles claiming it. onCreate restores the gift
 * fields and the endable flag from the Intent or saved state, registers LoginReceiver and shows
 * the claim bar only when endable is true. The phone button goes to receiveGift for type "3", to
 * the verify dialog when the user has no mobile, and otherwise to a confirm dialog showing the
 * mobile. receiveGift branches on giftType: "2" opens UserAddressActivity for result 1000, "3"
 * runs ExchangeTask behind a loading dialog, and any other type runs GiftReceiveTask with orderId.
 * onActivityResult carries the 1000 path on to GiftReceiveTask.
 */
package com.zallalin.wanwan.activity.castle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ExchangeTask;
import com.zallalin.wanwan.util.GiftOrderTask;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.SpannedUtils;
import com.zallalin.wanwan.util.TaskCallback;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.VerifyListener;
import com.zallalin.wanwan.view.VerifyMobileDialog;
import com.zallalin.wanwan.view.castle.GiftDialog;

public class UseGiftDetailActivity extends ZallalinFragmentActivity implements View.OnClickListener,
		TitleClickListener {
	private TitleLayout titleLayout;

	private WebView webView;

	int giftId;
	String giftImage;
	String giftName;
	/**
	 * Compared with the string codes "2" and "3" to choose the claim path.
	 */
	private String giftType;
	String orderId;
	String giftMsg;
	/**
	 * Sent to UserAddressActivity as extra_mobile in receiveGift.
	 */
	String mobile;

	TextView phoneButton;
	TextView receiveButton;
	private View bottomBar;
	/**
	 * Separate timestamps let the receive and phone buttons throttle on their own.
	 */
	private long lastReceiveTime;
	private long lastPhoneTime;

	/**
	 * MyGiftCastleActivity passes true from the reward dialog and false for gifts that are out of
	 * stock.
	 */
	private boolean endable;

	GiftDialog giftDialog;
	AlertDialog confirmDialog;
	/**
	 * GiftOrderTask used by the receive buttons; it is a different type from orderTask below,
	 * which onDestroy cancels.
	 */
	private GiftOrderTask receiveTask;
	GiftReceiveTask orderTask;
	private LoginReceiver loginReceiver;
	Dialog loadingDialog;
	ExchangeTask exchangeTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_gift_detail);

		Intent args = getIntent();

		giftId = args.getIntExtra("extra_gift_id", 0);
		giftName = args.getStringExtra("extra_gift_name");
		giftMsg = args.getStringExtra("extra_gift_msg");
		giftType = args.getStringExtra("extra_gift_type");
		orderId = args.getStringExtra("extra_gift_order_id");

		giftImage = args.getStringExtra("extra_gift_image");
		endable = args.getBooleanExtra("extra_endable", false);

		// The id is restored only when the Intent gave the default 0.
		if (giftId == 0 && savedInstanceState != null) {
			giftId = savedInstanceState.getInt("extra_gift_id");
		}

		// If any of the four strings is null or empty, all four come from saved state. giftMsg is
		// not saved, so it always comes from the Intent.
		if ((TextUtils.isEmpty(giftName) || TextUtils.isEmpty(giftType)
				|| TextUtils.isEmpty(orderId) || TextUtils.isEmpty(giftImage))
				&& savedInstanceState != null) {
			giftName = savedInstanceState.getString("extra_gift_name");
			giftType = savedInstanceState.getString("extra_gift_type");
			orderId = savedInstanceState.getString("extra_gift_order_id");

			giftImage = savedInstanceState.getString("extra_gift_image");
		}

		// A false flag from the Intent can be replaced by a true value from saved state.
		if (endable == false && savedInstanceState != null) {
			endable = savedInstanceState.getBoolean("extra_endable");
		}

		exchangeTask = new ExchangeTask(this);
		loginReceiver = new LoginReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zallalin.wanwan.WeChatLogUtil.login_by_wechat");
		// onDestroy unregisters this receiver. The two calls must stay paired, because
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		registerReceiver(loginReceiver, intentFilter);
		receiveButton = (TextView) findViewById(R.id.use_reward_receive);
		phoneButton = (TextView) findViewById(R.id.use_reward_phone);
		titleLayout = (TitleLayout) findViewById(R.id.my_title_layout);
		bottomBar = findViewById(R.id.use_reward_bottom_bar);
		webView = (WebView) findViewById(R.id.webview);
		titleLayout.setOnTitleClickListener(this);
		// When endable is false the bar is hidden and its buttons get no listeners.
		if (endable) {
			phoneButton.setOnClickListener(this);
			receiveButton.setOnClickListener(this);
		} else {
			bottomBar.setVisibility(View.GONE);
		}

		WebView webView = this.webView;
		webView.setInitialScale(0);
		webView.setVerticalScrollBarEnabled(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocusFromTouch();

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(this.getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath());
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);

		settings.setDomStorageEnabled(true);
		settings.setAppCacheMaxSize(8 * 1024 * 1024);

		// 设置缓存路径
		settings.setAppCachePath(this.getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath());

		// 允许访问文件
		settings.setAllowFileAccess(true);

		// 启用webview 缓存功能
		settings.setAppCacheEnabled(true);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置加载方式，默认加载器；

		String userAgent = settings.getUserAgentString() + " wanwan-android/"
				+ CommonUtil.getVersionName(this);
		settings.setUserAgentString(userAgent);
		String msg = "UserAgent: " + userAgent;

		this.webView.setDownloadListener(new GiftDownloadListener2(this));
		this.webView.setWebChromeClient(new GiftChromeClient2(this));
		this.webView.setWebViewClient(new GiftWebViewClient2(this));
		// Same details page and query as the exchange page, keyed by giftId.
		this.webView.loadUrl(Constant.baseUrl + "gift!getGiftDetails.htm?giftid=" + giftId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (orderTask != null) {
			orderTask.cancel(true);
		}
		orderTask = null;
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
			loginReceiver = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("extra_gift_id", giftId);
		outState.putBoolean("extra_endable", endable);
		outState.putString("extra_gift_name", giftName);
		outState.putString("extra_gift_type", giftType);
		outState.putString("extra_gift_image", giftImage);
		outState.putString("extra_gift_order_id", orderId);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		if (id == R.id.use_reward_phone) {
			// Taps within 2000 ms of the last accepted phone tap are dropped.
			long current = android.os.SystemClock.uptimeMillis();
			if (current - lastPhoneTime < 2000)
				return;
			lastPhoneTime = current;

			// The timestamp is already updated, so a quick second tap after this silent return is
			// dropped as well.
			if (UserUtil.currentUser == null || TextUtils.isEmpty(UserUtil.currentUser.getUserId())) {
				return;
			}

			// Type "3" skips the mobile check and the confirm dialog.
			if ("3".equals(giftType)) {
				receiveGift();
				return;
			}

			String phone = UserUtil.currentUser.getMobile();
			if (TextUtils.isEmpty(phone)) {
				showVerifyDialog();
			} else {
				// Two styled lines: a grey 15dp prompt and the phone number in black at 20dp; the
				// cancel button is labeled to change the number.
				confirmDialog = PopUtil.showSpannedConfirmDialog(
						this,
						new ReceiveCancelListener(this),
						new ReceiveConfirmListener(this),
						SpannedUtils.buildSpanned("使用该手机号领取礼物", "使用该手机号领取礼物".length(),
								Color.parseColor("#797979"),
								CommonUtil.dip2px(getApplicationContext(), 15f)),
						SpannedUtils.buildSpanned(phone, phone.length(),
								Color.parseColor("#000000"),
								CommonUtil.dip2px(getApplicationContext(), 20f)), "修改手机号",
						"确定");
			}
		} else if (id == R.id.use_reward_receive) {
			long current = android.os.SystemClock.uptimeMillis();
			if (current - lastReceiveTime < 2000)
				return;
			lastReceiveTime = current;

			receiveTask = new GiftOrderTask(this, orderId);
			receiveTask.setTaskCallback(taskListener);
			// Mode 1 with the shared callback; the continue branch below uses mode 2 and sets no
			// callback.
			receiveTask.start(1);
		} else if (id == R.id.castle_reward_take) { // 取消兑换礼物
			// dismissConfirmDialog closes giftDialog, not confirmDialog.
			dismissConfirmDialog();
		} else if (id == R.id.castle_reward_make_up) { // 继续兑换礼物
			dismissConfirmDialog();
			receiveTask = new GiftOrderTask(this, orderId);
			receiveTask.start(2);
		}
	}

	@Override
	public final void onTitleButtonClick(int index) {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the loading dialog left from a type "3" exchange when the user returns.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. Request code 1000 is the one receiveGift uses for the address
		// screen.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1000) {
				String[] params = new String[1];
				params[0] = orderId;
				orderTask = new GiftReceiveTask(this);
				orderTask.execute(params);
			} else if (requestCode == 100) {
				sendBroadcast(new Intent("com.zallalin.wanwan.activity.fragment.gift.action_state_cheaged"));
				finish();
			}
		}
	}

	/**
	 * Field initializers run during construction whatever their place in the class body, so this
	 * field is set before onClick can use it.
	 */
	private TaskCallback taskListener = new ReceiveTaskCallback(this);

	private void dismissConfirmDialog() {
		if (giftDialog != null && giftDialog.isShowing()) {
			giftDialog.dismiss();
		}
		giftDialog = null;
	}

	VerifyMobileDialog verifyDialog;
	private VerifyListener verifyListener = new MobileVerifyListener(this);

	final void showVerifyDialog() {
		// Any visible verify dialog is replaced, so only one is shown.
		if (verifyDialog != null && verifyDialog.isShowing()) {
			verifyDialog.dismiss();
		}
		verifyDialog = new VerifyMobileDialog(this);
		verifyDialog.setTipText("请填写手机号领取礼物");
		verifyDialog.setVerifyListener(verifyListener);
		verifyDialog.show();
	}

	final void receiveGift() {
		if ("2".equals(giftType)) {
			Intent intent = new Intent();
			intent.setClass(this, UserAddressActivity.class);
			intent.putExtra("extra_gift_order_id", orderId);
			intent.putExtra("extra_mobile", mobile);
			startActivityForResult(intent, 1000);
			return;
		}

		if ("3".equals(giftType)) {
			// A previous loading dialog is closed before a new one is stored, so the field always
			// holds the one on screen.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = PopUtil.showLoadingDialog(this, "请稍等...");
			exchangeTask.setListener(new ExchangeResultListener(this));
			exchangeTask.start();
			return;
		}

		// Default path for every type other than "2" and "3", including a null type.
		String[] params = new String[1];
		params[0] = orderId;
		orderTask = new GiftReceiveTask(this);
		orderTask.execute(params);
	}
}
