/*
 * Fetches a single shop booking by the id passed as the first execute argument and shows it in the
 * owning result activity. Code 1000 shows the booking. Another code shows the failure state with
 * the server's message, and a null response shows the failure state.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.shop.ShopBook;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class ShopBookResultTask
  extends AsyncTask
{
  final ShopBookResultActivity owner;
  
  ShopBookResultTask(ShopBookResultActivity owner)
  {
    this.owner = owner;
  }
  
  @Override
  protected final Object doInBackground(Object[] args)
  {
    String[] params = (String[])args;
    return ShopApi.getShopBook(params[0]);
  }
  
  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
  }
  
  @Override
  protected final void onPostExecute(Object response)
  {
    // The booking object itself carries the response code and message, so no separate result
    // wrapper is checked.
    ShopBook result = (ShopBook)response;
    super.onPostExecute(result);
    if (isCancelled()) {
      return;
    }
    if (result != null)
    {
      if (result.getCode() == 1000)
      {
        ShopBookResultActivity.showResultState(this.owner, true, "");
        ShopBookResultActivity.showBook(this.owner, result);
      }
      else
      {
        ShopBookResultActivity.showResultState(this.owner, false, result.getMsg());
      }
    }
    else {
      ShopBookResultActivity.showResultState(this.owner, false, "");
    }
  }
}
