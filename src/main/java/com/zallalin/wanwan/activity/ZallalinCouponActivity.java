/*
 * Shows the user's coupon list with a footer where a code can be typed and exchanged. onCreate
 * reads pid, pcount (default 1) and type (default 0) from the intent, attaches the footer and
 * starts a CouponLoadTask. Refresh and load-more each start a fresh load task, and the exchange
 * button starts an ExchangeTask. A tip view appears while the keyboard is open for the code field,
 * and tapping it hides the keyboard. onDestroy cancels whichever tasks are still referenced.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.CouponAdapter;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import me.maxwin.view.XListView;

/**
 * 我的代金券页面
 */
public class ZallalinCouponActivity extends ZallalinFragmentActivity implements View.OnClickListener, ScrollPositionCallback, XListView.IXListViewListener {

	private TitleLayout titleLayout;
	LoadingView loadingView;

	XListView listView;
	private View footerView;
	private LayoutInflater inflater;

	EditText codeEdit;
	private Button exchangeButton;

	CouponAdapter adapter;
	private View keyboardTipView;
	String pid;
	int pcount;
	int type;

	/**
	 * Lets other classes drop the loading view reference; afterwards loadingView is null, so any
	 * later use must check it.
	 */
	static void clearLoadingView(ZallalinCouponActivity activity) {
		activity.loadingView = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zallalin_coupon);
		pid = this.getIntent().getStringExtra("extra_pid");
		pcount = this.getIntent().getIntExtra("extra_pcount", 1);
		type = this.getIntent().getIntExtra("extra_type", 0);

		keyboardTipView = findViewById(R.id.keyboard_tip);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		titleLayout.setPositionCallback(this);
		loadingView = (LoadingView) findViewById(R.id.loading_coupon);

		listView = (XListView) findViewById(R.id.coupon_list);
		listView.setLoadMoreEnabled(false);
		listView.c(true);
		listView.g();
		listView.setXListViewListener(this);

		inflater = LayoutInflater.from(this);
		// The footer is inflated without a parent, and its code field and exchange button are
		// looked up inside the footer, not in the activity layout.
		footerView = inflater.inflate(R.layout.coupon_footer, null);
		codeEdit = (EditText) footerView.findViewById(R.id.coupon_code);
		exchangeButton = (Button) footerView.findViewById(R.id.exchange_button);

		exchangeButton.setOnClickListener(this);
		listView.c(footerView);

		adapter = new CouponAdapter(this);
		listView.a(adapter);
		listView.a(new CouponRefreshListener(this));

		loadTask = new CouponLoadTask(this);
		loadTask.execute();
	}

	@Override
	protected final void onGlobalLayoutChanged() {
		super.onGlobalLayoutChanged();
		// Runs on every global layout change: the tip is visible and clickable only while the
		// keyboard for codeEdit is shown, otherwise it is INVISIBLE and keeps its space.
		boolean isOpen = isKeyboardShown(codeEdit);
		if (isOpen) {
			keyboardTipView.setOnClickListener(this);
			keyboardTipView.setVisibility(View.VISIBLE);
		} else {
			keyboardTipView.setOnClickListener(null);
			keyboardTipView.setVisibility(View.INVISIBLE);
		}
	}

	String code;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each tap starts a new ExchangeTask and replaces the stored reference, so onDestroy can
		// cancel only the latest one.
		if (id == R.id.exchange_button) {
			exchangeTask = new ExchangeTask(this);
			exchangeTask.execute();
		}
		if (id == R.id.keyboard_tip) {
			hideSoftInput(codeEdit);
		}
	}

	@Override
	public final void onPositionChanged(int position) {
		// Only title position 0 acts, as back.
		if (position == 0) {
			onBackPressed();
		}

	}

	/**
	 * 列表加载的任务
	 */
	CouponLoadTask loadTask;

	@Override
	public final void onRefresh() {
		// stopRefresh is called right after the task starts, without waiting for it to finish.
		loadTask = new CouponLoadTask(this);
		loadTask.execute();
		listView.stopRefresh();
	}

	@Override
	public final void onLoadMore() {
		// 上拉加载
		loadTask = new CouponLoadTask(this);
		loadTask.execute();
	}

	/**
	 * 兑换代金券的任务
	 */
	private ExchangeTask exchangeTask;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both tasks are cancelled with interruption allowed, and their references are cleared.
		if (null != exchangeTask) {
			exchangeTask.cancel(true);
			exchangeTask = null;
		}
		if (null != loadTask) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}
}
