package com.zallalin.wanwan.activity.video;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.util.VideoUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class LiveListLoadTask extends AsyncTask<String, String, List>
{
  final WanWanLiveActivity activity;
  private int page;

  public LiveListLoadTask(WanWanLiveActivity paramWanWanLiveActivity, int paramInt)
  {
    page = paramInt;

    activity = paramWanWanLiveActivity;
  }

  @Override
  protected final List doInBackground(String[] paramArrayOfString)
  {
    return VideoUtil.fetchVideoList(paramArrayOfString[0], paramArrayOfString[1]);
  }

  @Override
  protected final void onPostExecute(List paramList)
  {
    super.onPostExecute(paramList);

    if (activity.isFinishing())
      return;

    if (activity.listView != null)
      activity.listView.onRefreshComplete();

    if ((activity.pageNo == 1) && ((paramList == null) || (paramList.size() == 0)))
    {
      activity.loadingView.setVisibility(View.VISIBLE);
      activity.loadingView.hideLoading();
      activity.loadingView.showEmpty("");
      activity.listView.setVisibility(View.GONE);
    }
    else
    {
      activity.loadingView.hideLoading();
      activity.loadingView.setVisibility(View.GONE);
    }

    if (paramList == null)
      return;

    activity.pageNo = (1 + activity.pageNo);

    // A full page means more items may follow
    if (paramList.size() >= 20)
      activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
    else
      activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

    if (page == 1)
      activity.adapter.setData(paramList);
    else
      activity.adapter.addData(paramList);
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();

    if ((activity.pageNo == 1) && (activity.loadingView != null) && (activity.loadingView.getVisibility() == View.VISIBLE))
      activity.loadingView.showLoading("");
  }
}
