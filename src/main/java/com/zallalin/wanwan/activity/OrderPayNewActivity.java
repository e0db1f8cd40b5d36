/*
 * Pays for a product, either on an order id passed in or on a new order created when the user
 * pays, with an optional coupon and a choice of wallet, WeChat or Alipay. onCreate picks the path:
 * without an order id it shows the passed amount and runs OrderPayNewCouponTask, and with one it
 * starts OrderPayNewDetailRunnable. fromType 101 skips coupons and can be paid at once. The canPay
 * flag gates the pay button and is cleared when an order, coupon or payment request begins. For
 * WeChat or Alipay, pay creates the order through OrderPayNewCreateOrderTask while hasOrder is
 * false; otherwise payOrder hands the order to PayController. The wallet path only asks for
 * confirmation here.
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
import com.zallalin.wanwan.util.PayController;
import com.zallalin.wanwan.util.PayResultListener;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

public class OrderPayNewActivity extends ZallalinFragmentActivity implements View.OnClickListener
{
	private static final int TYPE_USE_WALLET = 0;
	private static final int TYPE_USE_WECHAT = 1;
	private static final int TYPE_USE_ALIPAY = 2;

	private int payMethod = TYPE_USE_WECHAT;

	private ImageView walletCheck;
	private ImageView wechatCheck;
	private ImageView alipayCheck;

	private String defaultAmount = "0";
	private TextView titleView;
	private TextView payMoneyView;
	private TextView totalView;
	private TextView balanceView;
	private TextView balanceDetailView;

	private RelativeLayout walletLayout;
	private RelativeLayout wechatLayout;
	private RelativeLayout alipayLayout;
	private TextView payButton;
	RelativeLayout couponLayout;
	TextView couponView;

	int fromType;
	/**
	 * True once an order id exists; it decides whether pay must create an order first. retryPay
	 * sets it.
	 */
	boolean hasOrder;
	String lastOrderId;
	String hdId;
	String productName;
	int productCount;
	String originalMoney;
	String payMoney;
	/**
	 * Amount actually charged. onCreate sets it to payMoney, the pay button checks it, and
	 * PayController receives it.
	 */
	String payAmount = defaultAmount;
	String bookingTime;
	String address;
	String fullAddress;
	String longitude;
	String latitude;
	String orderId;
	String productId;
	String hdHour;
	AlertDialog pendingDialog;
	AlertDialog walletDialog;
	AlertDialog payConfirmDialog;
	/**
	 * Gates the pay button in onClick; pay, payOrder and onActivityResult change it.
	 */
	boolean canPay;

	String couponId;
	private PayController payHelper;
	/**
	 * couponTask holds the create-order task and orderTask holds the coupon task.
	 */
	OrderPayNewCreateOrderTask couponTask;
	OrderPayNewCouponTask orderTask;
	OrderPayCheckTask balanceTask;

	Handler handler = new OrderPayNewHandler(this);
	private PayResultListener resultListener = new OrderPayNewResultListener(this);

	View.OnClickListener clickListener = new OrderPayNewDoneClickListener(this);

	private void selectPayMethod(int method)
	{
		payMethod = method;
		walletCheck.setImageResource(R.drawable.check_default);
		wechatCheck.setImageResource(R.drawable.check_default);
		alipayCheck.setImageResource(R.drawable.check_default);
		if (method == TYPE_USE_WALLET)
		{
			walletCheck.setImageResource(R.drawable.check_on);
		}
		else if (method == TYPE_USE_WECHAT)
		{
			wechatCheck.setImageResource(R.drawable.check_on);
		}
		else if (method == TYPE_USE_ALIPAY)
		{
			alipayCheck.setImageResource(R.drawable.check_on);
		}
	}

	static void handlePayResult(OrderPayNewActivity activity)
	{
		// Needs a logged-in user; runs OrderPayCheckTask with the order id and uid and keeps it in
		// balanceTask.
		User user = UserUtil.currentUser;
		if (user != null)
		{
			String uid = user.getUid();
			String[] params = {activity.orderId, uid};
			activity.balanceTask = new OrderPayCheckTask(activity);
			activity.balanceTask.execute(params);
		}
	}

	public static void refreshPayInfo()
	{
	}

	static void retryPay(OrderPayNewActivity activity)
	{
		// Marks the order as created, so the next pay goes straight to payOrder.
		activity.hasOrder = true;
	}

	static void placeholder()
	{
	}

	final void payOrder()
	{
		// 订单未生成，允许重新发起支付
		if (TextUtils.isEmpty(orderId))
		{
			// With no order id there is nothing to pay for yet, so the pay button is opened again
			// for another try.
			canPay = true;
		}
		else
		{ // 订单生成，进行支付

			// Each attempt builds a new PayController with a fixed 30m timeout and passes the
			// product name along with the order id and amount.
			payHelper = new PayController(this);
			payHelper.setResultListener(resultListener);
			payHelper.startOrderPayment(orderId, payAmount, productName, payMethod, "30m");
			
		}
	}

	static void onPaySuccess(OrderPayNewActivity activity)
	{
		// Only screens opened with fromType 100 get this broadcast, with orderstate 1 on its own
		// action.
		if (activity.fromType == 100)
		{
			Intent intent = new Intent("com.zallalin.wanwan.activity.action_call_pay_result_new");
			intent.putExtra("orderstate", 1);
			activity.sendBroadcast(intent);
		}
	}

	private void pay()
	{

		if (payMethod == TYPE_USE_WALLET)
		{ // 从钱包支付
			// The wallet path leaves canPay unchanged and only shows a confirm dialog, replacing
			// one already shown.
			String payDesc = "是否从钱包支付￥" + payAmount + "？";
			if ((payConfirmDialog != null) && payConfirmDialog.isShowing())
			{
				payConfirmDialog.dismiss();
			}
			payConfirmDialog = PopUtil.showConfirmDialog(this, new OrderPayNewDismissListener(this),
					new OrderPayNewRetryListener(this), payDesc, "取消", "支付");
		}
		else
		{ // 微信或者支付宝
			// Cleared before any request, so a second tap cannot start another request while this
			// one runs.
			canPay = false;
			if (hasOrder)
			{
				payOrder();
			}
			else
			{
				// With no order yet, one is created with the chosen coupon id, which is null if no
				// coupon was picked.
				couponTask = new OrderPayNewCreateOrderTask(this);
				couponTask.execute(new String[]{couponId});
			}
		}
	}

	/********************************* UI操作 *********************************/

	public final void refreshAmounts()
	{
		// payMoney is shown as the order total and payAmount as the sum to pay.
		payMoneyView.setText("￥" + payMoney);
		totalView.setText("￥" + payAmount);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only handles results from the coupon picker started with request code 100, and data must
		// be non-null here. Pay stays blocked while OrderPayNewCouponRunnable works on the picked
		// coupon.
		if ((resultCode == ZallalinFragmentActivity.RESULT_OK)
				&& (requestCode == 100))
		{
			couponId = data.getStringExtra("lqid");
			canPay = false;
			new Thread(new OrderPayNewCouponRunnable(this, couponId)).start();
		}
	}

	/************************************ 点击处理 ***************************************/
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_choose_coupon:
			// 选择使用优惠券
			Intent intent = new Intent(this, ZallalinCouponActivity.class);
			// Opens the coupon screen for this product and count; its answer comes back in
			// onActivityResult.
			intent.putExtra("extra_type", 1);
			intent.putExtra("extra_pid", productId);
			intent.putExtra("extra_pcount", productCount);
			startActivityForResult(intent, 100);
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
		case R.id.tv_pay: // 点击支付按钮，执行支付
			// 实际支付金额必须大于0
			if (Double.parseDouble(payAmount) <= 0)
			{
				// Returns early for zero or negative amounts; payAmount must hold a numeric
				// string, or the parse throws.
				return;
			}
			// Taps are ignored while canPay is false, for example while an order is being created.
			if (canPay)
			{
				pay();
			}
			break;
		default:
			break;
		}
	}

	/*********************************** Activity回调函数 *************************************/

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_order_pay);

		fromType = getIntent().getIntExtra("extra_from_type", 0);
		productName = getIntent().getStringExtra("extra_pname");
		// The count defaults to 1 when it is not passed.
		productCount = getIntent().getIntExtra("extra_pcount", 1);
		originalMoney = getIntent().getStringExtra("extra_orimoney");
		orderId = getIntent().getStringExtra("extra_orderid");
		hdId = getIntent().getStringExtra("extra_hd_id");
		productId = getIntent().getStringExtra("extra_pid");
		payMoney = getIntent().getStringExtra("extra_pmoney");
		bookingTime = getIntent().getStringExtra("extra_booking_time");
		address = getIntent().getStringExtra("extra_address");
		fullAddress = getIntent().getStringExtra("extra_fulladdr");
		longitude = getIntent().getStringExtra("extra_lnt");
		latitude = getIntent().getStringExtra("extra_lat");
		hdHour = getIntent().getStringExtra("extra_hd_hour");

		// The charged amount starts as the passed price.
		payAmount = payMoney;
		if (TextUtils.isEmpty(orderId))
		{
			// With no order id the screen is payable at once. With one, canPay stays false until
			// other code sets it.
			canPay = true;
			hasOrder = false;
		}
		else
		{
			canPay = false;
			hasOrder = true;
		}

		this.findViewById(R.id.iv_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_price_title);
		payMoneyView = (TextView) findViewById(R.id.tv_ordertotal);
		totalView = (TextView) findViewById(R.id.tv_payment_amount);

		walletLayout = (RelativeLayout) findViewById(R.id.rl_wallet);
		balanceView = (TextView) findViewById(R.id.tv_pay_manney);
		balanceDetailView = (TextView) findViewById(R.id.tv_pay_napay);
		walletCheck = (ImageView) findViewById(R.id.iv_wallet_check);
		wechatLayout = (RelativeLayout) findViewById(R.id.rl_wechat);
		wechatCheck = (ImageView) findViewById(R.id.iv_wechat_check);
		alipayLayout = (RelativeLayout) findViewById(R.id.rl_alipay);
		alipayCheck = (ImageView) findViewById(R.id.iv_alipay_check);

		payButton = (TextView) findViewById(R.id.tv_pay);
		couponLayout = (RelativeLayout) findViewById(R.id.rl_choose_coupon);
		couponView = (TextView) findViewById(R.id.tv_coupon_info);
		couponLayout.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);

		// 设置为不可用
		walletLayout.setClickable(false);
		// Coupons can be chosen only before an order exists.
		if (hasOrder)
		{
			couponLayout.setClickable(false);
		}
		else
		{
			couponLayout.setClickable(true);
		}

		// fromType 101 hides coupons, retitles the screen and allows paying at once with the
		// passed amounts.
		if (fromType == 101)
		{
			couponLayout.setVisibility(View.GONE);
			titleView.setText("买单总价");
			canPay = true;

			refreshAmounts();

		}
		else
		{
			if (!hasOrder)
			{
				refreshAmounts();
				orderTask = new OrderPayNewCouponTask(this);
				orderTask.execute(new String[0]);
			}
			else
			{
				// An existing order's details are loaded on a new thread instead of running the
				// coupon task.
				new Thread(new OrderPayNewDetailRunnable(this)).start();
			}
		}

	}

	protected void onResume()
	{
		super.onResume();
	}

	protected void onPause()
	{
		super.onPause();
	}

}
