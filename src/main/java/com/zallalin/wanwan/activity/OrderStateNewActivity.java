/*
 * Shows one order's detail screen in one of two forms, chosen once in onCreate: ids starting with
 * "PB" get the status-container layout, and all others get the goods layout with coupon number, QR
 * code and status badge. onCreate binds every view and calls loadOrder, which starts a worker
 * thread running OrderStateNewFetchTask with this activity, but only when orderId and the current
 * user are both set. The same loadOrder path runs after a finished swipe and after a RESULT_OK for
 * request code 10. refreshView fills the views from the order field and decides when
 * pull-to-refresh stays enabled. The order id survives recreation through the saved instance
 * state.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;
import com.zallalin.wanwan.activity.shop.ShopGoodsDetailActivity2;
import com.zallalin.wanwan.bean.Order;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.RefreshCallback;
import com.zallalin.wanwan.view.SwipeRefreshLayout;
import com.zxing.android.decoding.QRCodeUtil;

public class OrderStateNewActivity extends ZallalinFragmentActivity implements View.OnClickListener, RefreshCallback {
	/**
	 * Set in onCreate from the "PB" prefix of orderId and not changed afterwards; it selects both
	 * the visible layout and the branch that refreshView takes.
	 */
	boolean isPbOrder;
	String orderId;
	String statusTag;
	String extraTag;
	/**
	 * Order being displayed; refreshView shows nothing while it is null, and no method in this
	 * class assigns it.
	 */
	Order order;
	Handler handler = new OrderStateNewHandler(this);
	private TextView actionButton;
	private TextView priceText;
	private TextView countText;
	private RelativeLayout groupLayout;
	private ImageView goodsImage;
	private TextView goodsName;
	private LinearLayout couponLayout;
	private TextView couponNumberText;
	private ImageView qrCodeImage;
	private ImageView statusBadge;
	private TextView orderNumberText;
	private TextView orderTimeText;
	private TextView discountHintText;
	private TextView actualPayText;
	private View refundStatusView;
	private LinearLayout organizerLayout;
	private RelativeLayout organizerItemLayout;
	private TextView activityTimeText;
	private TextView activityName;
	private TextView organizerText;
	private TextView addressText;
	private LinearLayout normalInfoLayout;
	private LinearLayout pbInfoLayout;
	private ImageView statusIcon;
	private TextView statusText;
	private TextView statusHintText;
	private TextView pbTitleText;
	private TextView payPriceText;
	private TextView discountText;
	private TextView totalText;
	private ImageLoader imageLoader;
	private AlertDialog dialog;
	private String typeTitle;
	private TextView titleText;
	private SwipeRefreshLayout refreshLayout;

	@Override
	public final void onComplete() {
		loadOrder();
	}

	public final void loadOrder() {
		// Without an order id or a logged-in user there is nothing to fetch, so the call returns
		// quietly and does not stop a running refresh spinner.
		if (orderId == null || UserUtil.currentUser == null) {
			return;
		}
		
		// The fetch runs off the main thread, so this method returns before any data arrives.
		new Thread(new OrderStateNewFetchTask(this)).start();
	}

	public final void refreshView() {
		// The refresh is ended before the null check, so this also runs when there is no order to
		// show.
		if (refreshLayout != null) {
			refreshLayout.finishRefresh("");
		}
		
		if (order != null) {
			// For PB orders, refresh is off by default and is turned back on only in the two
			// pending states. Example: getTotalText "1" with getFreight "0" shows the waiting
			// state, getFreight "1" shows success, and any other pair, such as "1" and "2", shows
			// the confirming state.
			if (isPbOrder) {
				refreshLayout.setRefreshEnabled(false);
				if ("1".equals(order.getTotalText()) && "0".equals(order.getFreight())) {
					statusText.setText("买单确认中");
					statusHintText.setVisibility(View.VISIBLE);
					statusIcon.setImageResource(R.drawable.pb_order_status_wait);
					refreshLayout.setRefreshEnabled(true);
				} else if ("1".equals(order.getFreight())) {
					statusText.setText("买单成功");
					statusHintText.setVisibility(View.GONE);
					statusIcon.setImageResource(R.drawable.pb_order_status_success);
				} else {
					statusText.setText("结果确认中");
					statusHintText.setVisibility(View.VISIBLE);
					statusIcon.setImageResource(R.drawable.pb_order_status_wait);
					refreshLayout.setRefreshEnabled(true);
				}
				pbTitleText.setText(order.getCreateTime());
				// Amounts are concatenated exactly as the getters return them; no parsing or
				// rounding happens here.
				payPriceText.setText("￥" + order.getCount());
				discountText.setText("-￥" + order.getTitle());
				totalText.setText("￥" + order.getTotalAmount());
				orderNumberText.setText("订单编号：" + order.getOrderId());
				orderTimeText.setText("下单时间：" + order.getRefundStatus());
				actualPayText.setText("实际支付：￥" + order.getPayType());
			} else {
				// A null or empty image URL falls back to the bundled placeholder without calling
				// the image loader.
				if (TextUtils.isEmpty(order.getShopId())) {
					goodsImage.setImageResource(R.drawable.default_item_image);
				} else {
					imageLoader.displayImage(order.getShopId(), goodsImage);
				}
				goodsName.setText(order.getCreateTime());
				countText.setText(order.getTotal() + "份");
				// Only the exact strings "0" and "0.00" count as free; for example "0.0" still
				// shows as a price with the yuan sign.
				if("0".equals(order.getCount()) || "0.00".equals(order.getCount())) {
					priceText.setText("免费");
				} else {
					priceText.setText("￥" + order.getCount());
				}
				
				// Remark "9" marks an activity-type order: it shows the organizer block, and a
				// click on the item opens the activity detail screen instead of the goods detail.
				if ("9".equals(order.getRemark())) {
					organizerLayout.setVisibility(View.VISIBLE);
					activityTimeText.setText(order.getReceiverPhone() + " · " + order.getOrderTime());
					activityName.setText(order.getUserId());
					organizerText.setText("组织者：" + order.getReceiverName());
					addressText.setText(order.getPayTime());
				} else {
					organizerLayout.setVisibility(View.GONE);
				}

				// Same pending test as in the PB branch: while pending, the refund status view
				// shows and refresh is allowed; otherwise the coupon number and QR code are filled
				// in.
				if ("1".equals(order.getTotalText()) && "0".equals(order.getFreight())) {
					refundStatusView.setVisibility(View.VISIBLE);
					actionButton.setVisibility(View.GONE);
					refreshLayout.setRefreshEnabled(true);
				} else {
					refundStatusView.setVisibility(View.GONE);
					actionButton.setVisibility(View.VISIBLE);
					refreshLayout.setRefreshEnabled(false);
					// insert a space after every four characters of the coupon number
					couponNumberText.setText("消费券号：" + (order.getShipNo() != null ? order.getShipNo().replaceAll(".{4}(?!$)", "$0 ") : ""));
					Bitmap bitmap = QRCodeUtil.a(order.getShipNo());
					// The bitmap is shown only when one came back and is not recycled; otherwise
					// the QR image keeps its earlier content.
					if (bitmap != null && !bitmap.isRecycled()) {
						qrCodeImage.setImageBitmap(bitmap);
					}
				}
				// Coupon and button visibility are reset here, overriding what the branch above
				// set; after this point the button can only become visible through the freight and
				// status check below.
				couponLayout.setVisibility(View.GONE);
				actionButton.setVisibility(View.GONE);
				
				// Freight "1" or "2" with status "0" shows the action button, any other status
				// shows the coupon block instead, and other freight values keep both hidden.
				if ("1".equals(order.getFreight())|| "2".equals(order.getFreight())) {
					if ("0".equals(order.getStatus())) {
						actionButton.setVisibility(View.VISIBLE);
					} else {
						couponLayout.setVisibility(View.VISIBLE);
					}
				}
				
				
				// Badge by freight code: "3", "7" and "8" each get their own image; "1" and "2"
				// get a badge only when getRefundAmount is "1", which also hides the action
				// button; every other code hides the badge.
				if ("3".equals(order.getFreight())) {
					statusBadge.setVisibility(View.VISIBLE);
					statusBadge.setImageResource(R.drawable.bughui);
				} else if ("1".equals(order.getFreight())
						|| "2".equals(order.getFreight())) {
					if ("1".equals(order.getRefundAmount())) {
						// 已退款
						statusBadge.setVisibility(View.VISIBLE);
						statusBadge.setImageResource(R.drawable.yituikuanhui);
						actionButton.setVisibility(View.GONE);
					} else {
						statusBadge.setVisibility(View.GONE);
					}
				} else if ("7".equals(order.getFreight())) {
					// 退款成功
					statusBadge.setVisibility(View.VISIBLE);
					statusBadge.setImageResource(R.drawable.tuikuanchenggong);
				} else if ("8".equals(order.getFreight())) {
					// 退款失败
					statusBadge.setVisibility(View.VISIBLE);
					statusBadge.setImageResource(R.drawable.tuikuanshibai);
				} else {
					statusBadge.setVisibility(View.GONE);
				}

				// This check runs last, so a free order never shows the action button, whatever
				// the checks above decided.
				if("0".equals(order.getCount()) || "0.00".equals(order.getCount())) {
					actionButton.setVisibility(View.GONE);
				}

				orderNumberText.setText("订单编号：" + order.getOrderId());
				orderTimeText.setText("下单时间：" + order.getRefundStatus());
				// The discount line is hidden for a null or empty discount text instead of showing
				// an empty label.
				if (TextUtils.isEmpty(order.getOrderNoText())) {
					discountHintText.setVisibility(View.GONE);
				} else {
					discountHintText.setVisibility(View.VISIBLE);
					discountHintText.setText("订单优惠：" + order.getOrderNoText());
				}
				actualPayText.setText("实际支付：￥" + order.getPayType());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 10 triggers a reload; cancelled results and other
		// request codes are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10:
				loadOrder();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			onBackPressed();
			break;
		case R.id.order_action_button:
			// A loaded order and a logged-in user are both required before the background task is
			// started.
			if (order == null || UserUtil.currentUser == null || order == null) {
				return;
			}
			
			new Thread(new OrderStateNewLoadTask(this)).start();
			break;

		case R.id.order_item_group_container:
			if (order != null) {
				// The same remark "9" rule as in refreshView picks the target screen: activity
				// orders pass getReceiverAddress as the activity id, and all others pass
				// getTradeNo as the goods id.
				if("9".equals(order.getRemark())){
					Intent intent = new Intent();
					intent.setClass(this, HuoDongDetailActivity.class);
					intent.putExtra("huodong_id", order.getReceiverAddress());
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, ShopGoodsDetailActivity2.class);
					intent.putExtra("extra_goods_id", order.getTradeNo());
					startActivity(intent);
				}
				
			}
			break;
			
		case R.id.title_icon:
			String title = getResources().getString(R.string.user_authed);
			// A tip dialog that is still showing is dismissed before a new one is created, so
			// repeated taps do not stack dialogs; the same string serves as both title and
			// message.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			} 
			dialog = PopUtil.createTipDialog(this, title, title);
			dialog.show();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_state_layout_new);

		orderId = getIntent().getStringExtra("extra_order_id");
		typeTitle = getIntent().getStringExtra("extra_type_title");

		// The saved id is used only when the launch intent gave none, so an id in the intent takes
		// priority over restored state.
		if (savedInstanceState != null && TextUtils.isEmpty(orderId)) {
			orderId = savedInstanceState.getString("extra_order_id");
		}

		// Example: "PB1024" selects the PB layout; "1024" or a null id selects the normal layout.
		if (orderId != null && orderId.startsWith("PB")) {
			isPbOrder = true;
		} else {
			isPbOrder = false;
		}

		imageLoader = ImageLoaderManager.getInstance().getListLoader(this);

		findViewById(R.id.header_back).setOnClickListener(this);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.order_state_refresh_layout);
		
		refundStatusView = findViewById(R.id.order_refund_status_view);
		
		groupLayout = (RelativeLayout) findViewById(R.id.order_item_group_container);
		goodsImage = (ImageView) findViewById(R.id.order_item_goods_image);
		goodsName = (TextView) findViewById(R.id.order_item_name);
		priceText = (TextView) findViewById(R.id.order_item_total_price);
		countText = (TextView) findViewById(R.id.order_item_buy_count);
		actionButton = (TextView) findViewById(R.id.order_action_button);
		groupLayout.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		
		couponLayout = (LinearLayout) findViewById(R.id.order_coupon_layout);
		couponNumberText = (TextView) findViewById(R.id.coupon_number_text);
		qrCodeImage = (ImageView) findViewById(R.id.order_item_goods_qrcode);
		statusBadge = (ImageView) findViewById(R.id.order_item_status_image);

		orderNumberText = (TextView) findViewById(R.id.order_detail_number_value);
		orderTimeText = (TextView) findViewById(R.id.order_detail_time_value);
		discountHintText = (TextView) findViewById(R.id.discount_hint_text);
		actualPayText = (TextView) findViewById(R.id.actual_pay_text);
		
		// A finished swipe calls onComplete, which reloads the order.
		refreshLayout.setRefreshListener(this);

		findViewById(R.id.title_icon).setOnClickListener(this);
		
		organizerLayout = (LinearLayout) findViewById(R.id.organizer_layout);
		activityTimeText = (TextView) findViewById(R.id.order_item_activity_time);
		activityName = (TextView) findViewById(R.id.order_item_activity_address);

		organizerItemLayout = (RelativeLayout) findViewById(R.id.pb_order_info_layout);
		organizerText = (TextView) findViewById(R.id.order_organizer_value);
		addressText = (TextView) findViewById(R.id.order_address_value);

		normalInfoLayout = (LinearLayout) findViewById(R.id.normal_order_info_layout);

		pbInfoLayout = (LinearLayout) findViewById(R.id.order_status_container);
		statusIcon = (ImageView) findViewById(R.id.order_status_icon);
		statusText = (TextView) findViewById(R.id.order_status_text);
		statusHintText = (TextView) findViewById(R.id.order_status_hint);
		pbTitleText = (TextView) findViewById(R.id.store_owner_name);
		payPriceText = (TextView) findViewById(R.id.pay_price);
		discountText = (TextView) findViewById(R.id.discount_price);
		totalText = (TextView) findViewById(R.id.total_pay);
		titleText = (TextView) findViewById(R.id.title_name);

		// Only one of the two info layouts is visible, and it matches the branch refreshView will
		// take.
		if (isPbOrder) {
			normalInfoLayout.setVisibility(View.GONE);
			pbInfoLayout.setVisibility(View.VISIBLE);
		} else {
			normalInfoLayout.setVisibility(View.VISIBLE);
			pbInfoLayout.setVisibility(View.GONE);
		}

		// Without a title extra, the layout's own title text stays.
		if (!TextUtils.isEmpty(typeTitle)) {
			titleText.setText(typeTitle);
		}
		
		// Initial load; it does nothing while orderId is still null.
		loadOrder();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		QRCodeUtil.a();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key the launch intent uses, and onCreate reads it back when the
		// intent carries no id.
		outState.putString("extra_order_id", orderId);
	}
}
