/*
 * Shows an existing order's total, coupon, wallet balance and pay-method choices, then passes the
 * chosen method to PayController. The same load runs in two modes. onCreate calls pay(false),
 * which starts OrderPayLoadTask on a thread only to fill the fields. The pay button calls
 * pay(true), so inProgress is set and updateView also starts the payment. OrderPayResultListener,
 * OrderPayQueryTask and the broadcast in onPaySuccess handle what follows. Starting a payment
 * needs an order id, a logged-in user, an unexpired order and an order type that maps to a payment
 * type.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PayCancelCallback;
import com.zallalin.wanwan.util.PayController;
import com.zallalin.wanwan.util.PayResultListener;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

public class OrderPayActivity extends ZallalinFragmentActivity implements
		View.OnClickListener {
	private static final String EXTRA_FROM_TYPE_KEY = "extra_from_type"; //$NON-NLS-1$
	private static final String EXTRA_ORDERID_KEY = "extra_order_id"; //$NON-NLS-1$
	private static final String EXTRA_ORDERTYPE_KEY = "extra_order_type"; //$NON-NLS-1$
	private static final String EXTRA_ORDERGO_KEY = "extra_order_gostate"; //$NON-NLS-1$
	private static final String EXTRA_SHOWRESULT_KEY = "extra_show_result"; //$NON-NLS-1$

	/**
	 * Pay-method codes kept in payMethod and passed to PayController.startPayment.
	 */
	private static final int TYPE_USE_WALLET = 0;
	private static final int TYPE_USE_WECHAT = 1;
	private static final int TYPE_USE_ALIPAY = 2;

	/**
	 * Amounts at or above this value, in the same units as payAmount, get the limit dialog instead
	 * of paying unless the wallet is chosen.
	 */
	private static final int MAX_APLIAY_ALLOWED = 5000;

	private static final String EXPIRED_INFO = "订单已过期"; //$NON-NLS-1$

	TextView payButton;
	// 传进来的变量
	int fromType = 0;
	String orderId;
	int orderType;
	boolean goState;
	boolean showResult;
	// 执行过程中的变量
	boolean inProgress;
	AlertDialog backDialog;
	AlertDialog timeoutDialog;
	AlertDialog limitDialog;
	/**
	 * Seconds left before the order expires. It starts at 0, which updateView treats as expired
	 * unless the field is set first.
	 */
	int remainingSeconds;
	private PayController payHelper;
	OrderPayQueryTask payTask;
	/**
	 * Defaults to WeChat; a display-only refresh switches it to the wallet when the balance covers
	 * the amount.
	 */
	private int payMethod = TYPE_USE_WECHAT;
	private TextView orderTotalView;
	private RelativeLayout couponLayout;
	private TextView couponNameView;
	private TextView couponDiscountView;
	private TextView payAmountView;
	private RelativeLayout walletLayout;
	private TextView balanceView;
	private TextView insufficientView;
	private ImageView walletCheck;
	private RelativeLayout wechatLayout;
	private ImageView wechatCheck;
	private RelativeLayout alipayLayout;
	private ImageView alipayCheck;
	String couponName;
	/**
	 * Money values are kept as numeric strings and parsed with Double.parseDouble wherever they
	 * are compared.
	 */
	String couponDiscount = "0";
	String payAmount = "0";
	String orderTotal = "0";
	String balance = "0";
	String extraInfo = "";
	String errorText = "网络出错或者无效订单";

	Handler handler = new OrderPayHandler(this);

	private void selectPayMethod(int method) {
		// Only the chosen method's check image is turned on; an unknown code is still stored but
		// leaves all three images off.
		payMethod = method;
		walletCheck.setImageResource(R.drawable.check_default);
		wechatCheck.setImageResource(R.drawable.check_default);
		alipayCheck.setImageResource(R.drawable.check_default);
		if (method == TYPE_USE_WALLET) {
			walletCheck.setImageResource(R.drawable.check_on);
		} else if (method == TYPE_USE_WECHAT) {
			wechatCheck.setImageResource(R.drawable.check_on);
		} else if (method == TYPE_USE_ALIPAY) {
			alipayCheck.setImageResource(R.drawable.check_on);
		}
	}

	private View.OnClickListener cancelListener = new OrderPayDismissListener(
			OrderPayActivity.this);
	private View.OnClickListener discardListener = new OrderPayDoneClickListener(this);
	private PayCancelCallback payCallback = new OrderPayEnableCallback(this);
	private PayResultListener statusListener = new OrderPayResultListener(
			this);
	View.OnClickListener clickListener = new OrderPaySuccessClickListener(this);

	/********************************** UI操作 *******************************************/

	public static void dismissDialog(AlertDialog dialog) {
		// Null-safe; a dialog that is not showing is left alone.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
	}

	private void pay(boolean inprogress) {
		// Without an order id or a logged-in user nothing loads, and inProgress keeps its old
		// value.
		if (orderId == null || UserUtil.currentUser == null) {
			return;
		}

		// Set before the load starts so updateView can tell a plain refresh from a payment
		// attempt.
		inProgress = inprogress;
		new Thread(new OrderPayLoadTask(this)).start();
	}

	static void onPaySuccess(OrderPayActivity activity) {
		// Only screens opened with fromType 100 are told of success, through a broadcast that
		// carries orderstate 1.
		if (activity.fromType == 100) {
			Intent intent = new Intent("com.zallalin.wanwan.activity.action_call_pay_result");
			intent.putExtra("orderstate", 1);
			activity.sendBroadcast(intent);
		}
	}

	static void queryPayResult(OrderPayActivity activity) {
		// Does nothing when no user is logged in. Otherwise it queries with the order id and the
		// user's uid, keeping the task in payTask.
		User user = UserUtil.currentUser;
		if (user != null) {
			String uid = user.getUid();
			String[] params = {activity.orderId, uid};
			activity.payTask = new OrderPayQueryTask(activity);
			activity.payTask.execute(params);
		}
	}

	static void onPayCancelled(OrderPayActivity activity) {
		// After a cancelled payment, reloads the order and tries again as a payment attempt.
		activity.pay(true);
	}

	static void showLoadError(OrderPayActivity activity) {
		// Clearing inProgress makes the next updateView only refresh the display.
		activity.inProgress = false;
	}

	public final void updateView() {
		// 更新优惠券信息
		if (TextUtils.isEmpty(couponName)) {
			couponLayout.setVisibility(View.GONE);
		} else {
			couponLayout.setVisibility(View.VISIBLE);
			couponNameView.setText(couponName);
			couponDiscountView.setText("-￥" + couponDiscount);
		}

		balanceView.setText("余额：￥" + CommonUtil.formatMoney(balance)); //$NON-NLS-1$
		orderTotalView.setText("￥" + orderTotal); //$NON-NLS-1$
		payAmountView.setText("￥" + payAmount); //$NON-NLS-1$

		// The wallet choice is rebuilt only on a display-only refresh, so a payment attempt keeps
		// the method the user picked. Balance is divided by 100 before the comparison, so a
		// balance of 5000 covers a payAmount of 50 but not 50.01. When it covers the amount, the
		// wallet is preselected and an analytics event is sent.
		if (!inProgress) {
			// 根据余额判断是否禁用余额支付
			if (Double.parseDouble(balance) / 100.0 >= Double
					.parseDouble(payAmount)) {
				// 余额较大，允许余额支付
				walletCheck.setVisibility(View.VISIBLE);
				insufficientView.setVisibility(View.GONE);
				walletLayout.setClickable(true);
				selectPayMethod(TYPE_USE_WALLET);
				MobclickAgent.onEvent(getApplicationContext(), "Pay_Wallet");
			} else {
				// 余额较小，不允许余额支付
				walletCheck.setVisibility(View.GONE);
				insufficientView.setVisibility(View.VISIBLE);
				walletLayout.setClickable(false);
			}
		}

		// Expiry takes priority over a payment attempt: the expired dialog shows and no payment
		// starts.
		if (remainingSeconds <= 0) { // 订单已过期，不准支付
			PopUtil.showMessageDialog(this, EXPIRED_INFO,
					new OrderPayFinishClickListener(this));
		} else if (inProgress) {

			// 支付超时时间，支付宝按订单剩余时间(分钟)计算
			String paytimeout = "30m"; //$NON-NLS-1$
			if (payMethod == TYPE_USE_ALIPAY) { // 如果是支付宝
				// Rounds up to whole minutes: 61 s gives 2m, 60 s gives 1m, and 1 s gives 1m.
				// Other methods keep 30m.
				int du = (remainingSeconds + 59) / 60;
				paytimeout = du + "m"; //$NON-NLS-1$
			}

			// 更新支付信息
			payButton.setClickable(false);
			// The pay button was disabled just above to block repeat taps, and onResume makes it
			// clickable again. A new PayController is built for each attempt.
			payHelper = new PayController(this);
			payHelper.setResultListener(statusListener);

			// Maps the order type to a payment type: 2, 7 and 5 give 5, 4 gives 8, 1 gives 4 and 6
			// gives 10. Any other type gives 0, and no payment is started.
			int paytype = 0;

			// 根据订单类型确定支付类型
			if (orderType == 2
					|| orderType == 7
					|| orderType == 5) {
				paytype = 5;
			} else if (orderType == 4) {
				paytype = 8;
			} else if (orderType == 1) {
				paytype = 4;
			} else if (orderType == 6) {
				paytype = 10;
			} else {
				paytype = 0;
			}

			// 执行支付流程
			if (paytype != 0) {
				payHelper.startPayment(orderId, payAmount, extraInfo, paytype,
						payMethod, payCallback, paytimeout);
			}
		}
	}

	/************************************ 点击相关 ****************************************/

	public void onBackPressed() {
		// Closes any earlier confirm dialog before showing a new one, so they do not stack.
		dismissDialog(backDialog);
		backDialog = PopUtil.showConfirmDialog(this, cancelListener,
				discardListener, "是否放弃付款?", "取消", "放弃"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_wallet:
			MobclickAgent.onEvent(getApplicationContext(), "Pay_Wallet");
			selectPayMethod(TYPE_USE_WALLET);
			break;
		case R.id.rl_wechat:
			MobclickAgent.onEvent(getApplicationContext(), "Pay_WePay");
			selectPayMethod(TYPE_USE_WECHAT);
			break;
		case R.id.rl_alipay:
			MobclickAgent.onEvent(getApplicationContext(), "Pay_AliPay");
			selectPayMethod(TYPE_USE_ALIPAY);
			break;
		case R.id.tv_pay:
			// Pays only with an order id and a positive amount. Amounts of 5000 or more by WeChat
			// or Alipay open the limit dialog instead, replacing one already shown. The wallet has
			// no limit here.
			if (orderId != null
					&& !(Double.parseDouble(payAmount) <= 0)) {
				// 超过限额且不是余额支付时弹出提示
				if (Double.parseDouble(payAmount) >= MAX_APLIAY_ALLOWED
						&& payMethod != TYPE_USE_WALLET) {
					if (limitDialog != null && limitDialog.isShowing()) {
						limitDialog.dismiss();
					}
					limitDialog = PopUtil
							.showCancelDialog(this, new OrderPayCancelClickListener(OrderPayActivity.this));
				} else {
					pay(true);
				}
			}
			break;
		default:
			break;
		}
	}

	/********************************** 生命周期回调函数 ****************************************/

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay);

		fromType = getIntent().getIntExtra(EXTRA_FROM_TYPE_KEY, 0);
		orderId = getIntent().getStringExtra(EXTRA_ORDERID_KEY);
		// Defaults to 0, which updateView maps to no payment.
		orderType = getIntent().getIntExtra(EXTRA_ORDERTYPE_KEY, 0);
		goState = getIntent().getBooleanExtra(EXTRA_ORDERGO_KEY, true);
		showResult = getIntent().getBooleanExtra(EXTRA_SHOWRESULT_KEY, false);

		findViewById(R.id.iv_back).setOnClickListener(this);

		// 初始化控件
		orderTotalView = (TextView) findViewById(R.id.tv_ordertotal);
		couponLayout = (RelativeLayout) findViewById(R.id.rl_coupon);
		couponNameView = (TextView) findViewById(R.id.tv_coupon_name);
		couponDiscountView = (TextView) findViewById(R.id.tv_disccount_coupon);
		payAmountView = (TextView) findViewById(R.id.tv_payment_amount);
		walletLayout = (RelativeLayout) findViewById(R.id.rl_wallet);
		balanceView = (TextView) findViewById(R.id.tv_pay_manney);
		insufficientView = (TextView) findViewById(R.id.tv_pay_napay);
		walletCheck = (ImageView) findViewById(R.id.iv_wallet_check);
		wechatLayout = (RelativeLayout) findViewById(R.id.rl_wechat);
		wechatCheck = (ImageView) findViewById(R.id.iv_wechat_check);
		alipayLayout = (RelativeLayout) findViewById(R.id.rl_alipay);
		alipayCheck = (ImageView) findViewById(R.id.iv_alipay_check);

		payButton = (TextView) findViewById(R.id.tv_pay);
		walletLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);

		// 设置为不可用
		walletLayout.setClickable(false);

		// The wallet row was made unclickable just above, after setOnClickListener made it
		// clickable, and it stays that way until updateView finds the balance sufficient. This
		// first load is display-only.
		pay(false);

	}

	protected void onResume() {
		super.onResume();
		// Re-enables the pay button that updateView disables when a payment starts, so returning
		// to the screen allows another tap.
		payButton.setClickable(true);
	}

	protected void onPause() {
		super.onPause();
	}

}
