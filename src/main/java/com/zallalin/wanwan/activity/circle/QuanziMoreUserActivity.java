/*
 * Shows a paged, pull-to-refresh list of a circle's members and removes a member when the adapter
 * reports a removal result. onCreate reads the circle id, user id, member count and chat id from
 * the intent, wires QuanziUserAdapter to the list and starts a MoreUserLoadTask. Each pull gesture
 * starts a new task that works from the shared page field. onResult is the adapter's callback: on
 * success it drops the member from the adapter's list, lowers the count in the title, broadcasts a
 * circle refresh and shows a success dialog before posting a delayed message to
 * MoreUserProgressHandler.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.quanzi.QuanziUserAdapter;
import com.zallalin.wanwan.adapter.quanzi.QuanziUserResultListener;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class QuanziMoreUserActivity extends FragmentActivity implements QuanziUserResultListener, ScrollPositionCallback, OnRefreshListener2<ListView> {
	private String userId;
	/**
	 * The count is kept as a string because it arrives as an intent extra and is written into the
	 * title; onResult parses it, so it must hold an integer string.
	 */
	private String userCount;
	String quanziId;
	private String chatId;
	
	private TitleLayout titleLayout;
	PullToRefreshListView listView;
	LoadingView loadingView;
	QuanziUserAdapter adapter;
	int page = 1;
	private MoreUserLoadTask loadTask;
	
	AlertDialog successDialog;	
	Handler handler = new MoreUserProgressHandler(this);
	
	@Override
	public final void onPositionChanged(int position) {
		// Position 0 reported by the title layout is treated as the back action.
		if (position == 0) {
			onBackPressed();
		}
	}

    //移出成员之后使用
	@Override
	public final void onResult(final BaseHttpResult result, final String userId) {
        // 1000 is the success code; any other code only shows the server message as a toast.
        if (result.getCode() == 1000) {
			List<User> users = adapter.getUsers();
			if (users != null && users.size() > 0) {
				User deletedUser = null;
				for (User user : users) {
					// Rows are matched by id against the id the adapter passed in, and only the
					// first match is removed.
					if (userId.equals(user.getId())) {
						deletedUser = user;
						break;
					}
				}
				
				if (deletedUser != null) {
					users.remove(deletedUser);
					adapter.notifyDataSetChanged();
					Intent intent = new Intent();
					intent.setAction("broadcast_refresh_circle");
					sendBroadcast(intent);
					
					// For example "12" becomes "11" and the title reads 圈子成员(11); the count only
					// drops when a matching row was found.
					int num = Integer.parseInt(userCount);
					userCount = (num-1) + "";
					
					titleLayout.setTitle("圈子成员" + "(" + userCount + ")");
				}		
			}
			
			// The dialog is built once and reshown later; this success path runs even when no row
			// matched.
			if (successDialog == null) {
				successDialog = PopUtil.showSuccessDialog((Context) this, "移出成功");
			} else {
				successDialog.show();
			}
			handler.sendEmptyMessageDelayed(12, 1500L);			
		} else {
			CommonUtil.showToast(this, result.getMsg());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quanzi_more_user);
		quanziId = this.getIntent().getStringExtra("quanzi_id");
		userId = this.getIntent().getStringExtra("quanzi_user_id");
        userCount = this.getIntent().getStringExtra("quanzi_user_count");
        chatId = this.getIntent().getStringExtra("quanzi_chat_id");
		
		titleLayout = (TitleLayout) findViewById(R.id.framelayout_title);
		titleLayout.setCallback(this);
		titleLayout.setTitle("圈子成员" + "(" + userCount + ")");
		
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		loadingView = (LoadingView) findViewById(R.id.loadingview);
		loadingView.showLoading("正在加载中...");
		
		adapter = new QuanziUserAdapter(this);
        adapter.setIds(userId, quanziId);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// Only pull-from-start is enabled at first, so pull-down is the gesture this screen starts
		// with.
		listView.setMode(Mode.PULL_FROM_START);
		adapter.setListener(this);
		
		loadTask = new MoreUserLoadTask(this);
		loadTask.execute();
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Resetting page to 1 before the new task makes a pull-down reload from the first page.
		page = 1;
		loadTask = new MoreUserLoadTask(this);
		loadTask.execute();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// page is left unchanged here, so the task requests whatever page the field currently
		// holds.
		loadTask = new MoreUserLoadTask(this);
		loadTask.execute();
	}
}
