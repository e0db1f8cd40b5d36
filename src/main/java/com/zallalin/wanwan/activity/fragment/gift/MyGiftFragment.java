/*
 * Shows a pull-to-refresh list of gift orders for one gift type and starts loading the first page
 * as soon as its view is built. It also registers a receiver for a gift state-change broadcast
 * while the view exists. The type comes from the fragment arguments, with the saved bundle as a
 * fallback. Results go to the handler through sendHandlerMessage. The load task, the listener and
 * the receiver are all built with this fragment, and they share pageIndex, orders and adapter
 * through package-private fields.
 */
package com.zallalin.wanwan.activity.fragment.gift;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.gift.GiftOrderAdapter;
import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.util.CommonUtil;
import com.huewu.pla.lib.internal.m;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * Paged list of gift orders for one "type". Results are passed to the Handler given in the
 * constructor, or by ZallalinGiftActivity to a fragment that the system restored.
 */
public class MyGiftFragment extends Fragment {

	// UI控件变量
	TextView titleView;
	ImageView imageLeft;
	ImageView imageRight;
	XListView listView;

	// 数据相关变量
	int giftType = -1;
	GiftLoadTask loadTask;
	public Handler handler;
	/**
	 * Paging starts at 1, and the first load task is created with this value.
	 */
	int pageIndex = 1;
	Activity activity;
	private View rootView;
	GiftOrderAdapter adapter;
	private GiftStateReceiver stateReceiver;
	/**
	 * Holds the orders shown so far and is shared with the load task and listener in this package.
	 */
	List<GiftOrder> orders = new ArrayList<GiftOrder>();

	// 事件监听变量
	private XListView.IXListViewListener listener = new GiftListener(this);

	/**
	 * The handler must be set before any result is sent. With the no-argument constructor it stays
	 * null until the public field is assigned.
	 */
	public MyGiftFragment(Handler handler) {
		this.handler = handler;
	}

	/** For the system, which restores the fragment after a restart; the activity then hands on its handler. */
	public MyGiftFragment() {
	}

	private void showToast(String msg) {
		CommonUtil.showToast(activity.getApplicationContext(), msg);
	}

	// 把结果交给外部的 Handler
	void sendHandlerMessage(String[] obj) {
		// obtainMessage takes a pooled Message already targeted at this handler. Only obj is set,
		// so what stays 0.
		Message message = handler.obtainMessage();
		message.obj = obj;
		handler.sendMessage(message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must not be null here. A missing "type" key reads as 0, not -1, so the
		// saved-bundle fallback runs only when the arguments explicitly hold -1.
		giftType = getArguments().getInt("type");
		if (giftType == -1) {
			if (savedInstanceState != null) {
				giftType = savedInstanceState.getInt("type");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String logText = "onCreateView " + giftType;

		// Passing false lets the fragment manager attach the view to the container itself.
		rootView = inflater.inflate(R.layout.tab_listview, container, false);
		activity = getActivity();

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
		adapter = new GiftOrderAdapter(activity);
		listView.a((ListAdapter) adapter);
		listView.a((m) adapter);

		// 注册广播
		stateReceiver = new GiftStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zallalin.wanwan.activity.fragment.gift.action_state_cheaged");
		// A new receiver is registered each time the view is created and is matched by the
		// unregister in onDestroyView.
		activity.registerReceiver(stateReceiver, filter);

		// 开始获取数据
		loadTask = new GiftLoadTask(this, pageIndex);
		loadTask.execute();

		listView.c(true);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The receiver is cleared after unregistering, so the null check in onDestroy skips a
		// second unregister when onDestroyView has already run.
		if (stateReceiver != null)
			activity.unregisterReceiver(stateReceiver);
		stateReceiver = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			// Cancelling here stops a load that would otherwise deliver results after the fragment
			// is gone.
			loadTask.cancel(true);
			loadTask = null;
		}
		if (stateReceiver != null)
			activity.unregisterReceiver(stateReceiver);
		stateReceiver = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The type is saved so that onCreate can recover it when the arguments hold -1.
		outState.putInt("type", giftType);
	}

}
