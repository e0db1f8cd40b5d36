/*
 * Shows the conversation list of the message tab and refreshes it on every resume and on
 * pull-down. refreshMessages loads groups and conversations through the Hyphenate EMClient and
 * sets the static HomeTabActivity.msgRedPoint from the unread count. It then starts a
 * LoadConversationsTask unless one is still running. A receiver built around this fragment is
 * registered in onActivityCreated and unregistered in onDestroy.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.MsgAdapter;
import com.zallalin.wanwan.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;

public class TabMsgFm extends Fragment implements View.OnClickListener, OnRefreshListener2<ListView> {

	PullToRefreshListView listView;
	private HomeTabActivity hostActivity;
	MsgAdapter adapter;

	View emptyView;

	private LoadConversationsTask loadTask;

	/**
	 * 刷新消息列表
	 */
	public final void refreshMessages() {
		// 获取群组信息
		EMClient.getInstance().groupManager().loadAllGroups();

		// 加载会话
		EMClient.getInstance().chatManager().loadAllConversations();

		// 已登录且有未读消息时显示小红点
		if (UserUtil.currentUser != null && EMClient.getInstance().chatManager().getUnreadMsgsCount() > 0) {
			// msgRedPoint is static on HomeTabActivity. INVISIBLE hides the dot but keeps its
			// layout space.
			HomeTabActivity.msgRedPoint.setVisibility(View.VISIBLE);
		} else {
			HomeTabActivity.msgRedPoint.setVisibility(View.INVISIBLE);
		}

		// Only one load task runs at a time, so a pull or resume during a load starts no second
		// task.
		if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			HomeTabActivity activity = hostActivity;
			loadTask = new LoadConversationsTask(this);
			// The thread-pool executor lets the load run alongside other AsyncTasks instead of
			// waiting in the default serial queue. No parameters are passed.
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		}
	}

	private LayoutInflater inflater;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		hostActivity = (HomeTabActivity) this.getActivity();

		listView = (PullToRefreshListView) getView().findViewById(R.id.listView);
		adapter = new MsgAdapter(hostActivity);

		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// Only pull from the start is enabled, so onPullUpToRefresh is never triggered.
		listView.setMode(Mode.PULL_FROM_START);
		emptyView = getView().findViewById(R.id.empty);

		// 接收免打扰广播
		IntentFilter intentFilterd = new IntentFilter();
		intentFilterd.addAction("action_set_isdisturb");
		this.getActivity().registerReceiver(disturbReceiver, intentFilterd);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		return inflater.inflate(R.layout.layout_msg_fm, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (disturbReceiver != null) {
			this.getActivity().unregisterReceiver(disturbReceiver);
			disturbReceiver = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshMessages();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so returning to the tab updates both the list and the red dot.
		refreshMessages();
	}

	/**
	 * 免打扰广播接收者
	 */
	BroadcastReceiver disturbReceiver = new MsgQuanziReceiver(this);
}
