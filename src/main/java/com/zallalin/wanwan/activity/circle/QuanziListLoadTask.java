/*
 * Loads one page of recommended circles for QuanziListActivity by cityId, keyword and pageIndex,
 * then fills the list adapter. onPreExecute tags each load with a per-activity sequence number,
 * and onPostExecute applies only the newest one, so an older overlapping load cannot replace a
 * newer result. Page 1 replaces the adapter items with the mine, joined and hot groups; later
 * pages append single-item entries. A full page of 20 advances pageIndex.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.interest.WanquanList;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class QuanziListLoadTask extends AsyncTask<Void, Integer, WanquanList> {
	final QuanziListActivity activity;
	
	// Id of the most recently started load per activity; only that load applies its result.
	private static final Map<QuanziListActivity, Integer> latestLoad = new WeakHashMap<QuanziListActivity, Integer>();
	/**
	 * Sequence number assigned in onPreExecute and compared against latestLoad when the result
	 * arrives.
	 */
	private int loadId;
	
	QuanziListLoadTask(QuanziListActivity activity){ this.activity = activity;
		
	}

	@Override
	protected WanquanList doInBackground(Void... params) {
		WanquanList wl = WanquanApi.getRecommendedWanquan(activity.cityId, activity.keyword, activity.pageIndex + "");
		
		return wl;
	}
	
	@Override
	protected void onPostExecute(WanquanList result) {
		super.onPostExecute(result);
		
		// For example, with loads 1 and 2 started in that order, if load 1 returns last, its id no
		// longer matches the stored 2 and it is dropped without touching the UI.
		if (!Integer.valueOf(loadId).equals(latestLoad.get(activity))) {
			return;
		}
		
		activity.inputManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		activity.refreshLayout.onRefreshComplete();
		
		// A null result shows the no-data message on any page and leaves pageIndex unchanged.
		if (result == null) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadingView.stopLoading();
			activity.loadingView.setMessage("暂无数据");
		} else {
			activity.loadingView.setVisibility(View.GONE);
			
			List<Wanquan> mine = result.mine;
			List<Wanquan> joined = result.joined;
			List<Wanquan> hot = result.hot;
			
			int mineSize = mine == null ? 0 : mine.size();
			int joinedSize = joined == null ? 0 : joined.size();
			int hotSize = hot == null ? 0 : hot.size();
			int totalSize = mineSize + joinedSize + hotSize;
			
			if(activity.pageIndex==1){
				if(totalSize==0){
					activity.loadingView.setVisibility(View.VISIBLE);
					activity.loadingView.stopLoading();
					activity.loadingView.setMessage("暂无数据");
				}
				
				List resultList = QuanziListActivity.buildList(mine, joined, hot);
				activity.adapter.setItems(resultList);
			} else {
				// Later pages append the joined circles if there are any, otherwise the hot ones;
				// mine is not appended after page 1.
				if (joined != null && joined.size() > 0) {
					List<WanquanList> list = new ArrayList<WanquanList>();
					for (int i = 0, size = joined.size(); i < size; i++) {
						WanquanList wq = new WanquanList();
						wq.featured = joined.get(i);
						wq.total = 1;
						list.add(wq);
					}
					activity.adapter.addItems(list);
				} else if (hot != null && hot.size() > 0) {
					List<WanquanList> list = new ArrayList<WanquanList>();
					for (int i = 0, size = hot.size(); i < size; i++) {
						WanquanList wq = new WanquanList();
						wq.featured = hot.get(i);
						wq.total = 1;
						list.add(wq);
					}
					activity.adapter.addItems(list);
				}
			}
			
			// totalSize counts all three groups; for example, 12 joined plus 10 hot gives 22,
			// which enables pull-up and the next page.
			if (totalSize < 20) {
				activity.refreshLayout.setMode(Mode.PULL_FROM_START);
			} else {
				activity.refreshLayout.setMode(Mode.BOTH);
				activity.pageIndex++;
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Runs on the main thread, as onPostExecute does, so the static map is never touched
		// concurrently by these tasks; its weak keys let entries for discarded activities be
		// collected.
		Integer last = latestLoad.get(activity);
		loadId = last == null ? 1 : last + 1;
		latestLoad.put(activity, loadId);
		
		activity.inputManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
	}
}
