/*
 * Lists the user's orders of one type inside MyOrderActivity and turns the adapter's per-order
 * callbacks into navigation to the pay, order-state, comment and messaging screens, or into a
 * popup. Each onCreateView takes the host's handler, registers a state-change receiver and starts
 * loading the first page, after first cancelling any task and receiver left from an earlier view.
 * The cast to MyOrderActivity means the fragment works only inside that activity. The load task
 * and listener share pageIndex, orders and adapter with the fragment.
 */
package com.zallalin.wanwan.activity.fragment.myorder;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.MsgMoreActivity;
import com.zallalin.wanwan.activity.MyOrderActivity;
import com.zallalin.wanwan.activity.OrderCommentActivity;
import com.zallalin.wanwan.activity.OrderPayActivity;
import com.zallalin.wanwan.activity.OrderState2Activity;
import com.zallalin.wanwan.activity.OrderStateActivity;
import com.zallalin.wanwan.adapter.MyOrderAdapter;
import com.zallalin.wanwan.adapter.OrderActionListener;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.UserOrder;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class TotalOrderFragment extends Fragment implements OrderActionListener {

	// UI控件变量
	TextView titleView;
	ImageView imageLeft;
	ImageView imageRight;
	XListView listView;

	// 数据相关变量
	int orderType = -1;
	OrderLoadTask loadTask;
	Handler handler;
	int pageIndex = 1;
	MyOrderActivity activity;
	private View rootView;
	MyOrderAdapter adapter;
	private OrderStateReceiver stateReceiver;
	List<UserOrder> orders = new ArrayList<UserOrder>();

	// 事件监听变量
	private XListView.IXListViewListener listener = new OrderListener(this);

	private void toast(String msg) {
		CommonUtil.showToast(activity.getApplicationContext(), msg);
	}

	// 把结果交给 MyOrderActivity 的 Handler
	private void sendHandlerMessage(String[] obj) {
		// The handler is assigned in onCreateView, so a call made before the first view is created
		// would dereference null.
		Message message = handler.obtainMessage();
		message.obj = obj;
		handler.sendMessage(message);
	}

	// 检查订单详情
	@Override
	public final void onRightButtonClick(UserOrder order) {
		// For type 4 orders, goodsState "0" opens the pay screen and "2" opens OrderState2Activity
		// to confirm receipt. Any other state returns without starting anything. All other types
		// open OrderStateActivity, which is given a pay action only when goodsState and inpay are
		// both "0". For example, type 1 with goodsState "0" and inpay "1" opens OrderStateActivity
		// with only the order id.
		Intent intent = new Intent();
		if (order.getType() == 4) {
			if ("0".equals(order.getGoodsState())) {
				intent.setClass(activity, OrderPayActivity.class);
				intent.putExtra("extra_order_id", order.getOrderId());
			} else if ("2".equals(order.getGoodsState())) {
				intent.setClass(activity, OrderState2Activity.class);
				intent.putExtra("extra_order_action", "action_confirm_take");
				intent.putExtra("extra_order_id", order.getOrderId());
			} else {
				return;
			}
		} else {
			intent.setClass(activity, OrderStateActivity.class);
			intent.putExtra("extra_order_id", order.getOrderId());
			if ("0".equals(order.getGoodsState())) {
				if ("0".equals(order.getInpay())) {
					intent.putExtra("extra_order_action", "action_pay_order");
				}
			} else if ("2".equals(order.getGoodsState())) {
				intent.putExtra("extra_order_action", "action_confirm_take");
			}
		}
		startActivity(intent);
	}

	// 检查订单状态
	@Override
	public final void onProductItemClick(UserOrder order) {
		Intent intent = new Intent();
		// Unlike the right button, this opens the state screen for every goods state and adds no
		// action extra.
		if (order.getType() == 4) {
			intent.setClass(activity, OrderState2Activity.class);
			intent.putExtra("extra_order_id", order.getOrderId());
			startActivity(intent);
		} else {
			intent.setClass(activity, OrderStateActivity.class);
			intent.putExtra("extra_order_id", order.getOrderId());
			startActivity(intent);
		}
	}

	// 评价订单
	@Override
	public final void onPayButtonClick(UserOrder order) {
		Intent intent = new Intent();
		// This opens the comment screen whatever the order's state, and passes only the order id.
		intent.setClass(activity, OrderCommentActivity.class);
		intent.putExtra("extra_order_id", order.getOrderId());
		startActivity(intent);
	}

	@Override
	public final void onIconClick(User toUser) {
		Intent intentMsg = new Intent(activity, MsgMoreActivity.class);
		// The target user's id, name and avatar URL are passed under the from-prefixed keys that
		// the message screen reads.
		intentMsg.putExtra("fromid", toUser.getUserId());
		intentMsg.putExtra("fromname", toUser.getUserName());
		intentMsg.putExtra("headurl", toUser.getHeadUrl());
		intentMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intentMsg);
	}

	// 弹出吐司
	@Override
	public final void onLeftButtonClick(String msg) {
		// The same message is passed as both the popup's title and its body.
		PopUtil.showPopup(activity, msg, msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// As in the gift fragment, a missing "type" argument reads as 0, so the saved bundle is
		// used only when the arguments hold -1.
		orderType = getArguments().getInt("type");
		if (orderType == -1) {
			if (savedInstanceState != null) {
				orderType = savedInstanceState.getInt("type");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String logText = "onCreateView " + orderType;

		rootView = inflater.inflate(R.layout.tab_listview, container, false);
		// onCreateView can run again on the same instance when the view is recreated. The old task
		// and receiver are released first, and the old activity reference is used for
		// unregistering before it is replaced below.
		if (loadTask != null) {
			loadTask.cancel();
			loadTask = null;
		}
		if (stateReceiver != null) {
			activity.unregisterReceiver(stateReceiver);
			stateReceiver = null;
		}
		// A host that is not MyOrderActivity makes this cast throw ClassCastException.
		activity = (MyOrderActivity) getActivity();
		handler = activity.getHandler();

		// 实例化控件
		titleView = (TextView) rootView.findViewById(R.id.title_text);
		imageLeft = (ImageView) rootView.findViewById(R.id.title_left);
		imageRight = (ImageView) rootView.findViewById(R.id.title_right);

		// 初始化控件
		listView = (XListView) rootView.findViewById(R.id.list);
		listView.setLoadMoreEnabled(false);
		listView.c(false);
		listView.g();
		listView.setXListViewListener(listener);
		adapter = new MyOrderAdapter(activity);
		adapter.setListener(this);
		// The adapter is set through a single call here, while the gift fragments set it twice
		// through two casts.
		listView.a(adapter);

		// 注册广播
		stateReceiver = new OrderStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zallalin.wanwan.activity.fragment.myorder.action_state_cheaged");
		activity.registerReceiver(stateReceiver, filter);

		// 开始获取数据
		loadTask = new OrderLoadTask(this, pageIndex);
		// The load is started with an empty Void array because the task takes no parameters.
		loadTask.execute(new Void[0]);

		listView.c(true);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			// This calls OrderLoadTask's own no-argument cancel, unlike the cancel(true) used in
			// the gift fragments.
			loadTask.cancel();
			loadTask = null;
		}
		// The receiver is released only here and at the start of the next onCreateView, so it
		// remains registered while the view is destroyed but the fragment is kept.
		if (stateReceiver != null)
			activity.unregisterReceiver(stateReceiver);
		stateReceiver = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The type is saved for the -1 fallback in onCreate.
		outState.putInt("type", orderType);
	}

}
