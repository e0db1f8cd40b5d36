/*
 * Shows one gift's details in a WebView and lets the user spend diamonds on it. onCreate takes the
 * diamond balance, price, gift id and text fields from the launching Intent, falling back to the
 * saved Bundle when they are missing. It then enables or greys out the exchange button by
 * comparing balance with price, and loads the gift details page for giftId. An exchange tap opens
 * a confirm dialog driven by listener objects. Reward-dialog buttons dismiss giftDialog and either
 * open UseGiftDetailActivity for giftOrder or start another GiftOrderTask for orderId.
 */
package com.zallalin.wanwan.activity.castle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.GiftOrderTask;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.TaskCallback;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.castle.GiftDialog;
import com.umeng.analytics.MobclickAgent;

public class CastleGiftDetailActivity extends ZallalinFragmentActivity implements View.OnClickListener,
		TitleClickListener {
	private TitleLayout titleLayout;
	TextView exchangeButton;
	TextView countView;
	/**
	 * Diamond balance supplied by the caller; MyGiftCastleActivity passes its own totalCount here.
	 */
	int totalCount;
	int price;
	int giftId;
	String giftImage;
	String giftBless;
	String giftName;
	String orderId;
	/**
	 * Dismissed and set to null by dismissGiftDialog.
	 */
	GiftDialog giftDialog;
	AlertDialog popDialog;
	private WebView webView;

	GiftDetailTask loadTask;
	/**
	 * Source of the extras for the reward-show branch; when it is null that branch only closes the
	 * dialog.
	 */
	GiftOrder giftOrder;

	/**
	 * Uptime of the last accepted exchange tap, used to drop repeat taps within 2000 ms.
	 */
	private long lastClickTime;
	/**
	 * One callback instance, attached to every GiftOrderTask started from the retry button.
	 */
	private TaskCallback taskListener = new OrderTaskCallback(this);
	private GiftOrderTask orderTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvity_castle_gift_detail);
		Intent args = getIntent();

		totalCount = args.getIntExtra("extra_total_count", 0);
		giftId = args.getIntExtra("extra_gift_id", 0);
		price = args.getIntExtra("extra_price", 0);

		// A zero in any of the three (the getIntExtra default) restores all three from saved
		// state, replacing intent values that were nonzero.
		if ((totalCount == 0 || price == 0 || giftId == 0) && savedInstanceState != null) {
			totalCount = savedInstanceState.getInt("extra_total_count");
			giftId = savedInstanceState.getInt("extra_gift_id");
			price = savedInstanceState.getInt("extra_price");
		}

		giftImage = args.getStringExtra("extra_gift_image");
		giftBless = args.getStringExtra("extra_gift_bless");
		giftName = args.getStringExtra("extra_gift_name");
		// Same rule for the strings: if any one is null or empty, all three come from saved state.
		if ((TextUtils.isEmpty(giftImage) || TextUtils.isEmpty(giftName) || TextUtils
				.isEmpty(giftBless)) && savedInstanceState != null) {
			giftImage = savedInstanceState.getString("extra_gift_image");
			giftBless = savedInstanceState.getString("extra_gift_bless");
			giftName = savedInstanceState.getString("extra_gift_name");
		}

		titleLayout = (TitleLayout) findViewById(R.id.my_title_layout);
		exchangeButton = (TextView) findViewById(R.id.castle_gift_report_buy);
		countView = (TextView) findViewById(R.id.castle_gift_total_coin);
		webView = (WebView) findViewById(R.id.webview);
		titleLayout.setOnTitleClickListener(this);

		countView.setText("" + totalCount);
		// Equal balance and price counts as enough. Example: totalCount 50, price 80 gives the
		// grey label and no click listener, so onClick never receives this button's id.
		if (totalCount < price) {
			exchangeButton.setText("钻石不足");
			exchangeButton.setBackgroundColor(Color.parseColor("#C7C7C7"));
		} else {
			exchangeButton.setText("立即兑换");
			exchangeButton.setOnClickListener(this);
			exchangeButton.setBackgroundColor(Color.parseColor("#1DC018"));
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
		// 8 * 1024 * 1024 = 8,388,608 bytes.
		settings.setAppCacheMaxSize(8 * 1024 * 1024);

		// 设置缓存路径
		settings.setAppCachePath(this.getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath());

		// 允许访问文件
		settings.setAllowFileAccess(true);

		// 启用webview 缓存功能
		settings.setAppCacheEnabled(true);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置加载方式，默认加载器；

		// Appends the app version name, so page requests identify this app and its version.
		String userAgent = settings.getUserAgentString() + " wanwan-android/"
				+ CommonUtil.getVersionName(this);
		settings.setUserAgentString(userAgent);
		String msg = "UserAgent: " + userAgent;

		webView.setDownloadListener(new GiftDownloadListener(this));
		webView.setWebChromeClient(new GiftChromeClient(this));
		webView.setWebViewClient(new GiftWebViewClient(this));
		// If neither the Intent nor saved state supplied an id, giftId is 0 and that value goes
		// into the query.
		webView.loadUrl(Constant.baseUrl + "gift!getGiftDetails.htm?giftid=" + giftId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		if (id == R.id.castle_gift_report_buy) {
			// uptimeMillis does not jump when the wall clock changes. Example: last tap at 10000,
			// this one at 11500, so 1500 < 2000 and the tap is ignored.
			long current = android.os.SystemClock.uptimeMillis();
			if (current - lastClickTime < 2000)
				return;
			lastClickTime = current;

			popDialog = PopUtil.showConfirmDialog(this, new ExchangeCancelListener(this),
					new ExchangeConfirmListener(this), "确定使用" + price
							+ "钻石兑换吗?", "取消", "确定");
		} else if (id == R.id.castle_reward_show) {// 打开物品栏礼物展示页面
			// The dialog closes before the null check, so the tap always dismisses it even when no
			// order exists.
			dismissGiftDialog();
			if (giftOrder == null)
				return;
			MobclickAgent.onEvent(getApplicationContext(), "Me004");
			Intent intent = new Intent();
			intent.setClass(this, UseGiftDetailActivity.class);
			// Integer.parseInt throws NumberFormatException if the gift id string is not numeric.
			intent.putExtra("extra_gift_id",
					Integer.parseInt(giftOrder.getGiftId()));
			intent.putExtra("extra_gift_order_id", giftOrder.getId() + "");
			intent.putExtra("extra_gift_name", giftOrder.getTitle());
			intent.putExtra("extra_gift_msg", giftOrder.getMsg());
			intent.putExtra("extra_gift_type", giftOrder.getTypeId());
			intent.putExtra("extra_gift_image", giftOrder.getImage());
			// true makes UseGiftDetailActivity show its bottom bar with the phone and receive
			// buttons.
			intent.putExtra("extra_endable", true);
			startActivity(intent);
		} else if (id == R.id.castle_reward_auto) {// 再来一次
			dismissGiftDialog();
			// 获取礼物
			orderTask = new GiftOrderTask(this, orderId);
			orderTask.setTaskCallback(taskListener);
			orderTask.start(1);
		} else if (id == R.id.castle_reward_take) {// 立即领取
			dismissGiftDialog();
		}
	}

	@Override
	public final void onTitleButtonClick(int index) {
		finish();
	}

	/**
	 * Handles a null or already hidden dialog. It always leaves the field null, so a second call
	 * does nothing.
	 */
	private void dismissGiftDialog() {
		if (giftDialog != null && giftDialog.isShowing()) {
			giftDialog.dismiss();
		}
		giftDialog = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("extra_total_count", totalCount);
		outState.putInt("extra_gift_id", giftId);
		outState.putInt("extra_price", price);

		outState.putString("extra_gift_image", giftImage);
		outState.putString("extra_gift_bless", giftBless);
		outState.putString("extra_gift_name", giftName);
	}
}
