/*
 * Loads one page of circle posts for QuanZiFm3 from its quanziId, cursor and page, then fills the
 * adapter on the UI thread. Page 1 stores the server cursor and puts a header item of view type 16
 * in front. When nothing else came back, it also adds an empty-state item of type 17. Later pages
 * are appended. A cancelled task's result is dropped, which lets CircleRefreshReceiver2 replace a
 * running load.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.bean.interest.InterestCircleResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;

final class CircleListLoadTask2 extends AsyncTask {
	
	final QuanZiFm3 fragment;
	
	CircleListLoadTask2(QuanZiFm3 fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return WanquanApi.getCircleContentList(fragment.quanziId, fragment.cursor, new StringBuilder(String.valueOf(fragment.page)).toString());
	}
	
	@Override
	protected final void onPostExecute(Object rawResult) {
		InterestCircleResult result = (InterestCircleResult) rawResult;
		super.onPostExecute(result);
		if (!this.isCancelled()) {
			fragment.listView.onRefreshComplete();
			if (result != null) {
				if (fragment.loadingView.getVisibility() == View.VISIBLE) {
					fragment.loadingView.stopLoading();
					fragment.loadingView.setVisibility(View.GONE);
				}
				
				List<InterestCircleContent> circles = result.getContentList();
				if (fragment.page == 1 ){
					fragment.cursor= result.getCursor();
					// On page 1 a null list becomes an empty one, so the header can still be
					// inserted.
					if(null==circles){
						circles = new  ArrayList<InterestCircleContent>();
					}
					InterestCircleContent headerItem = new InterestCircleContent();
					headerItem.setViewType("16");
					circles.add(0,headerItem);
					
					// A size of 1 here means only the header was added, so the empty-state row
					// follows it.
					if (circles != null && circles.size() == 1 && fragment.page == 1) {
						InterestCircleContent no_content = new InterestCircleContent();
						no_content.setViewType("17");
						circles.add(1, no_content);
					}
					fragment.adapter.setList(circles);
				} else {
					fragment.adapter.addList(circles);
				}
				if (circles != null && circles.size() > 0) {
					int pageMaxItem = 20;
					// Page 1 counts the header, so a full first page is 21 items. 20 posts plus
					// the header turn on pull-up loading with Mode.BOTH; fewer leave only
					// pull-down.
					if(fragment.page == 1){
						pageMaxItem =20+1; 
					}
					if (circles.size() >= pageMaxItem) {
						fragment.listView.setMode(Mode.BOTH);
					} else {
						fragment.listView.setMode(Mode.PULL_FROM_START);
					}
				}
				// page advances on every non-null result, even when no posts came back.
				fragment.page++;
			} else {
				if (fragment.loadingView.getVisibility() == View.VISIBLE) {
					fragment.loadingView.stopLoading();
					fragment.loadingView.showText("网络异常");
				}
			}
		}
	}
	
}
