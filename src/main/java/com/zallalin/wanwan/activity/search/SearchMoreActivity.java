/*
 * Shows the full list of user and interest-group matches for a keyword passed in the intent, with
 * pull-to-refresh paging. onCreate reads the keyword, city id and type extras, wires the title
 * bar, adapter and refresh listener, and starts a SearchMoreTask for page 1. Pull-down resets page
 * to 1 and fetches again. Pull-up requests the current page, which SearchMoreTask advances after
 * each non-null result. The title layout is given this activity as its callback, and position 0
 * there closes the screen.
 */
package com.zallalin.wanwan.activity.search;

import android.os.Bundle;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.search.MainSearchAdapter;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.search.SearchItem;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreActivity extends ZallalinFragmentActivity implements ScrollPositionCallback, OnRefreshListener2<ListView>{

	String keyword; 
	String cityId;
	PullToRefreshListView listView;
	LoadingView loadingView;
	MainSearchAdapter adapter;
	/**
	 * Next page to request; starts at 1 and is incremented by SearchMoreTask after every non-null
	 * result.
	 */
	int page = 1;
	private SearchMoreTask searchTask;
	private TitleLayout titleLayout;
	/**
	 * Passed unchanged as the last SearchApi argument on every page.
	 */
	String extraType;

	// 将用户和玩圈包装为搜索条目
	static List<SearchItem> filledData(List<User> users, List<Wanquan> interests) {
		List<SearchItem> items = null;
		if(users != null && users.size() > 0){
			items = new ArrayList<SearchItem>();
			int size = users.size();
			for(int i = 0; i < size; i++){
				SearchItem item = new SearchItem();
				item.user = users.get(i);
				item.type = 2;
				items.add(item);
			}
		}
		if(interests != null && interests.size() > 0){
			if(items == null){
				items = new ArrayList<SearchItem>();
			}
			int size = interests.size();
			for(int i = 0; i < size; i++){
				SearchItem item = new SearchItem();
				item.interest = interests.get(i);
				item.type = 8;
				items.add(item);
			}
		}
		return items;
	}

	@Override
	public final void onPositionChanged(int position) {
		if(position == 0){
			onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_more);
		keyword = getIntent().getStringExtra("extra_keyword");
		cityId = getIntent().getStringExtra("extra_city_id");
		extraType = getIntent().getStringExtra("extra_type");
		titleLayout = (TitleLayout)findViewById(R.id.title_search_more);
		titleLayout.setClickListener(this);
		loadingView = (LoadingView)findViewById(R.id.loading_view);
		listView = (PullToRefreshListView)findViewById(R.id.lv_search_more);
		adapter = new MainSearchAdapter(this);
		listView.setOnRefreshListener(this);
		// Starts with pull-down only; SearchMoreTask enables pull-up once a page holds ten or more
		// users.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		// The adapter handles row clicks itself.
		listView.setOnItemClickListener(adapter);
		searchTask = new SearchMoreTask(this, page);
		searchTask.execute();
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to 1 makes the task replace the adapter's items instead of appending to them.
		page = 1;
		searchTask = new SearchMoreTask(this, page);
		searchTask.execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// No increment here: page already points at the next page, because SearchMoreTask advanced
		// it after the previous load.
		searchTask = new SearchMoreTask(this, page);
		searchTask.execute();
	}
	
}
