/*
 * Shows a list of gifts that can be sent to one target user. The gift type, target user id and
 * target user name are read from the arguments in onCreate and handed to GiftAdapter when the view
 * is built. Loading the first page starts in onCreateView, and the task is cancelled in onDestroy.
 * There is no handler and no broadcast receiver. The load task and listener work through the
 * package-private fields pageIndex, orders and adapter.
 */
package com.zallalin.wanwan.activity.fragment.gift;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.gift.GiftAdapter;
import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.util.CommonUtil;
import com.huewu.pla.lib.internal.m;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class SendGiftFragment extends Fragment {

	// UI控件变量
	TextView titleView;
	ImageView imageLeft;
	ImageView imageRight;
	XListView listView;

	// 数据相关变量
	int giftType = -1;
	String toUserId, toUserName;
	SendGiftLoadTask loadTask;
	int pageIndex = 1;
	Activity activity;
	private View rootView;
	GiftAdapter adapter;
	List<GiftOrder> orders = new ArrayList<GiftOrder>();

	// 事件监听变量
	private XListView.IXListViewListener listener = new SendGiftListener(this);

	private void showToast(String msg) {
		CommonUtil.showToast(activity.getApplicationContext(), msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		// The arguments must not be null. A missing gift_type reads as 0, and missing user keys
		// read as null, which then go to the adapter.
		giftType = b.getInt("gift_type");
		toUserId = b.getString("to_userid");
		toUserName = b.getString("to_username");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tab_listview, container, false);
		activity = getActivity();

		// 实例化控件
		titleView = (TextView) rootView.findViewById(R.id.title_text);
		imageLeft = (ImageView) rootView.findViewById(R.id.title_left);
		imageRight = (ImageView) rootView.findViewById(R.id.title_right);

		// 初始化控件
		listView = (XListView) rootView.findViewById(R.id.list);
		listView.setLoadMoreEnabled(false);
		// This fragment passes true here before loading, whereas the gift-order and order-list
		// fragments pass false and switch to true only after starting their load.
		listView.c(true);
		listView.g();
		listView.setXListViewListener(listener);
		// The adapter receives the target user and type, so it can act on a chosen gift without
		// asking the fragment again.
		adapter = new GiftAdapter(activity, toUserId, toUserName, giftType);
		listView.a((ListAdapter) adapter);
		listView.a((m) adapter);

		// 开始获取数据
		loadTask = new SendGiftLoadTask(this, pageIndex);
		loadTask.execute();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			// Cancelling with true lets the running task be interrupted once the fragment is
			// destroyed.
			loadTask.cancel(true);
			loadTask = null;
		}
	}

}
