/*
 * Fetches one page of search results for SearchMoreActivity and applies it. The mode field holds
 * the page number given at construction: page 1 replaces the adapter's items and drives the
 * loading view, while any other page appends. After a non-null result the activity's page counter
 * is incremented. The list allows pull-up only when the page held ten or more users.
 */
package com.zallalin.wanwan.activity.search;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zallalin.wanwan.api.SearchApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.search.Search;
import com.zallalin.wanwan.bean.search.SearchItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

final class SearchMoreTask extends AsyncTask{
	final SearchMoreActivity activity;
	/**
	 * Holds a page number, not a list mode; it is sent to SearchApi as the page and compared with
	 * 1 to choose between replacing and appending.
	 */
	private int mode;
	
	public SearchMoreTask(SearchMoreActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	protected final Search doInBackground(Object... params) {
		//触发搜索
		Search result = SearchApi.search(activity.keyword, activity.cityId, mode, activity.extraType);
		return result;
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// The loading message appears only for page 1 and only while the loading view is still
		// visible, so a pull-down after the first load does not bring it back over the list.
		if(mode == 1 && activity.loadingView != null && activity.loadingView.getVisibility() == View.VISIBLE){
			activity.loadingView.showLoading("正在加载...");
		}
	}
	

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object o) {
		Search result = (Search) o;
		super.onPostExecute(result);
		if(!this.isCancelled()){
			if(activity.listView != null){
				activity.listView.onRefreshComplete();
			}
			
			//搜索结果填充
			if(result != null){
				if(mode == 1){
					// The loading view is removed only on the first page; later pages never change
					// it.
					activity.loadingView.setVisibility(View.GONE);
					//第一页
					List<User> friends = result.users;
					List<Wanquan> interests = result.interests;
					List<SearchItem> results = SearchMoreActivity.filledData(friends, interests);
					activity.adapter.setItems(results);
					
					// Only users count toward a full page, so interest groups never enable
					// pull-up. For example, 10 users give Mode.BOTH and 9 give pull-down only.
					if(friends != null && friends.size() >= 10){
						activity.listView.setMode(Mode.BOTH);
					}else{
						activity.listView.setMode(Mode.PULL_FROM_START);
					}
				}else{
					//分页加载
					List<User> friends = result.users;
					List<Wanquan> interests = result.interests;
					List<SearchItem> results = SearchMoreActivity.filledData(friends, interests);

					if(friends != null && friends.size() >= 10){
						activity.listView.setMode(Mode.BOTH);
					}else{
						activity.listView.setMode(Mode.PULL_FROM_START);
					}
					
					activity.adapter.addItems(results);
				}
				
				// Runs for both branches, so after page 1 loads, page becomes 2 and the next
				// pull-up requests page 2.
				activity.page++;
			}else{
				// On a null result, page 1 shows a network message, while a later page keeps the
				// list and shows a short network message.
				if(mode == 1 ){
					activity.loadingView.hideLoading();
					activity.loadingView.showMessage("网络异常");
				}else{
					Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
