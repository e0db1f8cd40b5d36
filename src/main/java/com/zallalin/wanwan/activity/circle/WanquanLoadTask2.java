package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.interest.Wanquan;

final class WanquanLoadTask2 extends AsyncTask<Object, Void, Wanquan>
{
  final QuanziSettingActivity activity;

  WanquanLoadTask2(QuanziSettingActivity paramQuanziSettingActivity)
  {
	  this.activity = paramQuanziSettingActivity;
  }

  @Override
  protected final Wanquan doInBackground(Object... paramArrayOfObject)
  {
    return WanquanApi.getWanquan(this.activity.quanziId);
  }

  @Override
  protected final void onPostExecute(Wanquan paramWanquan)
  {
    super.onPostExecute(paramWanquan);
    this.activity.quanzi = paramWanquan;
    this.activity.bindQuanziInfo();
  }
}
