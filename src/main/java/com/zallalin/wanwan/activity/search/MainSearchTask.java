/*
 * Runs one search request for the main search screen and applies the result to its list.
 * onPreExecute hides the soft keyboard. doInBackground reads the input text and calls SearchApi
 * with the screen's city id and page. Unless the task was cancelled, onPostExecute records the
 * query in history and then replaces the items on page 1 or appends them on later pages. The
 * screen's page field is shared state: this task reads it to build the request and increments it
 * when a full page of activities arrives.
 */
package com.zallalin.wanwan.activity.search;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.SearchApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.search.Search;
import com.zallalin.wanwan.bean.search.SearchItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;

final class MainSearchTask extends AsyncTask{
	final MainSearchActivity2 activity;
	private String keyword;

	MainSearchTask(MainSearchActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected final Search doInBackground(Object... params) {
		keyword = activity.searchInput.getEditableText().toString();
		// Page 1 passes an empty last argument and every later page passes "2"; what that argument
		// selects is decided by SearchApi.
		Search result = (activity.page == 1)? SearchApi.search(keyword, activity.cityId, activity.page, "") : SearchApi.search(keyword, activity.cityId, activity.page, "2");
		return result;
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		//隐藏键盘
		activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
	}

	@Override
	protected final void onPostExecute(Object o) {
		Search result = (Search) o;
		super.onPostExecute(result);
		
		if(!this.isCancelled()){
			activity.resultList.onRefreshComplete();
			// History gets the box's text as it is when the request finishes, for first and later
			// pages alike.
			MainSearchActivity2.addHistory(activity, activity.searchInput.getEditableText().toString());
			
			if(result != null){
				activity.emptyHint.setVisibility(View.GONE);
				
				//第一页
				if(activity.page == 1){
					List<User> friends = result.users;
					List<Wanquan> interests = result.interests;
					List<HuodongList> activities = result.activities;
					List<SearchItem> results = MainSearchActivity2.buildSearchItems(activity, friends,interests,activities);
					activity.searchAdapter.setItems(results);
					
					//无结果显示
					if(results == null || results.size() == 0){
						activity.emptyHint.setVisibility(View.VISIBLE);
					}
					
					// Ten or more activities counts as a full page: page advances, so the next
					// pull-up requests the following page, and Mode.BOTH enables pull-up. For
					// example, 10 activities on page 1 set page to 2, while 9 leave page at 1 and
					// allow only pull-down.
					if(activities != null && activities.size() >= 10){
						activity.page++;
						activity.resultList.setMode(Mode.BOTH);
					}else{
						activity.resultList.setMode(Mode.PULL_FROM_START);
					}
				}else{
					// Later pages use only activities; users and interest groups in the response
					// are ignored.
					List<HuodongList> activities = result.activities;
					List<SearchItem> results = new ArrayList<SearchItem>();
					
					//填充类对象
					if(activities != null && activities.size() > 0){
						int count = activities.size();
						for(int i=0; i<count; i++){
							HuodongList model = activities.get(i);
							SearchItem item = new SearchItem();
							item.activity = model;
							// Type 3 marks an activity row for the adapter, matching how
							// first-page activities are wrapped by buildSearchItems.
							item.type = 3;
							
							results.add(item);
						}
					}
					
					//分页深入
					if(activities != null && activities.size() >= 10){
						activity.page++;
						activity.resultList.setMode(Mode.BOTH);
					}else{
						activity.resultList.setMode(Mode.PULL_FROM_START);
					}
					
					activity.searchAdapter.addItems(results);
				}
			}else{
				// A null result leaves the current items in place and only shows the empty hint.
				activity.emptyHint.setVisibility(View.VISIBLE);
			}
		}
	}

}
