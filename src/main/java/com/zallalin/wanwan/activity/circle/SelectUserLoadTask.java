/*
 * Loads a page of users who can be selected for a circle into QuanziSelectUserActivity, keyed by
 * userId, quanziId and the activity's page counter. onPostExecute ignores cancelled results and
 * hides the loading view. It then either shows headerView for a failed first page, or hides
 * headerView and sets or appends the users.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.WanquanApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

final class SelectUserLoadTask extends AsyncTask<Object, Void, List>
{
  final QuanziSelectUserActivity activity;

  SelectUserLoadTask(QuanziSelectUserActivity selectUserActivity)
  {
	  this.activity = selectUserActivity;
  }

  @Override
  protected final List doInBackground(Object... params)
  {
	  return WanquanApi.getSelectableUsers(this.activity.userId, this.activity.quanziId, new StringBuilder(String.valueOf(this.activity.page)).toString());
  }

  @Override
  protected final void onPostExecute(List users)
  {
    super.onPostExecute(users);
    if (!isCancelled())
    {
    	this.activity.listView.onRefreshComplete();
      if (this.activity.loadingView.getVisibility() == View.VISIBLE)
      {
    	  this.activity.loadingView.stopLoading();
    	  this.activity.loadingView.setVisibility(View.GONE);
      }
      // A null first page shows headerView, gives setUsers a null list and leaves page at 1.
      if ((users == null) && (this.activity.page == 1))
      {
    	  this.activity.listView.setMode(Mode.PULL_FROM_START);
    	  this.activity.headerView.setVisibility(View.VISIBLE);
    	  this.activity.adapter.setUsers(users);
      }
      if (users != null)
      {
    	  if (this.activity.page == 1)
    	  {
    		  this.activity.headerView.setVisibility(View.GONE);
    		  this.activity.adapter.setUsers(users);
    	  }
    	  else
    	  {
    		  this.activity.headerView.setVisibility(View.GONE);
    		  this.activity.adapter.addUsers(users);
    	  }
    	  // Fewer than 20 users marks the last page. page advances after any non-null result, even
    	  // an empty list: page 2 with 0 users becomes page 3 in PULL_FROM_START mode.
    	  if (users.size() < 20)
    		  this.activity.listView.setMode(Mode.PULL_FROM_START);
    	  else
    		  this.activity.listView.setMode(Mode.BOTH);
    	  this.activity.page = (1 + this.activity.page);
      }
    }
  }
}
