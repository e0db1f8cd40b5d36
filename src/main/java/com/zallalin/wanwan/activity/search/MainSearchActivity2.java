/*
 * Search screen that runs a MainSearchTask when the keyboard's search action is pressed.
 * buildSearchItems turns the returned users, wanquans and huodongs into typed SearchItem rows for
 * MainSearchAdapter. On creation, the comma-joined history kept by SharedPreferMgr is shown as
 * rows between a type 6 and a type 5 item. addHistory moves a keyword to the front, caps the
 * history and writes it back. A new search or a pull-down resets page to 1, while a pull-up leaves
 * page as it is for the next task.
 */
package com.zallalin.wanwan.activity.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.search.MainSearchAdapter;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.search.SearchItem;
import com.zallalin.wanwan.util.SharedPreferMgr;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainSearchActivity2 extends ZallalinFragmentActivity implements View.OnClickListener, TextView.OnEditorActionListener, OnRefreshListener2<ListView> {
	private View headerView;
	EditText searchInput;
	MainSearchAdapter searchAdapter;
	private View backButton;

	private SharedPreferences prefs;
	String cityId;
	TextView emptyHint;

	MainSearchTask searchTask;

	PullToRefreshListView resultList;

	InputMethodManager inputMethodManager;

	List<String> searchHistory;

	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_search2);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		// The city chosen by the user takes priority; the stored "cityid" is used only when no
		// city was selected.
		cityId = prefs.getString("selectedCityid", "");
		if (TextUtils.isEmpty(cityId)) {
			cityId = prefs.getString("cityid", "");
		}

		headerView = findViewById(R.id.search_header);
		emptyHint = (TextView) findViewById(R.id.search_empty_hint);
		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(this);

		resultList = (PullToRefreshListView) findViewById(R.id.search_result);
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.setOnEditorActionListener(this);

		searchAdapter = new MainSearchAdapter(this);
		resultList.setAdapter(searchAdapter);
		resultList.setOnRefreshListener(this);
		// Pull-to-refresh starts disabled, so neither refresh callback fires until the mode is
		// changed.
		resultList.setMode(Mode.DISABLED);
		resultList.setAdapter(searchAdapter);
		resultList.setOnItemClickListener(searchAdapter);
		List<String> searchList = null;
		try {
			String searchStr = SharedPreferMgr.getSearchHistory(this);
			if (!TextUtils.isEmpty(searchStr)) {
				if (TextUtils.isEmpty(searchStr)) {
					searchList = null;
				} else if (searchStr.contains(",")) {
					// The split result is copied into an ArrayList because Arrays.asList returns a
					// fixed-size list.
					searchList = Arrays.asList(searchStr.split(","));
					searchList = new ArrayList<String>(searchList);
				} else {
					searchList = new ArrayList<String>();
					searchList.add(searchStr);
				}
				// A single entry longer than 15 characters wipes the whole stored history, e.g.
				// "a,b" plus a 16-character entry leaves nothing shown.
				for (String string : searchList) {
					if (!TextUtils.isEmpty(string)) {
						if (string.length() > 15) {
							clearHistory();
							searchList = null;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure while reading or parsing the history discards it and the screen starts
			// without history rows.
			e.printStackTrace();
			searchList = null;
		}

		// Rows are a type 6 item, one type 4 item per entry carrying its title, then a type 5
		// item, so "x,y" becomes 6, 4(x), 4(y), 5.
		if (searchList != null && searchList.size() > 0) {
			if (searchHistory == null) {
				searchHistory = new ArrayList<String>();
			}
			List<SearchItem> list = new ArrayList<SearchItem>();
			SearchItem item = new SearchItem();
			item.type = 6;
			list.add(item);
			for (int i = 0; i < searchList.size(); i++) {
				searchHistory.add(searchList.get(i));
				item = new SearchItem();
				item.title = searchList.get(i);
				item.type = 4;
				list.add(item);
			}
			item = new SearchItem();
			item.type = 5;
			list.add(item);
			searchAdapter.setItems(list);
		}
		searchAdapter.setHeaderClickListener(new MainSearchCallback(this));
		searchAdapter.setTextClickListener(new KeywordListener(this));

	}

	/** 将用户、玩圈和活动结果组装成列表项 */
	static List<SearchItem> buildSearchItems(MainSearchActivity2 activity, List users, List wanquans, List huodongs) {
		// Users give a type 0 header and at most two type 2 rows. Wanquans give a type 7 header
		// when there are more than two, else type 9, and at most two type 8 rows. Huodongs give a
		// type 1 header and every entry as type 3. For example, 3 users, 1 wanquan and 2 huodongs
		// yield 0, 2, 2, 9, 8, 1, 3, 3. Null or empty lists add nothing.
		List<SearchItem> list = new ArrayList<SearchItem>();
		if (users != null && users.size() > 0) {
			SearchItem item = new SearchItem();
			item.type = 0;
			list.add(item);
			int size = users.size();
			// Passes the current input text and cityId to the adapter before the user rows; the
			// wanquan block does the same.
			activity.searchAdapter.setSearchParams(activity.searchInput.getEditableText().toString(), activity.cityId);
			for (int i = 0; i < size && i < 2; i++) {
				User user = (User) users.get(i);
				item = new SearchItem();
				item.user = user;
				item.type = 2;
				list.add(item);
			}
		}
		if (wanquans != null && wanquans.size() > 0) {
			SearchItem item = new SearchItem();
			if (wanquans.size() > 2) {
				item.type = 7;
			} else {
				item.type = 9;
			}
			list.add(item);
			activity.searchAdapter.setSearchParams(activity.searchInput.getEditableText().toString(), activity.cityId);
			int size = wanquans.size();
			for (int i = 0; i < size && i < 2; i++) {
				Wanquan wanquan = (Wanquan) wanquans.get(i);
				item = new SearchItem();
				item.interest = wanquan;
				item.type = 8;
				list.add(item);
			}
		}
		if (huodongs != null && huodongs.size() > 0) {
			SearchItem item = new SearchItem();
			item.type = 1;
			list.add(item);
			int size = huodongs.size();
			for (int i = 0; i < size; i++) {
				HuodongList huodong = (HuodongList) huodongs.get(i);
				item = new SearchItem();
				item.activity = huodong;
				item.type = 3;
				list.add(item);
			}
		}
		return list;
	}

	/** 把关键字放到搜索历史的最前面并保存 */
	static void addHistory(MainSearchActivity2 activity, String keyword) {
		// Empty keywords are ignored and nothing is saved.
		if (!TextUtils.isEmpty(keyword)) {
			if (activity.searchHistory != null) {
				int index = 0;
				boolean found = false;
				for (String history : activity.searchHistory) {
					if (history.equals(keyword)) {
						found = true;
						break;
					}
					index++;
				}
				// A new keyword is inserted first and the list is cut to 10 entries. An existing
				// keyword is only moved from its old index to the front, e.g. [a, b, c] with b
				// becomes [b, a, c].
				if (!found) {
					activity.searchHistory.add(0, keyword);
					if (activity.searchHistory.size() >= 10) {
						activity.searchHistory = activity.searchHistory.subList(0, 10);
					}
				} else {
					activity.searchHistory.remove(index);
					activity.searchHistory.add(0, keyword);
				}
			} else {
				activity.searchHistory = new ArrayList<String>();
				activity.searchHistory.add(keyword);
			}
			if (activity.searchHistory != null && activity.searchHistory.size() > 0) {
				int size = activity.searchHistory.size();
				// Entries are joined with commas in list order, e.g. [b, a] is saved as "b,a".
				String historyStr = "";
				for (int i = 0; i < size; i++) {
					if (i == 0) {
						historyStr = activity.searchHistory.get(i);
					} else if (i <= size) {
						historyStr = historyStr + "," + activity.searchHistory.get(i);
					}
				}
				SharedPreferMgr.saveSearchHistory(activity, historyStr);
			}
		}
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean consumed = false;
		// Only the search action is consumed; a search with empty input is swallowed without
		// starting a task.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (!TextUtils.isEmpty(searchInput.getText().toString())) {
				page = 1;
				searchTask = new MainSearchTask(this);
				searchTask.execute();
			}
			consumed = true;
		}
		return consumed;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down always restarts from page 1, while a pull-up keeps the current page.
		page = 1;
		searchTask = new MainSearchTask(this);
		searchTask.execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		searchTask = new MainSearchTask(this);
		searchTask.execute();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.back) {
			onBackPressed();
		}
	}

	/**
	 * Empties the history both in memory and in storage, and replaces every adapter row with an
	 * empty list, including any shown results.
	 */
	final void clearHistory() {
		if (searchHistory != null) {
			searchHistory.clear();
		}
		SharedPreferMgr.saveSearchHistory(this, "");
		List<SearchItem> list = new ArrayList<SearchItem>();
		this.searchAdapter.setItems(list);
	}
}
