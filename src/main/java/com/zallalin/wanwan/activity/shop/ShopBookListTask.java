/*
 * Loads one page of the user's shop bookings for the owning list activity, reading and advancing
 * the activity's page index. Page 1 ends refresh and replaces the adapter's books, while later
 * pages end load-more and append. Load-more stays enabled only while a page brings at least 20
 * items, and a null result on page 1 shows the empty state.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.api.ShopApi;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

final class ShopBookListTask
  extends AsyncTask
{
  final ShopBookListActivity owner;

  ShopBookListTask(ShopBookListActivity owner)
  {
    this.owner = owner;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // The page number is read when the task runs, so the owner must set pageIndex before calling
    // execute, for example 1 for a refresh.
    return ShopApi.getShopBookList(owner.pageIndex+"");
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
  }

  @SuppressWarnings("unchecked")
  @Override
  protected final void onPostExecute(Object data)
  {
    List result = (List) data;
    super.onPostExecute(result);
    if (isCancelled()) {
      return;
    }
    if (this.owner.pageIndex != 1) {
      this.owner.listView.stopLoadMore();
    } else {
      this.owner.listView.stopRefresh();
    }
    if (result != null)
    {
      if (this.owner.pageIndex == 1)
      {
        if (result.size() > 0) {
          ShopBookListActivity.showContentState(this.owner, true, "");
        } else {
          ShopBookListActivity.showContentState(this.owner, false, "暂时还没有数据~");
        }
        this.owner.bookListAdapter.setBooks(result);
      }
      else
      {
        ShopBookListActivity.showContentState(this.owner, true, "");
        this.owner.bookListAdapter.addBooks(result);
      }
      // A page shorter than 20 items is the last one.
      if (result.size() < 20) {
        this.owner.listView.setLoadMoreEnabled(false);
      } else {
        this.owner.listView.setLoadMoreEnabled(true);
      }
      // The index advances only on a non-null result, so after a failed load the same page is
      // requested again.
      this.owner.pageIndex += 1;
    } else {
      if (this.owner.pageIndex == 1) {
        ShopBookListActivity.showContentState(this.owner, false, "还没有预订哦");
      } else {
        this.owner.listView.setLoadMoreEnabled(false);
      }
    }
  }
}
