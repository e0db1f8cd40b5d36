/*
 * Loads one page of a user's activity list from HuoDongApi into QuanziYewanActivity, using the
 * activity's page counter and advancing it after each non-null result. Cancelled results are
 * ignored.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.HuoDongApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

final class YewanLoadTask extends AsyncTask<Object, Void, List>
{
  final QuanziYewanActivity activity;

  YewanLoadTask(QuanziYewanActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  protected final List doInBackground(Object... params)
  {
    return HuoDongApi.getUserHuodongList(this.activity.userId, new StringBuilder(String.valueOf(this.activity.page)).toString());
  }

  @Override
  protected final void onPostExecute(List result)
  {
    super.onPostExecute(result);
    if (!isCancelled())
    {
    	this.activity.listView.onRefreshComplete();
      // Only an empty or failed first page leaves the loading view visible with a message; every
      // other outcome hides it.
      if ((this.activity.page == 1) && ((result == null) || (result.size() == 0)))
      {
    	  this.activity.loadingView.setVisibility(View.VISIBLE);
    	  this.activity.loadingView.stopLoading();
    	  this.activity.loadingView.showMessage("");
      }
      else
      {
    	  this.activity.loadingView.stopLoading();
    	  this.activity.loadingView.setVisibility(View.GONE);
      }
      if (result != null)
      {
        // Twenty or more items enables pull-up for the next page, and fewer leaves only
        // pull-from-start.
        if (result.size() >= 20)
          this.activity.listView.setMode(Mode.BOTH);
        else
          this.activity.listView.setMode(Mode.PULL_FROM_START);
        if (this.activity.page == 1)
          this.activity.adapter.setList(result);
        else
          this.activity.adapter.addList(result);
        // An empty later page still advances the counter, for example page 3 with 0 items becomes
        // 4.
        this.activity.page = (1 + this.activity.page);
      }
    }
  }
}
