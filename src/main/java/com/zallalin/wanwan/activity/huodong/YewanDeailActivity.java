/*
 * Shows the detail of one booking order, chosen by extra_order_id. A type of "1" or "2" changes
 * the labels, the chat partner and which buttons appear. onCreate binds the views, attaches
 * listeners and starts a YewanDetailLoadTask with this activity. showDetail renders a YewanDetail
 * and keeps it in detail; the click handlers act on that stored copy and do nothing while it is
 * still null. Payment opens OrderPayNewActivity, the address opens MapWayActivity, and messaging
 * goes through UserUtil.openMessage; refund, consult and cancel run YewanRefundThread or
 * YewanAcceptThread.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.OrderPayNewActivity;
import com.zallalin.wanwan.activity.map.MapWayActivity;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.YewanDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zxing.android.decoding.QRCodeUtil;

/**
 * 预约详情
 */
public class YewanDeailActivity extends FragmentActivity implements OnClickListener {

	ImageView headerImage;
	TextView statusText, titleText, subtitleText, descText, addressText;
	ImageView qrCodeImage;
	TextView couponCodeText, couponHintText, payButton, payHintText;
	TextView refundButton, cancelButton, consultButton;
	ImageLoader imageLoader;
	/**
	 * After onCreate type is always "1" or "2"; orderId is taken from the intent as it is.
	 */
	String orderId, type;
	Handler handler = new YewanDetailHandler(this);
	private YewanDetailLoadTask loadTask;
	/**
	 * Last result shown by showDetail; null until one arrives, and every action that needs order
	 * data checks it first.
	 */
	YewanDetail detail;
	AlertDialog dialog;

	/**
	 * A null result is ignored, leaving the views and detail as they were. Pay, cancel and consult
	 * are hidden before the state switch so each state turns on only the buttons it needs.
	 */
	void showDetail(YewanDetail result) {
		if (result != null) {
			detail = result;
			imageLoader.displayImage(result.coverPic, headerImage);
			titleText.setText(result.title);
			subtitleText.setText(result.suName);
			descText.setText(result.bookingTimeText);
			addressText.setText(result.address + result.fullAddress);
			payButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			consultButton.setVisibility(View.GONE);
			// State codes map to screens: "0" is unpaid with a clickable yellow pay button and its
			// hint, and "1" shows a gray unclickable button. "2" shows the refund button plus
			// ticket code and image, while "3", "7", "8" and "9" show a gray button carrying the
			// status text. Any other code sets no status text and leaves the three reset buttons
			// hidden.
			String status = result.state;
			if ("0".equals(status)) {
				statusText.setText("未支付");
				payButton.setText("立即支付");
				payButton.setClickable(true);
				payButton.setVisibility(View.VISIBLE);
				payHintText.setVisibility(View.VISIBLE);
				payButton.setBackground(getResources().getDrawable(R.drawable.order_btn_yellow));
			} else if ("1".equals(status)) {
				statusText.setText("待确认");
				payButton.setText("待确认");
				payButton.setClickable(false);
				payButton.setVisibility(View.VISIBLE);
				payHintText.setVisibility(View.GONE);
				payButton.setBackground(getResources().getDrawable(R.drawable.order_btn_gray));
			} else if ("2".equals(status)) {
				String text = "2".equals(type) ? "待验券" : "未消费";
				statusText.setText(text);
				refundButton.setVisibility(View.VISIBLE);
				qrCodeImage.setVisibility(View.VISIBLE);
				couponCodeText.setVisibility(View.VISIBLE);
				couponHintText.setVisibility(View.VISIBLE);
			} else if ("3".equals(status)) {
				String text = "已消费";
				if ("2".equals(type)) {
					text = "已验券";
				}
				statusText.setText(text);
				payButton.setText(text);
				payButton.setClickable(false);
				payButton.setVisibility(View.VISIBLE);
				payButton.setBackground(getResources().getDrawable(R.drawable.order_btn_gray));
			} else if ("7".equals(status)) {
				String text = "已退款";
				if ("2".equals(type)) {
					text = "已取消";
				}
				statusText.setText(text);
				payButton.setText(text);
				payButton.setClickable(false);
				payButton.setVisibility(View.VISIBLE);
				payButton.setBackground(getResources().getDrawable(R.drawable.order_btn_gray));
			} else if ("8".equals(status)) {
				String text = "退款中";
				if ("2".equals(type)) {
					text = "已取消";
				}
				statusText.setText(text);
				payButton.setText(text);
				payButton.setClickable(false);
				payButton.setVisibility(View.VISIBLE);
				payButton.setBackground(getResources().getDrawable(R.drawable.order_btn_gray));
			} else if ("9".equals(status)) {
				String text = "已关闭";
				if ("2".equals(type)) {
					text = "已取消";
				}
				statusText.setText(text);
				payButton.setText(text);
				payButton.setVisibility(View.VISIBLE);
				payButton.setBackground(getResources().getDrawable(R.drawable.order_btn_gray));
			}
			// Type "2" overrides the state branch: payment, refund and ticket views are hidden
			// again, and cancel and consult get listeners but show only in state "1". For example,
			// type "2" with state "1" first shows a gray pay button, then hides it and shows
			// cancel and consult instead.
			if ("2".equals(type)) {
				refundButton.setVisibility(View.GONE);
				qrCodeImage.setVisibility(View.GONE);
				couponCodeText.setVisibility(View.GONE);
				couponHintText.setVisibility(View.GONE);
				payButton.setVisibility(View.GONE);
				payHintText.setVisibility(View.GONE);
				refundButton.setVisibility(View.GONE);
				cancelButton.setOnClickListener(this);
				consultButton.setOnClickListener(this);
				cancelButton.setVisibility(View.GONE);
				consultButton.setVisibility(View.GONE);
				if ("1".equals(status)) {
					cancelButton.setVisibility(View.VISIBLE);
					consultButton.setVisibility(View.VISIBLE);
				}
			}
			// Ticket text and image are filled for every state and type, even when their views are
			// hidden.
			couponCodeText.setText("消费券号:" + result.ticket);
			Bitmap bitmap = QRCodeUtil.a(result.ticket);
			// The bitmap is used only when it is non-null and not recycled; otherwise the image
			// view keeps what it had.
			if (bitmap != null && !bitmap.isRecycled()) {
				qrCodeImage.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.order_detail_call) {
			// Type "1" messages the party given by suId and suName, and any other type the one
			// given by userId and userName. Nothing happens without a loaded detail and a current
			// user.
			if (detail != null && UserUtil.currentUser != null) {
				if ("1".equals(type)) {
					User user = new User();
					user.setId(detail.suId);
					user.setName(detail.suName);
					user.setHeadUrl("");
					UserUtil.openMessage(this, user);
				} else {
					User user = new User();
					user.setId(detail.userId);
					user.setName(detail.userName);
					user.setHeadUrl("");
					UserUtil.openMessage(this, user);
				}
			}
		} else if (v.getId() == R.id.order_detail_address) {
			if (detail != null) {
				String address = detail.fullAddress;
				String name = detail.address;
				// Double.parseDouble throws when lat or lnt is null or not a number, so the map
				// opens only for coordinates that parse.
				double[] location = new double[] {Double.parseDouble(detail.lat), Double.parseDouble(detail.lnt)};
				Intent intent = new Intent();
				intent.setClass(this, MapWayActivity.class);
				intent.putExtra("extra_title", "活动地址");
				intent.putExtra("extra_address", address);
				intent.putExtra("extra_city", "");
				intent.putExtra("extra_name", name);
				intent.putExtra("extra_latlng", location);
				intent.putExtra("extra_distance", "");
				startActivity(intent);
			}
		} else if (v.getId() == R.id.order_detail_refund || v.getId() == R.id.order_detail_consult) {
			// Refund and consult share one action: YewanRefundThread starts when a user is logged
			// in.
			if (UserUtil.currentUser != null) {
				new YewanRefundThread(this).start();
			}
		} else if (v.getId() == R.id.btn_top_back) {
			this.onBackPressed();
		} else if (v.getId() == R.id.btn_top_search) {
			PopUtil.showMorePop(this);
		} else if (v.getId() == R.id.order_detail_confirm) {
			// Backs up the button's unclickable state: payment starts only for an order in state
			// "0".
			if (detail != null && "0".equals(detail.state)) {
				Intent intent = new Intent(this, OrderPayNewActivity.class);
				intent.putExtra("extra_pid", detail.pid1);
				intent.putExtra("extra_pname", detail.title);
				intent.putExtra("extra_pcount", 1);
				intent.putExtra("extra_pmoney", detail.money);
				intent.putExtra("extra_hd_id", detail.pid2);
				intent.putExtra("extra_orderid", detail.orderId);
				startActivity(intent);
			}
		} else if (v.getId() == R.id.order_detail_cancel) {
			// The cancel button only has a listener for type "2", set in showDetail.
			if (detail != null) {
				new YewanAcceptThread(this, detail.orderId).start();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView (R.layout.twj_order_detail);
		orderId = this.getIntent().getStringExtra("extra_order_id");
		type = this.getIntent().getStringExtra("type");
		// Anything but "2", including a missing extra, becomes "1"; for example "3" is treated as
		// "1".
		if (TextUtils.isEmpty(type) || !"2".equals(type)) {
			type = "1";
		}
		imageLoader = ImageLoaderManager.getInstance().getListLoader(this);
		findViewById(R.id.order_detail_call).setOnClickListener(this);
		findViewById(R.id.order_detail_address).setOnClickListener(this);
		findViewById(R.id.btn_top_back).setOnClickListener(this);
		findViewById(R.id.btn_top_search).setOnClickListener(this);
		headerImage = (ImageView) this.findViewById(R.id.order_detail_pic);
		statusText = (TextView) this.findViewById(R.id.booking_head_status);
		titleText = (TextView) this.findViewById(R.id.order_detail_title);
		subtitleText = (TextView) this.findViewById(R.id.order_detail_name);
		descText = (TextView) this.findViewById(R.id.booking_head_desc);
		addressText = (TextView) this.findViewById(R.id.order_detail_price);
		qrCodeImage = (ImageView) this.findViewById(R.id.order_detail_code);
		couponCodeText = (TextView) this.findViewById(R.id.order_detail_couponCode);
		couponHintText = (TextView) this.findViewById(R.id.order_detail_couponhint);
		payButton = (TextView) this.findViewById(R.id.order_detail_confirm);
		payHintText = (TextView) this.findViewById(R.id.order_detail_confirmhint);
		refundButton = (TextView) this.findViewById(R.id.order_detail_refund);
		cancelButton = (TextView) this.findViewById(R.id.order_detail_cancel);
		consultButton = (TextView) this.findViewById(R.id.order_detail_consult);
		payButton.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so setClickable(false) must come after it to
		// keep the pay button disabled until showDetail sees state "0".
		payButton.setClickable(false);
		refundButton.setOnClickListener(this);

		// Started last, after orderId, type and every view have been set.
		loadTask = new YewanDetailLoadTask(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
