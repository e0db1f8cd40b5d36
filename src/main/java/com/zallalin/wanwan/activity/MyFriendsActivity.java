/*
 * Lists friends in an XListView fed by FriendAdapter, and loads page 1 with a FriendLoadTask when
 * the screen is created. The adapter reports taps back to this activity. Tapping a friend opens
 * MsgMoreActivity with that friend's id, name and avatar URL, and action code 2 starts a
 * FriendActionTask for that friend. The from-type and the title come from the launching intent,
 * fall back to saved state, and are saved again so a recreated screen keeps them. Both tasks are
 * cancelled in onDestroy.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.FriendActionListener;
import com.zallalin.wanwan.adapter.FriendAdapter;
import com.zallalin.wanwan.adapter.FriendClickListener;
import com.zallalin.wanwan.bean.Friend;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 我的好友
 */
public class MyFriendsActivity extends ZallalinFragmentActivity implements
		FriendClickListener, FriendActionListener, TitleClickListener {

	private TitleLayout titleLayout;
	ImageView leftIcon, rightIcon;
	TextView headerText;

	XListView listView;

	/**
	 * 当前页数
	 */
	int pageIndex = 1;

	/**
	 * 来源类型
	 */
	int fromType = 1;

	/**
	 * 是否没有数据了
	 */
	boolean noMoreData;

	/**
	 * 加载数据任务
	 */
	FriendLoadTask loadTask;

	/**
	 * 适配器
	 */
	FriendAdapter friendAdapter;

	/**
	 * 好友操作任务
	 */
	private FriendActionTask actionTask;

	List<Friend> friends = new ArrayList<Friend>();

	private String title;

	private XListView.IXListViewListener refreshListener = new FriendListListener(this);

	public void showToast(String text) {
		CommonUtil.showToast(getApplicationContext(), text);
	}

	@Override
	public final void onTitleButtonClick(int index) {
		if (index == 0) {
			onBackPressed();
		}
	}

	/**
	 * 好友点击
	 */
	@Override
	public final void onFriendClick(Friend friend) {
		Intent intent = new Intent(this, MsgMoreActivity.class);
		// The id is concatenated with "", so MsgMoreActivity receives "fromid" as a String extra.
		intent.putExtra("fromid", friend.getId() + "");
		intent.putExtra("fromname", friend.getName());
		intent.putExtra("headurl", friend.getHeadUrl());
		this.startActivity(intent);
	}

	/**
	 * 处理好友操作事件
	 */
	@Override
	public final void onFriendAction(Friend friend, int action) {
		// Only action 2 starts a task, and any other value, including 1, is ignored. Each new task
		// replaces the field, so onDestroy cancels only the latest one.
		if (action != 1 && action == 2) {
			actionTask = new FriendActionTask(this, friend);
			actionTask.execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friends);
		// 0 is the default when the intent carries no type, which lets the saved value be used on
		// recreation. The field's initial 1 is always overwritten here.
		fromType = getIntent().getIntExtra("extra_from_type", 0);
		title = getIntent().getStringExtra("extra_title");

		if (fromType == 0 && savedInstanceState != null) {
			fromType = savedInstanceState.getInt("extra_from_type");
		}

		// The title falls back to saved state only when the intent's title is null or empty.
		if (TextUtils.isEmpty(title) && savedInstanceState != null) {
			title = savedInstanceState.getString("extra_title");
		}

		titleLayout = (TitleLayout) findViewById(R.id.titleLayout);
		headerText = (TextView) findViewById(R.id.txtTitle);
		leftIcon = (ImageView) findViewById(R.id.title_left_image);
		rightIcon = (ImageView) findViewById(R.id.title_right_image);
		listView = (XListView) findViewById(R.id.listView);

		titleLayout.setOnTitleClickListener(this);
		listView.setLoadMoreEnabled(false);
		listView.c(false);
		listView.g();
		listView.setXListViewListener(refreshListener );
		friendAdapter = new FriendAdapter(this,
				fromType);
		friendAdapter.setFriendClickListener((FriendClickListener) this);
		friendAdapter.setFriendActionListener((FriendActionListener) this);

		listView.a(friendAdapter);

		titleLayout.setTitleText(title);

		// The first load uses pageIndex, which starts at 1.
		loadTask = new FriendLoadTask(this, pageIndex);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			// Cancelling with true allows a running task to be interrupted. The fields are then
			// nulled so this activity no longer refers to the tasks.
			loadTask.cancel(true);
			loadTask = null;
		}

		if (actionTask != null) {
			actionTask.cancel(true);
			actionTask = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same keys the intent uses, so onCreate reads both sources with one key
		// each.
		outState.putInt("extra_from_type", fromType);
		outState.putString("extra_title", title);
	}
}
