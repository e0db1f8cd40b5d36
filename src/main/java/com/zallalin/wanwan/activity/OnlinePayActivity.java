/*
 * Collects an amount typed by the user and shows a live preview of the discount and the amount to
 * pay, using the discount rule held in order, then submits the payment on a worker thread.
 * onCreate wires the views and schedules ShowKeyboardTask3. It attaches AmountTextWatcher to the
 * input and starts HuiInfoLoader on a new thread. order stays null until other code sets it, and
 * doPay refuses to pay while it is null. updatePayAmount and resetPayAmount write the preview
 * views, and doPay reads its amount back from payView, so the preview text is what gets sent as
 * the pay amount.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.OrderHui;
import com.zallalin.wanwan.util.PopUtil;

import java.text.DecimalFormat;
import java.util.Timer;

public class OnlinePayActivity extends ZallalinFragmentActivity implements
		View.OnClickListener {
	String objId;
	String objName;
	private TextView titleView;
	TextView priceView;
	EditText amountInput;
	TextView payButton;
	InputMethodManager inputMethodManager;
	OrderHui order;
	TextView discountView;
	TextView realPayView;
	TextView payView;
	TextView discountLabel;
	TextView payLabel;
	/**
	 * Holds the dialog from the latest showLoadError call; each call overwrites it without closing
	 * the earlier one.
	 */
	AlertDialog errorDialog;

	Handler handler = new OnlinePayHandler(this);

	/*********************************** 显示提示错信息 ****************************************/

	final void showLoadError() {
		errorDialog = PopUtil
				.showMessageDialog(this, "啊哦，尝试获取数据失败，请再试一次！"  //$NON-NLS-1$
						, new DismissAndFinishListener(this));
	}

	/**
	 * Clears the discount and pay previews and hides their labels, leaving realPayView as it is.
	 * An empty payView also makes doPay reject payment, because text that does not parse counts as
	 * 0.
	 */
	static void resetPayAmount(OnlinePayActivity activity) {
		activity.discountView.setText("");
		activity.payView.setText("");
		activity.discountLabel.setVisibility(View.GONE);
		activity.payLabel.setVisibility(View.GONE);
	}

	// 根据优惠规则计算优惠金额和实付金额
	static void updatePayAmount(OnlinePayActivity activity) {
		OrderHui hui = activity.order;
		// Any parse failure, such as an empty or non-numeric amount or rule field, is caught here
		// and leaves every view as it was, so the previous preview stays on screen.
		try {
			if (hui != null) {
				// Type "0" means no discount: the typed text is copied unchanged into the pay
				// preview.
				if ("0".equals(activity.order.getHuiType())) {
					activity.discountView.setText("");
					activity.realPayView.setText("");
					activity.payView.setText(activity.amountInput.getText());
					activity.discountLabel.setVisibility(View.GONE);
					activity.payLabel.setVisibility(View.VISIBLE);
				} else {
					double minAmount = Double.parseDouble(activity.order.getMinAmount());
					double maxDiscount = Double.parseDouble(activity.order.getMaxDiscount());
					double rate = Double.parseDouble(activity.order.getDiscountRate());
					double amount = Double.parseDouble(activity.amountInput.getText().toString().trim());
					// Below the minimum spend, the discount shows as 0 and the typed amount is
					// paid in full.
					if (amount < minAmount) {
						activity.discountView.setText("0");
						activity.payView.setText(activity.amountInput.getText());
						activity.discountLabel.setVisibility(View.VISIBLE);
						activity.payLabel.setVisibility(View.VISIBLE);
					} else {
						DecimalFormat format = new DecimalFormat("#.##");
						// Example: rate 0.9 and amount 100 give a raw discount of 0.1 × 100 = 10.
						double discount = (1.0 - rate) * amount;
						// 优惠金额不超过最高优惠
						double realDiscount = !(discount > maxDiscount) || !(maxDiscount > 0.001) ? discount : maxDiscount;
						activity.discountView.setText(format.format(realDiscount));
						// Pay is taken from the discount as displayed, after rounding to at most
						// two decimals, so the shown pay matches the shown discount rather than
						// the unrounded one.
						double pay = amount - Double.parseDouble(activity.discountView.getText().toString());
						activity.payView.setText(format.format(pay));
						activity.discountLabel.setVisibility(View.VISIBLE);
						activity.payLabel.setVisibility(View.VISIBLE);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/********************************* 点击事件监听 *******************************************/

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.tv_hui7_pay: // 点击支付
			doPay();
			break;
		default:
			break;
		}
	}

	private void doPay() {
		if (order == null) {
			showLoadError();
			return;
		}
		String amount = amountInput.getText().toString();
		String realPay = payView.getText().toString();
		// A pay preview that does not parse as a number counts as 0. Both the typed amount and the
		// preview are passed to the request.
		double pay;
		try {
			pay = Double.valueOf(Double.parseDouble(realPay));
		} catch (NumberFormatException e) {
			pay = 0;
		}
		if (pay > 0) { // 实际支付预览金额大于0才允许提交支付
			// 实际去购买
			new Thread(new OnlinePayRequest(this, realPay, amount)).start();
		} else {
			Toast.makeText(this, "请输入大于0的金额", Toast.LENGTH_SHORT).show(); //$NON-NLS-1$
		}
	}

	/************************************* 生命周期回调函数 ****************************************/

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlinepay);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// 初始化控件数据
		objId = getIntent().getStringExtra("sj_obj_id"); //$NON-NLS-1$
		objName = getIntent().getStringExtra("sj_obj_name"); //$NON-NLS-1$

		findViewById(R.id.iv_back).setOnClickListener(this);
		payButton = (TextView) findViewById(R.id.tv_hui7_pay);
		payButton.setOnClickListener(this);
		// Must come after setOnClickListener, which makes the view clickable again; the button
		// stays unclickable here until other code enables it.
		payButton.setClickable(false);
		titleView = (TextView) findViewById(R.id.tv_title);
		priceView = (TextView) findViewById(R.id.tv_hui7_money);
		amountInput = (EditText) findViewById(R.id.et_hui7_amt);
		titleView.setText(objName);
		
		Timer timer = new Timer();
		// Runs ShowKeyboardTask3 once, after a 299 ms delay, on the Timer's own thread.
		timer.schedule(new ShowKeyboardTask3(OnlinePayActivity.this), 299);
		
		discountView = (TextView) findViewById(R.id.tv_hui7_discount);
		realPayView = (TextView) findViewById(R.id.tv_hui7_realpay);
		payView = (TextView) findViewById(R.id.tv_hui7_realpayText);
		discountLabel = (TextView) findViewById(R.id.tv_hui7_discountLabel);
		payLabel = (TextView) findViewById(R.id.tv_hui7_realpayLabel);

		amountInput.addTextChangedListener(new AmountTextWatcher(
				OnlinePayActivity.this));

		// Loading runs off the UI thread. Until order is set, updatePayAmount does nothing and
		// doPay shows the load error.
		new Thread(new HuiInfoLoader(this)).start();
		
	}	
	
	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {

		super.onPause();
		// Hides the soft keyboard bound to the amount field's window each time the screen is
		// paused.
		inputMethodManager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
	}

}
