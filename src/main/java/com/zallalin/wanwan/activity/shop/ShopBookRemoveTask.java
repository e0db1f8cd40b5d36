/*
 * Cancels one shop booking in the background and, on the UI thread, removes the matching row from
 * the owning activity's adapter. Code 1000 counts as success, and any other code shows the
 * server's message as a toast. When the removed booking was the only one loaded, or the adapter
 * was already empty, the task resets the owner's page index to 1 and starts a fresh
 * ShopBookListTask behind the loading view.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.shop.ShopBook;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class ShopBookRemoveTask
  extends AsyncTask
{
  ShopBookRemoveTask(ShopBookListActivity owner)
  {
    this.owner = owner;
  }
  final ShopBookListActivity owner;
  private String bookId;

  @Override
  protected final Object doInBackground(Object[] args)
  {
    // Expects the booking id as the first element of a String[] of execute arguments. The id is
    // kept in a field so onPostExecute can find the row with that id.
    String[] params = (String[])args;
    bookId = params[0];
    return ShopApi.cancelShopBook(bookId);
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    BaseHttpResult results = (BaseHttpResult)result;
    super.onPostExecute(results);
    if (results != null)
    {
      if (results.getCode() == 1000)
      {
        int bookCount = owner.bookListAdapter.getCount();
        if (bookCount > 0)
        {
          // Holds the first row whose id equals the cancelled id. It stays null when no row
          // matches.
          ShopBook bookToBeDeleted = null;
          for (int i = 0; i < bookCount; i++)
          {
            ShopBook book = owner.bookListAdapter.getBook(i);
            if ((book != null) && (String.valueOf(bookId).equals(book.getId())))
            {
              bookToBeDeleted = book;
              break;
            }
          }
          owner.bookListAdapter.removeBook(bookToBeDeleted);
          owner.showToast("");
          // The last book was removed, so reload the list from its first page.
          if (bookCount == 1)
          {
            owner.loadingView.setVisibility(View.VISIBLE);
            owner.loadingView.showLoading("");
            owner.pageIndex = 1;
            owner.bookLoadTask = new ShopBookListTask(owner);
            owner.bookLoadTask.execute(new String[0]);
          }
        }
        else
        {
          owner.loadingView.setVisibility(View.VISIBLE);
          owner.loadingView.showLoading("");
          owner.pageIndex = 1;
          owner.bookLoadTask = new ShopBookListTask(owner);
          owner.bookLoadTask.execute(new String[0]);
        }
      }
      else
      {
        owner.showToast(results.getMsg());
      }
    }
    else {
      owner.showToast("");
    }
  }
}
