/*
 * Fetches circle quanziId in the background, then on the UI thread stores the result, null
 * included, as the activity's quanzi and calls bindQuanziInfo. The settings receivers and
 * SettingResultHandler start a new instance for each reload.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.interest.Wanquan;

final class WanquanLoadTask2 extends AsyncTask<Object, Void, Wanquan>
{
  final QuanziSettingActivity activity;

  WanquanLoadTask2(QuanziSettingActivity activity)
  {
	  this.activity = activity;
  }

  @Override
  protected final Wanquan doInBackground(Object... params)
  {
    return WanquanApi.getWanquan(this.activity.quanziId);
  }

  @Override
  protected final void onPostExecute(Wanquan wanquan)
  {
    super.onPostExecute(wanquan);
    this.activity.quanzi = wanquan;
    this.activity.bindQuanziInfo();
  }
}
