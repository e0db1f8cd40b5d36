/*
 * Fetches one page of the live video list in the background and applies it to the list activity.
 * The result updates the loading or empty view, advances the activity's pageNo and sets the pull
 * mode. It then replaces the adapter data or appends to it.
 */
package com.zallalin.wanwan.activity.video;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.util.VideoUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class LiveListLoadTask extends AsyncTask<String, String, List>
{
  final WanWanLiveActivity activity;
  /**
   * The page this task was created for, kept apart from activity.pageNo, which this task itself
   * increments.
   */
  private int page;

  public LiveListLoadTask(WanWanLiveActivity liveActivity, int pageNumber)
  {
    page = pageNumber;

    activity = liveActivity;
  }

  @Override
  protected final List doInBackground(String[] params)
  {
    return VideoUtil.fetchVideoList(params[0], params[1]);
  }

  @Override
  protected final void onPostExecute(List videos)
  {
    super.onPostExecute(videos);

    if (activity.isFinishing())
      return;

    if (activity.listView != null)
      activity.listView.onRefreshComplete();

    // Only an empty first page shows the empty state and hides the list; an empty later page
    // leaves the shown items alone.
    if ((activity.pageNo == 1) && ((videos == null) || (videos.size() == 0)))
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

    // A null result stops here, so pageNo, the pull mode and the adapter stay unchanged and the
    // same page can be requested again.
    if (videos == null)
      return;

    activity.pageNo = (1 + activity.pageNo);

    // A full page means more items may follow
    if (videos.size() >= 20)
      activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
    else
      activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

    if (page == 1)
      activity.adapter.setData(videos);
    else
      activity.adapter.addData(videos);
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();

    if ((activity.pageNo == 1) && (activity.loadingView != null) && (activity.loadingView.getVisibility() == View.VISIBLE))
      activity.loadingView.showLoading("");
  }
}
