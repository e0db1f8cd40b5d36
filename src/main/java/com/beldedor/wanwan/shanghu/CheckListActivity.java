/*
 * Shows the signed-in user's verification history as a paged pull-to-refresh list. onCreate wires
 * the title bar, the XListView and its adapter, then requests page 1. CheckListRefreshListener
 * calls loadData with 1 on refresh and 2 on load-more. loadData builds a signed query and starts a
 * VerifyHistoryTask, which reads emptyView, listView and adapter back from this activity, so those
 * fields must be set before the first load.
 */
package com.beldedor.wanwan.shanghu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.beldedor.wanwan.shanghu.adapter.VerifyCodeAdapter;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

public class CheckListActivity extends BaseFragmentActivity implements
		ScrollPositionCallback {
	private int pageNo = 1;
	private TitleLayout titleLayout;

	private VerifyHistoryTask loadTask;

	LinearLayout emptyView;
	XListView listView;
	VerifyCodeAdapter adapter;

	@Override
	public final void onPositionChanged(int position) {
		// Position 0 from the title bar closes the screen; other positions are ignored.
		if (position == 0)
			onBackPressed();
	}

	// /////////////////////////// override methods /////////////////////////
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_confirm_list);

		titleLayout = (TitleLayout) findViewById(R.id.home_titlebar);
		titleLayout.setPositionCallback(this);

		emptyView = (LinearLayout) findViewById(R.id.confirm_empty_view);
		listView = (XListView) findViewById(R.id.confirm_list);
		// Load-more stays off until VerifyHistoryTask sees a full page of 20 rows.
		listView.setLoadMoreEnabled(false);
		listView.c(true);
		listView.g();
		listView.setXListViewListener(new CheckListRefreshListener(this));

		adapter = new VerifyCodeAdapter(this);
		listView.a(adapter);
		loadData(1);

	}// onCreate

	///////////////////////////// my methods ///////////////////////
	// method 1 reloads the first page, any other value loads the next page
	public final void loadData(int method) {
		if (UserUtil.currentUser == null)
			return;
		// A call made while a task is still running is dropped before pageNo changes. For example,
		// two quick load-more swipes from page 1 request page 2 only once.
		if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			String getUrl = Constant.getTicketRecordUrl;
			Map<String, Object> params = new HashMap<String, Object>();
			if (method == 1)
				pageNo = 1;
			else
				pageNo++;
			params.put("userid", UserUtil.currentUser.getId());
			params.put("pageno", pageNo);
			params.put("pagesize", Integer.valueOf(20));
			String signedParams = CommonUtil.buildSignedQuery(params);
			loadTask = new VerifyHistoryTask(this, method);
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					getUrl, signedParams);
		}

	}

}
