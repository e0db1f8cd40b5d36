/*
 * Fetches one page of users off the main thread and applies it to the owning
 * BaoMingAndGanXingQuActivity. For loadType 1 it replaces the adapter's users and stops the
 * refresh; otherwise it appends them and stops load-more. It then updates the page counter, the
 * empty-state view and whether load-more stays enabled.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.HuoDongApi;

import java.util.List;

final class BaoMingListTask extends AsyncTask {

    final BaoMingAndGanXingQuActivity activity;

    private int loadType = 1;
	
	public BaoMingListTask(BaoMingAndGanXingQuActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
	}


	@Override
	protected final Object doInBackground(Object... objects) {
        // loadData always passes a String[], so this cast holds; element 0 is the url and element
        // 1 the query.
        String[] objects1 = (String[])objects;
        return  HuoDongApi.getUserList(objects1[0],objects1[1]);
	}

	@Override
	protected final void onPostExecute(Object o) {
        List users = (List)o;
        if(users != null && users.size() > 0){
            activity.page++;
        }

        // Only an empty first page shows the empty message. An empty later page just hides the
        // loading view.
        if (loadType == 1 && (users == null ||users.size() == 0)) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.hideLoading();
            activity.loadingView.showMessage("还没有" + activity.title);
        }else{
            activity.loadingView.hideLoading();
            activity.loadingView.setVisibility(View.GONE);
        }

        if (loadType == 1) {
            activity.adapter.setUsers(users);
            activity.listView.stopRefresh();
        } else {
            activity.adapter.addUsers(users);
            activity.listView.stopLoadMore();
        }

        // A page of at least the requested 20 means more may exist. For example, 20 users enables
        // load-more and 13 disables it.
        if (users != null && users.size() >= 20){
            activity.listView.setLoadMoreEnabled(true);
        }else{
            activity.listView.setLoadMoreEnabled(false);
        }
	}
}
