/*
 * Loads one page of video details in the background and merges it into the activity's detail list.
 * On page 1 the list is first rebuilt with the video row, an optional product row, the existing
 * comments and a section row. The fetched items are appended after those rows. Paging state lives
 * in the activity: pageNo advances only when items arrive, and load-more stays on only after a
 * page of ten or more.
 */
package com.zallalin.wanwan.activity.video;

import android.app.Dialog;
import android.view.View;

import com.zallalin.wanwan.api.VideoApi;
import com.zallalin.wanwan.bean.video.VideoDetail;
import com.zallalin.wanwan.util.PopUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

final class CommentsLoadTask extends AsyncTask<Void, Void, Void>
{
  private List<VideoDetail> videoDetails;
  private Dialog loadingDialog;
  final WanWanLiveInfoActivity activity;

  CommentsLoadTask(WanWanLiveInfoActivity liveInfoActivity)
  {
    activity = liveInfoActivity;
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();

    // The inline loading view spins only while visible, which is before the first load; once
    // dataLoaded is set, a modal dialog is used instead.
    if (activity.loadingView.getVisibility() == View.VISIBLE)
      activity.loadingView.showLoading("");

    if (activity.dataLoaded)
    {
      if ((loadingDialog != null) && (loadingDialog.isShowing()))
        loadingDialog.dismiss();

      loadingDialog = PopUtil.showLoadingDialog(activity, "");
    }
  }

  @Override
  protected final void onPostExecute(Void result)
  {
    super.onPostExecute(result);

    if (isCancelled())
      return;

    if (activity.loadingView.getVisibility() == View.VISIBLE)
    {
      activity.loadingView.setVisibility(View.GONE);
      activity.loadingView.hideLoading();
    }

    if ((activity.dataLoaded) && (loadingDialog != null) && (loadingDialog.isShowing()))
      loadingDialog.dismiss();

    // The list stays hidden until the first result, whether it succeeds or is empty.
    if (activity.detailList.getVisibility() == View.GONE)
      activity.detailList.setVisibility(View.VISIBLE);

    // The first page rebuilds the header rows before the comments
    if (activity.pageNo == 1)
    {
      activity.details.clear();
      activity.details.add(WanWanLiveInfoActivity.createVideoItem(activity.video));
      VideoDetail productItem = WanWanLiveInfoActivity.createProductItem(activity.video);

      if (productItem != null)
        activity.details.add(productItem);

      // The divider is added only when there is no product row, so exactly one separator sits
      // between the video row and the comments.
      if ((activity.comments != null) && (activity.comments.size() > 0))
      {
        if (productItem == null)
          activity.details.add(WanWanLiveInfoActivity.createDividerItem());

        activity.details.addAll(activity.comments);
      }

      activity.details.add(WanWanLiveInfoActivity.createSectionItem());
    }

    // Example: a page of 7 items is appended, the footer and load-more are turned off because 7 <
    // 10, and pageNo goes from 1 to 2.
    if ((videoDetails != null) && (videoDetails.size() > 0))
    {
      activity.detailList.setFooterState(true, "");
      activity.detailList.setLoadMoreEnabled(true);
      activity.details.addAll(videoDetails);

      if (videoDetails.size() < 10)
      {
        activity.detailList.setFooterState(false, "");
        activity.detailList.setLoadMoreEnabled(false);
      }

      activity.pageNo = (1 + activity.pageNo);
    }
    else if (activity.pageNo == 1)
    {
      // An empty or failed first page shows an empty row after the section row, and load-more is
      // disabled.
      activity.details.add(WanWanLiveInfoActivity.createEmptyItem());
      activity.detailList.setLoadMoreEnabled(false);
    }
    else
    {
      // An empty later page ends paging without touching the rows already shown.
      activity.detailList.setFooterState(false, "");
      activity.detailList.setLoadMoreEnabled(false);
    }

    if (activity.detailAdapter != null)
    {
      // The comment count is pushed only when comments exist, so the adapter keeps its previous
      // count otherwise.
      if ((activity.comments != null) && (activity.comments.size() > 0))
        activity.detailAdapter.setCommentCount(activity.comments.size());

      activity.detailAdapter.setData(activity.details);
    }
  }

  @Override
  protected final Void doInBackground(Void[] params)
  {
    videoDetails = VideoApi.fetchVideoDetails(activity.videoId, "5", activity.pageNo);
    return null;
  }
}
