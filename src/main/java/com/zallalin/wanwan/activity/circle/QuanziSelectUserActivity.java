/*
 * Lets the user pick users to invite to a circle and submits the picked ids in one request.
 * InviteUserAdapter reports each mark or unmark through onUserAction, which updates that row's
 * state, keeps selectedUsers in step and relabels the confirm button with the count. Pressing
 * confirm joins the picked ids and names with commas, shows a wait dialog and hands the id string
 * to a SelectUserRequestThread. SelectUserResultHandler is created with this activity. The list
 * loads through SelectUserLoadTask, and a pull-down resets page to 1 first.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.quanzi.InviteUserAdapter;
import com.zallalin.wanwan.adapter.quanzi.UserActionListener;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class QuanziSelectUserActivity extends FragmentActivity implements View.OnClickListener, UserActionListener, OnRefreshListener2<ListView> {
		
	PullToRefreshListView listView;
	LoadingView loadingView;
	InviteUserAdapter adapter;
	
	TextView headerView;
	private TextView confirmButton;
	
	int page = 1;
	
	private SelectUserLoadTask loadTask;
	String quanziId;
	String userId;

	private String groupId;

	/**
	 * Created lazily by onUserAction or by the confirm click, so it is null until the first of
	 * those runs.
	 */
	private List<User> selectedUsers;
	private String selectedIds;
	private String selectedNames = "";
	
	AlertDialog waitDialog;
	Handler handler = new SelectUserResultHandler(this);
		
	@Override
	public final void onUserAction(final User user, final String markType) {
		List<User> users = adapter.getUsers();
		
		// With no rows loaded, a mark is ignored and the button text stays as it was.
		if (users == null || users.size() == 0) {
			return;
		}
		
		if (selectedUsers == null) {
			selectedUsers = new ArrayList<User>();
		}
		int beanIndex = -1;
		int selectedCount = 0;
		
		// One pass finds the row with the same id and counts the rows already in state "2" before
		// this change is applied.
		for (int i = 0, size = users.size(); i < size; i++) {
			if (user.getId().equals(users.get(i).getId())) {
				beanIndex = i;
			}
			if ("2".equals(users.get(i).inviteState)) {
				selectedCount ++;
			}
		}
		if (beanIndex >= 0) {
			users.get(beanIndex).inviteState = markType;
			users.get(beanIndex).inviteStatus = markType; // the state that the adapter shows
			adapter.notifyDataSetChanged();
			// The count is then adjusted for this change. For example, with one row already "2",
			// marking another row as "2" gives 2 and the button reads 确定(2). Any other markType
			// subtracts one and removes the user from selectedUsers.
			if ("2".equals(markType)) {
				selectedCount ++;
				selectedUsers.add(user);
			} else {
				selectedCount --;
				selectedUsers.remove(user);
			}
		}
		// At zero or below, the button shows plain 确定 in the dimmed color, which is the same color
		// with a 99 alpha prefix.
		if (selectedCount <= 0) {
			confirmButton.setText("确定");
			confirmButton.setTextColor(Color.parseColor("#99BD9E6F"));
		} else {
			confirmButton.setText("确定" + "(" + selectedCount + ")");
			confirmButton.setTextColor(Color.parseColor("#BD9E6F"));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.framelayout_left_outer_btn:
			onBackPressed();
			break;
		case R.id.btn:
			if (selectedUsers == null) {
				selectedUsers = new ArrayList<User>();
			}
			// Both strings are rebuilt from scratch on each press, so earlier joins don't carry
			// over.
			selectedNames = "";
            selectedIds = "";

			// Joins in selection order: users with ids a and b give "a,b". An empty selection
			// leaves ids as "", and the request still starts.
			for (int i = 0; i < selectedUsers.size(); i ++) {
				if (i == 0) {
					selectedIds = selectedUsers.get(i).getId();
					selectedNames = selectedUsers.get(i).getName();
				} else {
					selectedIds = selectedIds + "," + selectedUsers.get(i).getId();
					selectedNames = selectedNames + "," + selectedUsers.get(i).getName();
				}
			}
			String ids = selectedIds;
				
			// The dialog is created once and reshown on later presses.
			if (waitDialog == null) {
				waitDialog = PopUtil.showProgressDialog(this, "请稍等...");
			} else {
				waitDialog.show();
			}
			
			SelectUserRequestThread thread = new SelectUserRequestThread(this, ids);
			thread.start();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quanzi_select_user);
		userId = this.getIntent().getStringExtra("extra_user_id");
		quanziId = this.getIntent().getStringExtra("extra_quanzi_id");
		groupId = this.getIntent().getStringExtra("extra_group_id");
		
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		loadingView = (LoadingView) findViewById(R.id.loadingview);
		headerView = (TextView) findViewById(R.id.text_title);
		
		View leftButton = findViewById(R.id.framelayout_left_outer_btn);
		leftButton.setOnClickListener(this);
		
		confirmButton = (TextView) findViewById(R.id.btn);
		confirmButton.setOnClickListener(this);
		
		adapter = new InviteUserAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setMode(Mode.PULL_FROM_START);
		adapter.setListener(this);
		
		loadingView.showLoading("正在加载中...");
		loadTask = new SelectUserLoadTask(this);
		loadTask.execute();
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Resetting page to 1 before the new task makes a pull-down reload from the first page.
		page = 1;
		loadTask = new SelectUserLoadTask(this);
		loadTask.execute();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// page is left unchanged here, so the task uses the current value.
		loadTask = new SelectUserLoadTask(this);
		loadTask.execute();
	}

}
