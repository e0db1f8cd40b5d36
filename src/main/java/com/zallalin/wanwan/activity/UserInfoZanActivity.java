/*
 * Activity that shows the signed-in user's list from getZanAndDynUrl in an XListView, 20 items per
 * page. onCreate sets up the list, attaches UserZanLoadListener and loads page 1; each load runs a
 * ListLoadTask with a signed query and reports to UserZanResultCallback. onPause cancels a running
 * load and resets the user's unread count for type "0" in MessageDbHelper.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.UserZanAdapter;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.db.MessageDbHelper;
import com.zallalin.wanwan.task.ListLoadTask;
import com.zallalin.wanwan.task.UserZanCallback;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

/**
 * 我的赞
 */
public class UserInfoZanActivity extends ZallalinFragmentActivity implements
		View.OnClickListener {
	XListView listView;
	UserZanAdapter adapter;
	ProgressBar progressBar;
	TextView emptyText;
	private ListLoadTask loadTask;
	private MessageDbHelper database;
	private int pageNo = 1;
	private String typeCode = "0";
	private UserZanCallback loadCallback;

	/**
	 * Nothing loads without a signed-in user, and a call made while a task is running is ignored.
	 * Mode 1 resets pageNo to 1, and any other mode advances it before the request, e.g. from 3 to
	 * 4; the new number is kept whatever the request returns.
	 */
	void loadZanList(int mode) {
		if (UserUtil.currentUser == null)
			return;

		if ((loadTask == null)
				|| (loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
			if (mode == 1)
				pageNo = 1;
			else
				pageNo += 1;

			String url = Constant.getZanAndDynUrl;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("pageno", Integer.valueOf(pageNo));
			params.put("pagesize", Integer.valueOf(20));
			params.put("userid", UserUtil.currentUser.getUserId());

			// The parameters are signed into one query string, which the task receives together
			// with the URL as its two string params.
			String query = CommonUtil.buildSignedQuery(params);
			this.loadTask = new ListLoadTask(mode);
			this.loadTask.setListener(this.loadCallback);
			this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { url, query });
		}
	}

	/**
	 * Static entry point so other classes in the package can start a load.
	 */
	static void loadPage(UserInfoZanActivity activity, int mode) {
		activity.loadZanList(mode);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_task_list);
		this.database = MessageDbHelper.getInstance(this);

		findViewById(R.id.btn_back).setOnClickListener(this);
		this.emptyText = ((TextView) findViewById(R.id.tv_loading_text));
		this.progressBar = ((ProgressBar) findViewById(R.id.pb_loading));
		this.listView = ((XListView) findViewById(R.id.lv_list));

		// Load-more starts disabled.
		this.listView.setLoadMoreEnabled(false);
		this.listView.c(true);
		this.listView.g();

		this.listView.setXListViewListener(new UserZanLoadListener(this));

		this.adapter = new UserZanAdapter(this);
		this.listView.a(this.adapter);

		// The callback is created before the first loadZanList call, which attaches it to the new
		// task.
		this.loadCallback = new UserZanResultCallback(this);
		loadZanList(1);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// A running load is cancelled with interruption when the screen pauses, and the unread
		// reset runs only when both a database and a signed-in user exist.
		if ((loadTask != null)
				&& (loadTask.getStatus() == AsyncTask.Status.RUNNING)) {
			loadTask.cancel(true);
		}
		if ((this.database != null) && (UserUtil.currentUser != null))
			this.database.resetUnread(UserUtil.currentUser.getUserId(), "",
					this.typeCode);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
