/*
 * Refund request form for one order, which arrives as a serialized Order extra along with the fee
 * and refund amount strings to display. The user picks one of five fixed reasons, shown as check
 * boxes that exclude each other. Submit starts OrderTuiKuanSubmitTask on a new thread only when a
 * reason, an order and a logged-in user are all present. onRefundSuccess closes the screen with
 * RESULT_OK, so a caller that started it for a result can react.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Order;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.UserUtil;

public class OrderTuiKuanActivity extends ZallalinFragmentActivity implements View.OnClickListener {
	Order order;
	Handler handler = new OrderTuiKuanHandler(this);
	TextView submitButton;
	private ImageView goodsImage;
	private TextView goodsName;
	private TextView priceText;
	private TextView countText;
	private ImageLoader imageLoader;
	private TextView refundAmountText;
	private TextView refundHintText;
	
	/**
	 * Labels at indices 0 to 4; selectReason takes 1 to 5.
	 */
	private String[] reasons = {"买多了/买错了", "没时间消费", "预约不到", "商家不好", "其他原因"};
	/**
	 * Empty until a reason is chosen, and submit checks for emptiness, so no request can start
	 * without a reason.
	 */
	String selectedReason = "";
	/**
	 * Both defaults are replaced in onCreate by the intent extras, even when those extras are
	 * absent.
	 */
	private String fee = "0";
	private String remoney = "0";
	private RelativeLayout reasonWrongBuyLayout;
	private RelativeLayout reasonNoTimeLayout;
	private RelativeLayout reasonNoBookingLayout;
	private RelativeLayout reasonBadShopLayout;
	private RelativeLayout reasonOtherLayout;
	private CheckBox wrongBuyCheckBox;
	private CheckBox noTimeCheckBox;
	private CheckBox noBookingCheckBox;
	private CheckBox badShopCheckBox;
	private CheckBox otherCheckBox;
	
	/**
	 * Unchecks all five boxes, then checks one; an argument outside 1 to 5 leaves none checked and
	 * keeps the earlier selectedReason. The button is set to full opacity on every call.
	 */
	private void selectReason(int reason) {
		wrongBuyCheckBox.setChecked(false);
		noTimeCheckBox.setChecked(false);
		noBookingCheckBox.setChecked(false);
		badShopCheckBox.setChecked(false);
		otherCheckBox.setChecked(false);
		submitButton.setAlpha(1);
		
		if(reason == 1){
			wrongBuyCheckBox.setChecked(true);
			selectedReason = reasons[0];
		} else if(reason == 2){
			noTimeCheckBox.setChecked(true);
			selectedReason = reasons[1];
		} else if(reason == 3){
			noBookingCheckBox.setChecked(true);
			selectedReason = reasons[2];
		} else if(reason == 4){
			badShopCheckBox.setChecked(true);
			selectedReason = reasons[3];
		} else if(reason == 5){
			otherCheckBox.setChecked(true);
			selectedReason = reasons[4];
		}
		
	}

	/**
	 * Sends RESULT_OK back and closes the screen; only a caller that used startActivityForResult
	 * receives the result.
	 */
	public final void onRefundSuccess() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			onBackPressed();
			break;
			
		// A row and its check box share one reason; a tapped check box toggles itself before this
		// runs, and selectReason checks it again, so a second tap does not deselect it.
		case R.id.reason_wrong_buy_layout:
		case R.id.reason_checkbox_1:
			selectReason(1);
			break;
		case R.id.reason_no_time_layout:
		case R.id.reason_checkbox_2:
			selectReason(2);
			break;
		case R.id.reason_no_booking_layout:
		case R.id.reason_checkbox_3:
			selectReason(3);
			break;
		case R.id.reason_badshop_layout:
		case R.id.reason_checkbox_4:
			selectReason(4);
			break;
		case R.id.reaseon_other_layout:
		case R.id.reason_checkbox_5:
			selectReason(5);
			break;
		case R.id.action_submit:
			// If any of the three conditions fails, the tap is ignored without feedback.
			if (UserUtil.currentUser != null && order != null && !TextUtils.isEmpty(selectedReason)) {
				// Made unclickable before the thread starts to block duplicate refund requests; no
				// method in this class makes it clickable again.
				submitButton.setClickable(false);
				new Thread(new OrderTuiKuanSubmitTask(this)).start();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_tui_kuan_layout);
		// A missing extra leaves order null, so the goods block stays unfilled and submit is
		// refused.
		order = (Order) getIntent().getSerializableExtra("order_obj");
		// getStringExtra returns null for an absent key, and that null then appears as text in the
		// amount lines below.
		fee = getIntent().getStringExtra("fee");
		remoney = getIntent().getStringExtra("remoney");
		imageLoader = ImageLoaderManager.getInstance().getListLoader(this);

		findViewById(R.id.header_back).setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.action_submit);
		submitButton.setOnClickListener(this);
		
		reasonWrongBuyLayout = (RelativeLayout) findViewById(R.id.reason_wrong_buy_layout);
		reasonNoTimeLayout = (RelativeLayout) findViewById(R.id.reason_no_time_layout);
		reasonNoBookingLayout = (RelativeLayout) findViewById(R.id.reason_no_booking_layout);
		reasonBadShopLayout = (RelativeLayout) findViewById(R.id.reason_badshop_layout);
		reasonOtherLayout = (RelativeLayout) findViewById(R.id.reaseon_other_layout);
		
		reasonWrongBuyLayout.setOnClickListener(this);
		reasonNoTimeLayout.setOnClickListener(this);
		reasonNoBookingLayout.setOnClickListener(this);
		reasonBadShopLayout.setOnClickListener(this);
		reasonOtherLayout.setOnClickListener(this);
		
		wrongBuyCheckBox = (CheckBox) findViewById(R.id.reason_checkbox_1);
		noTimeCheckBox = (CheckBox) findViewById(R.id.reason_checkbox_2);
		noBookingCheckBox = (CheckBox) findViewById(R.id.reason_checkbox_3);
		badShopCheckBox = (CheckBox) findViewById(R.id.reason_checkbox_4);
		otherCheckBox = (CheckBox) findViewById(R.id.reason_checkbox_5);
		
		wrongBuyCheckBox.setOnClickListener(this);
		noTimeCheckBox.setOnClickListener(this);
		noBookingCheckBox.setOnClickListener(this);
		badShopCheckBox.setOnClickListener(this);
		otherCheckBox.setOnClickListener(this);
		
		
		goodsImage = (ImageView) findViewById(R.id.order_item_goods_image);
		goodsName = (TextView) findViewById(R.id.order_item_name);
		priceText = (TextView) findViewById(R.id.order_item_total_price);
		countText = (TextView) findViewById(R.id.order_item_buy_count);
		refundAmountText = (TextView) findViewById(R.id.order_item_refund_amount);
		refundHintText = (TextView) findViewById(R.id.order_item_refund_hint);
		
		if (order != null) {
			// A null or empty image URL falls back to the bundled placeholder.
			if (TextUtils.isEmpty(order.getShopId())) {
				goodsImage.setImageResource(R.drawable.default_item_image);
			} else {
				imageLoader.displayImage(order.getShopId(), goodsImage);
			}
			
			goodsName.setText(order.getCreateTime());
			countText.setText(order.getTotal() + "份");
			// The price is shown exactly as given; zero amounts get no free-order label here.
			priceText.setText("￥" + order.getCount());
		}
		
		// Refund amount and fee are displayed exactly as passed in; nothing here computes them
		// from the order.
		refundAmountText.setText("￥" + remoney);
		refundHintText.setText("(3-10个工作日内到账，" + fee+"手续费)");
	}
}
