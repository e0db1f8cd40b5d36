/*
 * Shows the wallet screen, where the user picks a preset recharge amount of 1000, 3000 or 5000, or
 * types an amount, and then starts a payment. Clicks and text edits keep the shared amount string
 * current. The recharge button checks that the amount is at least 0.01 and then shows a payment
 * popup that holds payCallback. startPayment builds the payment string and runs WalletPayRunnable
 * on a new thread. The balance is loaded on another thread by loadWallet, and uiHandler is a
 * WalletRechargeHandler built with this activity.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.pay.PayUtil;
import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.GiftCallback;
import com.zallalin.wanwan.util.GiftPopup;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.CustomLoadingDialog;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * 我的钱包
 */
public class MoreWalletActivity extends ZallalinFragmentActivity implements View.OnClickListener, TitleClickListener {

	/**
	 * focusView takes focus whenever a preset is chosen, which pulls focus away from amountInput.
	 */
	private TextView focusView,option1View, option3View, option5View,rechargeButton;
	private TitleLayout titleLayout;
	TextView balanceView;
	EditText amountInput;
	
	private InputMethodManager inputMethodManager;
	/**
	 * The amount string used for payment. It starts at "1000" to match the first preset and is
	 * overwritten by presets or by typed text. It is parsed as a double only when recharge is
	 * clicked, so text that is not a number is caught there.
	 */
	String amount = "1000";
	String orderNo;
	/**
	 * Formats with two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
	 */
	DecimalFormat moneyFormat = new DecimalFormat("#0.00");
	
	Handler uiHandler = new WalletRechargeHandler(this);
	
	/**
	 * The load starts on its own thread only when a user is logged in. With no current user
	 * nothing is fetched and the balance view is left as it is.
	 */
	final void loadWallet() {
		if (UserUtil.currentUser != null) {
			new Thread(new WalletLoadRunnable(this)).start();
		}
	}

	/** 支付弹窗回调 */
	private GiftCallback payCallback = new WalletPayCallback(this);

	
	CustomLoadingDialog loadingDialog;

	/**
	 * 按输入框内容更新充值金额，为空时记为0.00
	 */
	void updateAmount(Editable editable) {
		String text = editable.toString();
		// An empty box yields "0.00", which the recharge check rejects as below 0.01. Any other
		// text is kept exactly as typed, e.g. "12.5".
		if (TextUtils.isEmpty(text)) {
			amount = "0.00";
		} else {
			amount = text;
		}
	}

	/**
	 * 显示加载框，已显示时只更新文字
	 */
	void showLoading(String text) {
		// Reuses a dialog that is already on screen, so repeated calls change its text instead of
		// stacking a second dialog.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.setLoadingText(text);
		} else {
			loadingDialog = new CustomLoadingDialog(this);
			loadingDialog.setLoadingText(text);
			loadingDialog.show();
		}
	}
	
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The field is cleared even when nothing was showing, so the next showLoading always
		// builds a fresh dialog.
		loadingDialog = null;
	}
	
	@Override
	public final void onTitleButtonClick(int index) {
		// Index 0 goes back, index 1 opens the trade history with history type 1, and any other
		// index does nothing.
		if (index == 0) {
			this.onBackPressed();
		} else if (index == 1) {
			Intent intent = new Intent();
			intent.setClass(this, ZallalinTradeHistoryActivity.class);
			intent.putExtra("extra_history_type", 1);
			this.startActivity(intent);
		}
	}

	/**
	 * 是否充值过
	 */
	boolean rechargeDone;
	/**
	 * 是否正在支付
	 */
	boolean paying;

	/**
	 * Built on the first valid recharge click and reused after that, so payCallback is attached
	 * only once.
	 */
	private GiftPopup payPopup;

	/**
	 * 生成签名后的订单信息并发起支付
	 */
	public final void startPayment(String source) {
			// The user id, the fixed title and body text, source and the current amount go into
			// one call. UserUtil.currentUser must be non-null here, or getUserId throws a
			// NullPointerException.
			final String orderInfo = PayUtil.a(UserUtil.currentUser.getUserId(), "晚晚消费金",
					"晚晚消费金", source, amount);

			// The order string from the first call is passed to a second call, and that call's
			// output is used as the signature.
			String sign = PayUtil.a(orderInfo);
			try {

				/**
				 * 仅需对sign 做URL编码
				 */
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// If UTF-8 encoding throws, the signature is used unencoded.
				e.printStackTrace();
			}

			/**
			 * 完整的订单信息
			 */
			final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
					+ PayUtil.a();
			// The signature sits in double quotes after "&sign=" and is followed by the output of
			// a third call. The whole string goes to WalletPayRunnable on a new thread, so
			// startPayment returns without waiting for the payment.
			Runnable payRunnable = new WalletPayRunnable(this, payInfo);
			// 在子线程中执行支付
			new Thread(payRunnable).start();
		// The loading dialog is dismissed and paying is reset as soon as the thread starts, not
		// when the payment finishes.
		dismissLoading();
		paying = false;
	}

	/**
	 * Index 0 highlights the typed-amount box, and 1 to 3 highlight the 1000, 3000 and 5000
	 * options. The chosen view gets white text on the pressed background, and the other three get
	 * dark text on the normal background. Any other index changes nothing.
	 */
	public final void selectAmountOption(int index) {
		switch (index) {
		case 0:
			amountInput.setTextColor(Color.parseColor("#ffffff"));
			option1View.setTextColor(Color.parseColor("#0e1e32"));
			option3View.setTextColor(Color.parseColor("#0e1e32"));
			option5View.setTextColor(Color.parseColor("#0e1e32"));

			amountInput.setBackgroundResource(R.drawable.btn_bg_press);
			option1View.setBackgroundResource(R.drawable.btn_bg_normal);
			option3View.setBackgroundResource(R.drawable.btn_bg_normal);
			option5View.setBackgroundResource(R.drawable.btn_bg_normal);
			break;

		default:
			switch (index) {
			case 1:
				option1View.setTextColor(Color.parseColor("#ffffff"));
				option3View.setTextColor(Color.parseColor("#0e1e32"));
				option5View.setTextColor(Color.parseColor("#0e1e32"));
				amountInput.setTextColor(Color.parseColor("#0e1e32"));

				option1View.setBackgroundResource(R.drawable.btn_bg_press);
				option3View.setBackgroundResource(R.drawable.btn_bg_normal);
				option5View.setBackgroundResource(R.drawable.btn_bg_normal);
				amountInput.setBackgroundResource(R.drawable.btn_bg_normal);
				break;

			case 2:
				option3View.setTextColor(Color.parseColor("#ffffff"));
				option1View.setTextColor(Color.parseColor("#0e1e32"));
				option5View.setTextColor(Color.parseColor("#0e1e32"));
				amountInput.setTextColor(Color.parseColor("#0e1e32"));

				option3View.setBackgroundResource(R.drawable.btn_bg_press);
				option1View.setBackgroundResource(R.drawable.btn_bg_normal);
				option5View.setBackgroundResource(R.drawable.btn_bg_normal);
				amountInput.setBackgroundResource(R.drawable.btn_bg_normal);
				break;

			case 3:
				option5View.setTextColor(Color.parseColor("#ffffff"));
				option1View.setTextColor(Color.parseColor("#0e1e32"));
				option3View.setTextColor(Color.parseColor("#0e1e32"));
				amountInput.setTextColor(Color.parseColor("#0e1e32"));

				option5View.setBackgroundResource(R.drawable.btn_bg_press);
				option1View.setBackgroundResource(R.drawable.btn_bg_normal);
				option3View.setBackgroundResource(R.drawable.btn_bg_normal);
				amountInput.setBackgroundResource(R.drawable.btn_bg_normal);
				break;

			default:
				break;
			}
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// 关闭键盘
		inputMethodManager.hideSoftInputFromWindow(
				amountInput.getWindowToken(), 0);
		// The keyboard is hidden first, for every click.
		switch (v.getId()) {
		case R.id.option1:
			// Each preset moves focus to focusView, resets both flags, sets amount, clears the
			// typed box and then highlights its option.
			focusView.requestFocus();
			paying = false;
			rechargeDone = false;
			amount = "1000";
			option1View.setText("￥1000");
			amountInput.setText("");
			selectAmountOption(1);
			break;
		case R.id.option3:
			focusView.requestFocus();
			paying = false;
			rechargeDone = false;
			amount = "3000";
			option3View.setText("￥3000");
			amountInput.setText("");
			selectAmountOption(2);
			break;
		case R.id.option5:
			focusView.requestFocus();
			paying = false;
			rechargeDone = false;
			amount = "5000";
			option5View.setText("￥5000");
			amountInput.setText("");
			selectAmountOption(3);
			break;
		case R.id.recharge:
			// Acts only when no payment is marked as in progress.
			if (!paying) {
				paying = true;
				paying = false;
				try {
					// 充值额最小1分钱
					if (Double.parseDouble(amount) < 0.01) {
						// "0.00" from an empty box, or any value below 0.01, stops here. Text that
						// is not a number throws NumberFormatException, and the catch below prints
						// it, so no popup appears.
						CommonUtil.showToast(this, "充值金额不能少于1分钱哟~");
						paying = false;
						return;
					}
					if (payPopup == null) {
						payPopup = new GiftPopup(this, v, 1);
						payPopup.setCallback(payCallback);
					}
					payPopup.show("", amount, "充值余额");

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_page);
		// Views are looked up before listeners are attached, and loadWallet runs last, after
		// balanceView has been found.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		rechargeButton = (TextView) findViewById(R.id.recharge);
		titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
		balanceView = (TextView) findViewById(R.id.wannan_amount);
		focusView = (TextView) findViewById(R.id.focusView);
		option1View = (TextView) findViewById(R.id.option1);
		option3View = (TextView) findViewById(R.id.option3);
		option5View = (TextView) findViewById(R.id.option5);
		amountInput = (EditText) findViewById(R.id.amoutOfInput);

		titleLayout.setOnTitleClickListener(this);

		rechargeButton.setOnClickListener(this);
		option1View.setOnClickListener(this);
		option3View.setOnClickListener(this);
		option5View.setOnClickListener(this);
		amountInput.setOnFocusChangeListener(new WalletAmountFocusListener(this));
		amountInput.addTextChangedListener(new WalletAmountWatcher(this));
		loadWallet();
	}
}
