/*
 * Connects the detail list's pull-to-refresh and load-more gestures to a new ShopDetailLoadTask on
 * each gesture, storing the task on the owning activity.
 */
package com.zallalin.wanwan.activity.shop;
import me.maxwin.view.XListView;

final class ShopDetailRefreshListener
  implements XListView.IXListViewListener
{
  ShopDetailRefreshListener(ShopDetailListActivity owner)
  {
    this.owner = owner;
  }

  final ShopDetailListActivity owner;

  // Reloads from the first page.
  @Override
  public final void onRefresh()
  {
    owner.page = 1;
    owner.loadTask = new ShopDetailLoadTask(owner);
    owner.loadTask.execute(new Void[0]);
  }

  // Loads the next page.
  @Override
  public final void onLoadMore()
  {
    // The page is not touched here, so the task uses whichever page the owner currently holds.
    owner.loadTask = new ShopDetailLoadTask(owner);
    owner.loadTask.execute(new Void[0]);
  }
}
