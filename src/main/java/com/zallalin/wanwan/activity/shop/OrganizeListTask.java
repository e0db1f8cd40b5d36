/*
 * Fetches the shop list for one group of the choose-activities screen and applies it to the owning
 * activity's views. The background step calls the shop API with the current user's id and the
 * region, keyword, sort order and group given at construction, and returns null when no user is
 * logged in. On the UI thread a non-empty result is cached under its group id in the owner's cache
 * and passed to the owner's adapter, which is created and attached to the list on the first such
 * result. An empty or null result shows a message only when the task is not a reload.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.adapter.shop.OrganizeAdapter;
import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.util.UserUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

final class OrganizeListTask
  extends AsyncTask
{
  /**
   * The reload flag decides two things: whether a non-empty result overwrites an existing cache
   * entry for the group, and whether an empty result leaves the current list and loading view
   * untouched.
   */
  public OrganizeListTask(ActivitiesChooseActivity owner, String regionId, String groupId, String keyword, String sortOrder, boolean reload)
  {
    this.owner = owner;
    this.regionId = regionId;
    this.groupId = groupId;
    this.keyword = keyword;
    this.sortOrder = sortOrder;
    this.reload = reload;
  }

  final ActivitiesChooseActivity owner;
  private String regionId;
  private String groupId;
  private String keyword;
  private String sortOrder;
  private boolean reload;

  @Override
  protected final Object doInBackground(Object[] params)
  {
    if (UserUtil.currentUser == null) {
      return null;
    }
    return ShopApi.getActivitiesShops(UserUtil.currentUser.getUserId(), this.regionId, this.keyword, this.sortOrder, this.groupId);
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
    // The loading animation is restarted only when the loading view is already shown, so a hidden
    // loading view stays hidden during a refresh over an existing list.
    if ((owner.loadingView != null) && (owner.loadingView.getVisibility() == View.VISIBLE)) {
      owner.loadingView.showLoading("");
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  protected final void onPostExecute(Object response)
  {
    List result = (List) response;
    super.onPostExecute(result);
    if (isCancelled()) {
      return;
    }
    // Pull-to-refresh is ended on every completed, non-cancelled run, whatever the result.
    if (owner.dateChooseView != null) {
      owner.dateChooseView.finishRefresh();
    }
    if ((result != null) && (result.size() > 0))
    {
      if (owner.loadingView != null)
      {
        owner.loadingView.setVisibility(View.GONE);
        owner.loadingView.hideLoading();
      }
      // A forced reload replaces the cached list of this group.
      if (!owner.activitiesCache.containsKey(this.groupId))
      {
        owner.activitiesCache.put(this.groupId, result);
      }
      else if (reload)
      {
        owner.activitiesCache.remove(this.groupId);
        owner.activitiesCache.put(this.groupId, result);
      }
      if (owner.adapter == null)
      {
        owner.adapter = new OrganizeAdapter(owner);
        owner.adapter.setData(result, this.groupId);
        // The adapter is attached to the list only when it is created; later results reuse it
        // through setData.
        owner.dateChooseView.setListAdapter(owner.adapter);
      }
      else
      {
        owner.adapter.setData(result, this.groupId);
      }
    }
    else
    {
      // An empty or null result during a reload keeps what is shown. Otherwise the adapter is
      // cleared, keyed by the owner's selected date rather than the group id, and the loading view
      // shows the no-activities message.
      if (!reload)
      {
        if (owner.adapter != null) {
          owner.adapter.setData(null, owner.selectedDate);
        }
        if (owner.loadingView != null)
        {
          owner.loadingView.showMessage("活动还未公布哦~");
          owner.loadingView.hideLoading();
        }
      }
    }
  }
}
