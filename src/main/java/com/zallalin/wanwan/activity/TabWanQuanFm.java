/*
 * Fragment that lists interest-circle content in a pull-to-refresh list, plus a bottom input bar
 * whose text CommentPostTask2 posts on a new thread behind a loading dialog. onCreateView saves
 * the inflater and registers six broadcast receivers, which onDestroy unregisters;
 * onActivityCreated finds the views, builds the header with that inflater and loads page 1.
 * Pulling down or up calls loadPage with 1 or 2, which starts CircleListLoadTask unless one is
 * running. A content tap stores the item and posts message 1000 to uiHandler; static helpers let
 * package classes close the dialog, bump the comment count and clear the input.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.circle.QuanziListActivity;
import com.zallalin.wanwan.adapter.home.InterestCircleAdapter;
import com.zallalin.wanwan.adapter.home.OnContentClickListener;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class TabWanQuanFm extends Fragment implements TextWatcher, View.OnClickListener, View.OnTouchListener, OnContentClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {
	PullToRefreshListView listView;
	InterestCircleAdapter adapter;
	View emptyView;
	View headerView, headerTip;

	/**
	 * Set together with selectedContent by onContentClick before message 1000 is posted, so the
	 * handler sees the tapped item.
	 */
	int clickedIndex;
	int scrollDistance;
	int overlayHeight;
	int pageNo = 1;
	LoadingView loadingView;
	HomeTabActivity homeActivity;
	/**
	 * Receives delayed message 1000 after a content tap and message 8 after showSearch.
	 */
	Handler uiHandler = new CommentResultHandler(this);
	SharedPreferences preferences;
	private RelativeLayout searchPanel;
	private ImageButton searchButton;
	View searchBar, dimmedOverlay;
	private EditText searchInput;
	private TextView sendButton, cancelButton;
	private InputMethodManager inputMethodManager;
	/**
	 * Shown while a post runs; the send path replaces it and dismissLoadingDialog dismisses and
	 * nulls it.
	 */
	AlertDialog loadingDialog;
	/**
	 * True while the input bar is shown; showSearch sets it and hideSearch clears it.
	 */
	public boolean inputVisible;
	private int screenWidth;
	InterestCircleContent selectedContent;
	/**
	 * Gets setLoading(false) when the input bar opens and setLoading(true) when it closes; it may
	 * be null, and both calls check for that.
	 */
	private LoadStateListener keyboardListener;
	String pendingId;
	/**
	 * Kept so that loadPage can refuse to start a second load while this one is running.
	 */
	private CircleListLoadTask loadTask;
	LinearLayout headerContainer;
	private CircleRefreshReceiver logoutReceiver;
	private LoginRefreshReceiver loginReceiver;
	private PraiseUpdateReceiver praiseReceiver;
	private FeedRefreshReceiver circleChangeReceiver;
	private CircleContentRemovedReceiver interestContentReceiver;
	private CommentCountReceiver2 commentCountReceiver;
	/**
	 * Saved in onCreateView because onActivityCreated, which runs later, inflates the list header
	 * with it.
	 */
	LayoutInflater inflater;
	ImageLoader imageLoader;

	/**
	 * Only a showing dialog is dismissed and cleared; a dialog that exists but is hidden keeps its
	 * reference.
	 */
	static void dismissLoadingDialog(TabWanQuanFm fm) {
		if (fm.loadingDialog != null && fm.loadingDialog.isShowing()) {
			fm.loadingDialog.dismiss();
			fm.loadingDialog = null;
		}
	}

	static void increaseCommentCount(TabWanQuanFm fm) {
		String id = fm.selectedContent.getId();
		// The new count comes from selectedContent, not from the list entry, so "4" becomes "5". A
		// non-numeric count throws NumberFormatException, and selectedContent must have been set
		// by an earlier onContentClick.
		int count = Integer.parseInt(fm.selectedContent.getCommentCount()) + 1;
		List<InterestCircleContent> list = fm.adapter.getItems();
		if (list != null && list.size() > 0) {
			// Only the first item with the same id is updated; the adapter is refreshed whenever
			// the list is non-empty, even if nothing matched.
			for (int index = 0; index < list.size(); index++) {
				if (id.equals(list.get(index).getId())) {
					list.get(index).setCommentCount(String.valueOf(count));
					break;
				}
			}
			fm.adapter.notifyDataSetChanged();
		}
	}

	static void hideLoadingView(TabWanQuanFm fm) {
		// Only drops the reference; the view's visibility is not changed here.
		fm.loadingView = null;
	}

	static void clearCommentInput(TabWanQuanFm fm) {
		fm.searchInput.setText("");
	}

	public final void hideSearch() {
		// The keyboard is hidden first, then focus moves to the cancel button so the edit field no
		// longer holds it.
		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

		cancelButton.requestFocus();
		searchPanel.setVisibility(View.GONE);
		searchButton.setImageResource(R.drawable.btn_search_selector);
		searchBar.setVisibility(View.GONE);
		dimmedOverlay.setVisibility(View.GONE);

		inputVisible = false;
		if (keyboardListener != null) {
			keyboardListener.setLoading(true);
		}
	}

	public final void loadPage(int mode) {
		// A request made while a task is running is dropped, not queued. THREAD_POOL_EXECUTOR lets
		// the load run alongside other AsyncTasks instead of waiting behind them on the default
		// serial executor.
		if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			loadTask = new CircleListLoadTask(this, mode);
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		homeActivity = (HomeTabActivity) getActivity();

		screenWidth = CommonUtil.getScreenHeight(homeActivity);

		inputMethodManager = (InputMethodManager) this.homeActivity.getSystemService("input_method");

		preferences = homeActivity.getSharedPreferences("user", Context.MODE_PRIVATE);
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader(homeActivity);
		listView = ((PullToRefreshListView) getView().findViewById(R.id.lv_list));
		this.adapter = new InterestCircleAdapter(homeActivity);
		this.listView.setAdapter(adapter);
		this.listView.setOnRefreshListener(this);
		this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		this.adapter.setItemClickListener(this);

		this.searchBar = getView().findViewById(R.id.ll_search_bar);

		this.sendButton = ((TextView) getView().findViewById(R.id.btn_send));
		this.searchButton = ((ImageButton) getView().findViewById(R.id.btn_search));
		this.searchInput = ((EditText) getView().findViewById(R.id.edit_query));
		this.searchPanel = ((RelativeLayout) getView().findViewById(R.id.rl_bottom));
		this.dimmedOverlay = getView().findViewById(R.id.view_dim_overlay);
		this.cancelButton = ((TextView) getView().findViewById(R.id.btn_cancel));

		this.dimmedOverlay.setOnTouchListener(this);
		this.sendButton.setOnClickListener(this);
		// The send button starts disabled, and afterTextChanged enables it once text is typed.
		this.sendButton.setBackgroundResource(R.drawable.btn_send_cant);
		this.sendButton.setClickable(false);
		this.searchInput.addTextChangedListener(this);

		// The header is inflated with the saved inflater and added to the inner ListView that
		// PullToRefreshListView wraps.
		View headerLayout = this.inflater.inflate(R.layout.common_list_header, null);

		headerLayout.findViewById(R.id.rl_quanzi_list).setOnClickListener(this);
		headerLayout.findViewById(R.id.btn_close).setOnClickListener(this);
		this.headerView = headerLayout.findViewById(R.id.rl_bottom_wo);
		this.emptyView = headerLayout.findViewById(R.id.tv_empty);
		this.headerTip = headerLayout.findViewById(R.id.tv_quanzi_tip);
		this.headerContainer = ((LinearLayout) headerLayout.findViewById(R.id.ll_quanzi_list));

		this.listView.getRefreshableView().addHeaderView(headerLayout);

		loadingView = (LoadingView) getView().findViewById(R.id.view_loading);
		// The loading view is made visible and starts its animation before loadPage(1) is
		// requested.
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showLoading("");

		loadPage(1);
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String content = editable.toString();
		// Any non-empty text enables sending, whitespace-only text included; onClick then rejects
		// text that is empty after trimming.
		if (("".equals(content)) || (TextUtils.isEmpty(content))) {
			this.sendButton.setBackgroundResource(R.drawable.btn_send_cant);
			this.sendButton.setClickable(false);
		} else {
			this.sendButton.setBackgroundResource(R.drawable.btn_send);
			this.sendButton.setClickable(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public void onClick(View v) {
		// On send, a logged-out user gets the login dialog with ActivityCallback, and otherwise
		// trimmed-empty text shows a toast. Every send path, including these two, ends in
		// hideSearch.
		switch (v.getId()) {
		case R.id.btn_send:
			if (UserUtil.currentUser == null)
				LoginRegUtil.showLoginDialog(this.homeActivity, new ActivityCallback(this));
			else {
				if (TextUtils.isEmpty(this.searchInput.getText().toString().trim())) {
					Toast.makeText(this.homeActivity, "内容不能为空", Toast.LENGTH_SHORT).show();
				} else {
					// The untrimmed text is captured before the field is cleared. Any showing
					// loading dialog is replaced by a new one that stays up while CommentPostTask2
					// runs.
					final String query = this.searchInput.getText().toString();
					this.searchInput.setText("");
					if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
						this.loadingDialog.dismiss();
						this.loadingDialog = null;
					}
					this.loadingDialog = PopUtil.showLoadingDialog(this.homeActivity, "请稍等...");
					new Thread(new CommentPostTask2(this, query)).start();
				}
			}
			hideSearch();
			break;
		// Both the header row and its close button open QuanziListActivity.
		case R.id.rl_quanzi_list:
		case R.id.btn_close:
			startActivity(new Intent(this.homeActivity, QuanziListActivity.class));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Each receiver is registered on the host activity only while its field is null, so
		// recreating the view never registers it twice.
		if (praiseReceiver == null) {
			praiseReceiver = new PraiseUpdateReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.zallalin.wanwan.view.home.InterestCircleContentView.PRAISE_REFRESH");
			getActivity().registerReceiver(praiseReceiver, filter);
		}
		if (loginReceiver == null) {
			loginReceiver = new LoginRefreshReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.zallalin.wanwan.activity.comm_login");
			getActivity().registerReceiver(loginReceiver, filter);
		}
		if (logoutReceiver == null) {
			logoutReceiver = new CircleRefreshReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.zallalin.wanwan.activity.comm_logout");
			getActivity().registerReceiver(logoutReceiver, filter);
		}
		if (interestContentReceiver == null) {
			this.interestContentReceiver = new CircleContentRemovedReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("interest_content_broadcast");
			getActivity().registerReceiver(interestContentReceiver, filter);
		}
		if (commentCountReceiver == null) {
			commentCountReceiver = new CommentCountReceiver2(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("broadcast_comment_count");
			getActivity().registerReceiver(commentCountReceiver, filter);
		}
		if (circleChangeReceiver == null) {
			this.circleChangeReceiver = new FeedRefreshReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.zallalin.wanwan.activity.TabInterestCircleFragment.CIRCLE_CHANGE");
			getActivity().registerReceiver(circleChangeReceiver, filter);
		}
		View view = inflater.inflate(R.layout.common_list_view, container, false);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each receiver is unregistered through getActivity() and its field nulled, so a later
		// onCreateView registers a fresh one.
		if (praiseReceiver != null) {
			getActivity().unregisterReceiver(praiseReceiver);
		}
		praiseReceiver = null;
		if (loginReceiver != null) {
			getActivity().unregisterReceiver(loginReceiver);
		}
		loginReceiver = null;
		if (logoutReceiver != null) {
			getActivity().unregisterReceiver(logoutReceiver);
		}
		logoutReceiver = null;
		if (interestContentReceiver != null) {
			getActivity().unregisterReceiver(interestContentReceiver);
		}
		interestContentReceiver = null;
		if (commentCountReceiver != null) {
			getActivity().unregisterReceiver(commentCountReceiver);
		}
		commentCountReceiver = null;
		if (circleChangeReceiver != null) {
			getActivity().unregisterReceiver(circleChangeReceiver);
		}
		circleChangeReceiver = null;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Pull-down passes mode 1 and pull-up passes mode 2 to loadPage, which hands the mode to
	 * CircleListLoadTask.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPage(2);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Any touch-down on the dim overlay closes the input bar, and returning true consumes
		// every touch so none reach the list beneath.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			hideSearch();
		}
		return true;
	}

	@Override
	public final void onContentClick(int clickedIndex, InterestCircleContent target) {
		// The index and item are stored first, and message 1000 reaches uiHandler 400 ms later.
		this.clickedIndex = clickedIndex;
		this.selectedContent = target;
		uiHandler.sendEmptyMessageDelayed(1000, 400L);
	}

	public final void setKeyboardListener(LoadStateListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}

	/**
	 * Mirrors hideSearch. It shows the bar and focuses the field before asking for the keyboard
	 * with flag 2 (SHOW_FORCED), then dims the list with the overlay. It sets inputVisible, posts
	 * message 8 after 400 ms and tells keyboardListener setLoading(false).
	 */
	public final void showSearch() {
		this.searchBar.setVisibility(View.VISIBLE);
		this.searchInput.requestFocus();
		inputMethodManager.showSoftInput(this.searchInput, 2);
		this.searchPanel.setVisibility(View.GONE);
		this.searchButton.setImageResource(R.drawable.btn_search_selector);
		this.dimmedOverlay.setVisibility(View.VISIBLE);

		inputVisible = true;
		uiHandler.sendEmptyMessageDelayed(8, 400L);
		if (keyboardListener != null)
			keyboardListener.setLoading(false);
	}
}
