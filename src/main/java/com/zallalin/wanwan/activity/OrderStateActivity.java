/*
 * Shows one order and lets the user act on it according to its state. onResume calls refreshOrder,
 * which either starts a background task or posts message 10 to handler; bindOrder then fills the
 * views from the order field and shows only the buttons that order.getFreight() allows. onClick
 * routes each button to a dialog, another activity or a network call, and each public call runs on
 * its own new thread. The listener, task and handler classes are all built with this activity, so
 * they share its package-visible fields such as order, orderId and popupDialog.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Order;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PayController;
import com.zallalin.wanwan.util.PayResultListener;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.SwipeRefreshLayout;

/**
 * Every clickable view registered in onCreate, except the refresh layout, reports to this one
 * OnClickListener.
 */
public class OrderStateActivity extends ZallalinFragmentActivity implements OnClickListener {
	String orderId;
	String orderState;
	Order order;
	SwipeRefreshLayout refreshLayout;

	private TextView titleText;
	private TextView subtitleText;

	private RelativeLayout statusLayout, actionLayout, userInfoLayout;
	private ImageView avatarImage;
	private TextView userNameText, contactPhoneText, totalPriceText;
	private ImageView copyPhoneButton;
	private TextView chatButton, complaintButton;

	private TextView orderNumberText, shopNameText, itemNameText, unitPriceText, quantityText, orderDateText, remarkText, extraText;
	private TextView expireTimeText, placeText, ownerLabel, placeLabel, timeLabel;
	private ImageView shopImage;
	private ImageLoader imageLoader, avatarLoader;
	private TextView primaryActionButton, arrivalConfirmButton, payButton, refundButton, extraButton;
	private String pendingAction;
	private View homeButton;
	/**
	 * Built with this activity so its callbacks can reach the order fields and views.
	 */
	private PayResultListener orderUpdateListener = new OrderStateCallbackListener(this);

	/**
	 * Each array holds exactly four entries, indexed 0 to 3 to fill the four reason views in
	 * showReasonDialog; the buyer list is used when orderType is 1 and the seller list for any
	 * other value.
	 */
	static final String[] buyerRefundReasons = { "我不想买了", "买多了", "卖家一直没有确认", "其他原因" };
	static final String[] sellerRefundReasons = { "有事去不了", "不想去了", "卖家没有与我沟通", "其他原因" };
	private PayController pollTask;
	private boolean openedFromHome;
	/**
	 * Stays 0 until bindOrder parses both price fields successfully, and keeps its last value if a
	 * later parse fails.
	 */
	private double totalPrice = 0;
	Handler handler = new OrderStateHandler(this);
	AlertDialog popupDialog;
	/**
	 * Both drafts start as empty strings rather than null.
	 */
	String reasonDraft = "", remarkDraft = "";

	/**
	 * 取消订单或申请退款的原因选择弹窗
	 * @param orderType 1 取消订单，2 申请退款
	 */
	private AlertDialog showReasonDialog(int orderType) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(true);
		// The window is sized and given its layout only after show(), so the custom layout
		// replaces the builder's default content.
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Full width, wrapped height and bottom gravity make the dialog sit as a sheet along the
		// bottom of the screen.
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);
		window.setContentView(R.layout.dialog_refund_layout);

		window.findViewById(R.id.closeButton).setOnClickListener(new OrderStateCancelListener(this, dialog));

		TextView reason1 = (TextView) window.findViewById(R.id.reason_1);
		TextView reason2 = (TextView) window.findViewById(R.id.reason_2);
		TextView reason3 = (TextView) window.findViewById(R.id.reason_3);
		TextView reason4 = (TextView) window.findViewById(R.id.reason_4);
		// onClick passes 1 when getFreight() is "1" and 2 when it is "2"; any value other than 1
		// falls to the seller list.
		if (orderType == 1) {
			reason1.setText(buyerRefundReasons[0]);
			reason2.setText(buyerRefundReasons[1]);
			reason3.setText(buyerRefundReasons[2]);
			reason4.setText(buyerRefundReasons[3]);
		} else {
			reason1.setText(sellerRefundReasons[0]);
			reason2.setText(sellerRefundReasons[1]);
			reason3.setText(sellerRefundReasons[2]);
			reason4.setText(sellerRefundReasons[3]);
		}
		// Each option listener gets the dialog and orderType, so the same four views serve both
		// cancel and refund flows.
		reason1.setOnClickListener(new OrderStateOptionOneListener(this, dialog, orderType));
		reason2.setOnClickListener(new OrderStateOptionTwoListener(this, dialog, orderType));
		reason3.setOnClickListener(new OrderStateOptionThreeListener(this, dialog, orderType));
		reason4.setOnClickListener(new OrderStateOptionFourListener(this, dialog, orderType));
		return dialog;
	}

	private AlertDialog showArrivalDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// Not cancellable, so only the cancel or confirm button closes it.
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_takegoods_layout);

		TextView title = (TextView) window.findViewById(R.id.title);
		TextView content = (TextView) window.findViewById(R.id.content);
		// A remark of "1" selects the event wording; any other remark, or a null order, selects
		// the in-store wording.
		if (order != null && "1".equals(order.getRemark())) {
			title.setText("确定已经到达现场参加活动了吗？");
			content.setText("确定后报名费将支付到组织者的账户");
		} else {
			title.setText("确定已经到店消费了吗？");
			content.setText("确定后费用将支付到VIP经理的账户");
		}
		window.findViewById(R.id.cancelButton).setOnClickListener(new OrderStateDismissListener2(this, dialog));
		window.findViewById(R.id.confirmButton).setOnClickListener(new OrderStateConfirmListener(this, dialog));
		return dialog;
	}

	public final AlertDialog showConfirmDialog(String title, String content, final String reason) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_orderstate_confirm);

		TextView titleView = (TextView) window.findViewById(R.id.title);
		TextView contentView = (TextView) window.findViewById(R.id.content);
		titleView.setText(title);
		contentView.setText(content);

		window.findViewById(R.id.cancelButton).setOnClickListener(new OrderStateCloseListener(this, dialog));
		// The reason string is handed to the confirm listener unchanged; the cancel button gets
		// only the dialog.
		window.findViewById(R.id.confirmButton).setOnClickListener(new OrderStateSelectListener(this, dialog, reason));
		return dialog;
	}

	/**
	 * 刷新订单
	 */
	public final void refreshOrder() {
		// Does nothing until both an order id and a logged-in user exist.
		if (orderId != null && UserUtil.currentUser != null) {
			// Only orderState "1" starts the load task here; every other value, including null,
			// posts message 10 to handler instead.
			if ("1".equals(orderState)) {
				new Thread(new OrderStateLoadOrderTask(this)).start();
			} else {
				handler.sendEmptyMessage(10);
			}
		}
	}

	/**
	 * Same guard as refreshOrder; each call starts a separate thread.
	 */
	public final void applyRefund() {
		if (orderId != null && UserUtil.currentUser != null) {
			new Thread(new OrderStateFetchInfoTask(this)).start();
		}
	}

	public final void submitRefundReason(String refundDraft) {
		// The reason text is passed to the task as given.
		if (orderId != null && UserUtil.currentUser != null) {
			new Thread(new OrderStateReasonTask(this, refundDraft)).start();
		}
	}

	public final void submitCancelReason(String cancelDraft) {
		if (orderId != null && UserUtil.currentUser != null) {
			new Thread(new OrderStateLoadDetailTask(this, cancelDraft)).start();
		}
	}

	public final void bindOrder() {
		if (order != null) {
			// Every action control is reset to hidden first, so a status change between refreshes
			// never leaves a stale button showing.
			statusLayout.setVisibility(View.VISIBLE);
			primaryActionButton.setVisibility(View.GONE);
			arrivalConfirmButton.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);

			refundButton.setVisibility(View.GONE);
			extraButton.setVisibility(View.GONE);
			// Example: freight "0" with getTotalText() not "1" shows the pay button with getTax()
			// minutes in its label; with "1" it shows the refund button instead.
			if ("0".equals(order.getFreight())) {// 待付款
				if (!"1".equals(order.getTotalText())) {
					payButton.setVisibility(View.VISIBLE);
					payButton.setText("去支付(还剩" + order.getTax() + "分钟)");
				} else {
					refundButton.setVisibility(View.VISIBLE);
				}
			} else if ("1".equals(order.getFreight())) {
				primaryActionButton.setText("取消订单");
				primaryActionButton.setVisibility(View.VISIBLE);
			} else if ("2".equals(order.getFreight())) {
				primaryActionButton.setVisibility(View.VISIBLE);
				primaryActionButton.setText("申请退款");
				arrivalConfirmButton.setVisibility(View.VISIBLE);
				if ("1".equals(order.getRemark())) {// 活动订单
					arrivalConfirmButton.setText("确认参加活动");
				} else {
					arrivalConfirmButton.setText("确认到店消费");
				}
				actionLayout.setVisibility(View.VISIBLE);
			} else if ("3".equals(order.getFreight())) {
				actionLayout.setVisibility(View.VISIBLE);
				// For freight "3" the extra button appears only when getDiscount() is "0".
				if ("0".equals(order.getDiscount())) {
					extraButton.setVisibility(View.VISIBLE);
				}
			} else if ("6".equals(order.getFreight())) {
				actionLayout.setVisibility(View.VISIBLE);
			} else if ("7".equals(order.getFreight())) {
			} else if ("9".equals(order.getFreight())) {
			}

			// Remarks "7" and the default case share the owner and place labels and differ only in
			// the time label.
			if ("7".equals(order.getRemark())) {
				ownerLabel.setText("VIP经理");
				placeLabel.setText("消费地点");
				timeLabel.setText("有效期至");
			} else if ("1".equals(order.getRemark())) {// 活动订单
				ownerLabel.setText("组织者");
				placeLabel.setText("活动地点");
				timeLabel.setText("活动时间");
			} else {
				ownerLabel.setText("VIP经理");
				placeLabel.setText("消费地点");
				timeLabel.setText("消费时间");
			}
			titleText.setText(order.getNote());
			subtitleText.setText(order.getRemarkText());
			User user = order.getUser();
			// With no user, the avatar, name and phone views keep whatever they showed before.
			if (user != null) {
				if (user.getHeadUrl() != null && !"".equals(user.getHeadUrl())) {
					avatarLoader.loadAvatar(user.getHeadUrl(), avatarImage);
				}
				userNameText.setText(user.getName());
			contactPhoneText.setText(user.getMobile());
			}
			orderNumberText.setText(order.getOrderId());
			if (!TextUtils.isEmpty(order.getShopId())) {
				imageLoader.loadImage(order.getShopId(), shopImage);
			}
			shopNameText.setText(order.getLogisticsNo());
			itemNameText.setText(order.getCreateTime());
			unitPriceText.setText(order.getCount());
			quantityText.setText(order.getTotal());
			orderDateText.setText(order.getCouponId());
			expireTimeText.setText(order.getPayMethod());
			placeText.setText(order.getShipCompany());
			remarkText.setText(order.getShipNo());

			try {
				// Example: count "30" and total "2" give 60.0, shown as "60"; 19.9 times 3 gives
				// 59.7, which the int cast shows as "59". A null or non-numeric field throws, and
				// the empty catch leaves the previous text and totalPrice.
				totalPrice = Double.parseDouble(order.getCount()) * Double.parseDouble(order.getTotal());
				totalPriceText.setText(String.valueOf((int) totalPrice));
			} catch (Exception e) {

			}
			// The pending action is consumed once: the arrival dialog opens only for
			// "action_confirm_take" on a freight "2" order, and the field is cleared either way so
			// later refreshes don't reopen it.
			if (!TextUtils.isEmpty(pendingAction)) {
				if ("action_confirm_take".equals(pendingAction)) {
					if ("2".equals(order.getFreight())) {
						showArrivalDialog();
					}
				}
				pendingAction = null;
			}
		}
	}

	public final void fetchOrder() {
		// Same guard as the other network calls; the check runs on a new thread.
		if (orderId != null && UserUtil.currentUser != null) {
			new Thread(new OrderStateCheckTask(this)).start();
		}
	}

	public final AlertDialog showTipDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// Not cancellable; the single confirm button is the only way to close it.
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_trip_layout);
		window.findViewById(R.id.confirmButton).setOnClickListener(new OrderStateDismissListener(this, dialog));
		return dialog;
	}

	@Override
	public void finish() {
		// The result is RESULT_OK on every exit path, including back presses and the home button.
		setResult(Activity.RESULT_OK);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.backButton) {
			this.onBackPressed();
		} else if (id == R.id.copyPhoneButton) {
			// The phone number is read back from the view, so nothing happens before bindOrder has
			// filled it.
			if (!TextUtils.isEmpty(contactPhoneText.getText())) {
				CommonUtil.dialPhone(this, contactPhoneText.getText().toString());
			}
		} else if (id == R.id.chatButton) {
			if (order != null) {
				User user = order.getUser();
				if (user != null) {
					// The contact's id, name and avatar URL are passed to the chat screen.
					Intent intent = new Intent(this, MsgMoreActivity.class);
					intent.putExtra("fromid", user.getId());
					intent.putExtra("fromname", user.getName());
					intent.putExtra("headurl", user.getHeadUrl());
					startActivity(intent);
				}
			}
		} else if (id == R.id.complaintButton) {
			Intent intent = new Intent(this, OrderTouSuActivity.class);
			intent.putExtra("orderid", orderId); // 订单编号
			startActivity(intent);
		} else if (id == R.id.primaryActionButton) {
			if (order != null) {
				// Only freight "1" and "2" open a reason dialog; other states ignore the click.
				if ("1".equals(order.getFreight())) {
					showReasonDialog(1);
				} else if ("2".equals(order.getFreight())) {
					showReasonDialog(2);
				}
			}
		} else if (id == R.id.arrivalConfirmButton) {
			showArrivalDialog();
		} else if (id == R.id.payButton) {
			Intent intent = new Intent();
			intent.setClass(this, OrderPayActivity.class);
			intent.putExtra("extra_order_id", orderId);
			intent.putExtra("extra_order_gostate", false);
			// Order type 1 is sent when the remark is "1" or "7", and 2 for every other remark.
			if ("1".equals(order.getRemark()) || "7".equals(order.getRemark())) {
				intent.putExtra("extra_order_type", 1);
			} else {
				intent.putExtra("extra_order_type", 2);
			}
			startActivity(intent);
		} else if (id == R.id.refundButton) {
			// The loading dialog is kept in popupDialog before the refund thread starts, so code
			// holding this activity can close it later.
			popupDialog = PopUtil.showLoadingDialog(this);
			applyRefund();
		} else if (id == R.id.extraButton) {
			// 评价订单, as the order list's button for a finished order that has no comment yet
			startActivity(new Intent(this, OrderCommentActivity.class).putExtra("extra_order_id", orderId));
		} else if (id == R.id.homeButton) {
			startActivity(new Intent(this, HomeTabActivity.class));
			// Finishing after starting the home screen removes this page from the back stack.
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderstate_layout);
		// Intent extras take priority; saved state below only fills values the intent left empty.
		orderId = getIntent().getStringExtra("extra_order_id");
		orderState = getIntent().getStringExtra("extra_order_state");
		pendingAction = getIntent().getStringExtra("extra_order_action");
		openedFromHome = getIntent().getBooleanExtra("extra_order_2_home", false);
		if (savedInstanceState != null) {
			if (TextUtils.isEmpty(orderId)) {
				orderId = savedInstanceState.getString("extra_order_id");
			}
			if (TextUtils.isEmpty(orderState)) {
				orderState = savedInstanceState.getString("extra_order_state");
			}

			if (TextUtils.isEmpty(pendingAction)) {
				pendingAction = savedInstanceState.getString("extra_order_action");
			}
			// The saved flag can only turn openedFromHome on, never off.
			if (!openedFromHome) {
				openedFromHome = savedInstanceState.getBoolean("extra_order_2_home");
			}
		}
		// Avatars use the thumbnail loader and the shop picture uses the list loader.
		avatarLoader = ImageLoaderManager.getInstance().getThumbLoader(this);
		imageLoader = ImageLoaderManager.getInstance().getListLoader(this);
		findViewById(R.id.backButton).setOnClickListener(this);

		statusLayout = (RelativeLayout) findViewById(R.id.statusLayout);
		titleText = (TextView) findViewById(R.id.titleText);
		subtitleText = (TextView) findViewById(R.id.subtitleText);
		primaryActionButton = (TextView) findViewById(R.id.primaryActionButton);
		primaryActionButton.setOnClickListener(this);

		ownerLabel = (TextView) findViewById(R.id.ownerLabel);
		placeLabel = (TextView) findViewById(R.id.placeLabel);
		timeLabel = (TextView) findViewById(R.id.timeLabel);
		avatarImage = (ImageView) findViewById(R.id.avatarImage);
		extraText = (TextView) findViewById(R.id.extraText);
		userNameText = (TextView) findViewById(R.id.userNameText);
		contactPhoneText = (TextView) findViewById(R.id.contactPhoneText);
		copyPhoneButton = (ImageView) findViewById(R.id.copyPhoneButton);
		copyPhoneButton.setOnClickListener(this);
		userInfoLayout = (RelativeLayout) findViewById(R.id.userInfoLayout);
		chatButton = (TextView) findViewById(R.id.chatButton);
		chatButton.setOnClickListener(this);
		complaintButton = (TextView) findViewById(R.id.complaintButton);
		complaintButton.setOnClickListener(this);

		orderNumberText = (TextView) findViewById(R.id.orderNumberText);
		shopImage = (ImageView) findViewById(R.id.shopImage);
		shopNameText = (TextView) findViewById(R.id.shopNameText);
		itemNameText = (TextView) findViewById(R.id.itemNameText);
		unitPriceText = (TextView) findViewById(R.id.unitPriceText);
		quantityText = (TextView) findViewById(R.id.quantityText);
		orderDateText = (TextView) findViewById(R.id.orderDateText);
		expireTimeText = (TextView) findViewById(R.id.expireTimeText);
		placeText = (TextView) findViewById(R.id.placeText);
		actionLayout = (RelativeLayout) findViewById(R.id.actionLayout);
		remarkText = (TextView) findViewById(R.id.remarkText);
		totalPriceText = (TextView) findViewById(R.id.totalPriceText);

		homeButton = findViewById(R.id.homeButton);
		// The home button gets its click listener only when it is visible.
		if (openedFromHome) {
			homeButton.setVisibility(View.VISIBLE);
			homeButton.setOnClickListener(this);
		} else {
			homeButton.setVisibility(View.GONE);
		}
		arrivalConfirmButton = (TextView) findViewById(R.id.arrivalConfirmButton);
		arrivalConfirmButton.setOnClickListener(this);
		payButton = (TextView) findViewById(R.id.payButton);
		payButton.setOnClickListener(this);
		refundButton = (TextView) findViewById(R.id.refundButton);
		refundButton.setOnClickListener(this);
		extraButton = (TextView) findViewById(R.id.extraButton);
		extraButton.setOnClickListener(this);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
		// A pull on the refresh layout goes through a listener built with this activity.
		refreshLayout.setRefreshListener(new OrderStateReloadListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static paying flag is cleared on destroy, and any poll task is released before the
		// reference is dropped.
		PayController.paying = false;
		if (pollTask != null) {
			pollTask.release();
		}
		pollTask = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the first one after onCreate and returns from the pay
		// or comment screens.
		refreshOrder();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These three values are the ones onCreate falls back to when its intent extras are empty.
		outState.putString("extra_order_id", orderId);
		outState.putString("extra_order_state", orderState);
		outState.putString("extra_order_action", pendingAction);
	}
}
