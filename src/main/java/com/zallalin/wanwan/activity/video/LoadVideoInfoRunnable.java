/*
 * Fetches the video for the activity's videoId from the fixed endpoint, stores it on the activity
 * and then sends message 0. Because the field is written before the message is sent, the handler
 * reads the new video.
 */
package com.zallalin.wanwan.activity.video;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.VideoUtil;

final class LoadVideoInfoRunnable
  implements Runnable
{
  final WanWanLiveInfoActivity activity;

  LoadVideoInfoRunnable(WanWanLiveInfoActivity liveInfoActivity)
  {
    activity = liveInfoActivity;
  }

  @Override
  public final void run()
  {
    String url = Constant.getVideoByIdUrl;
    String id = "" + activity.videoId;
    activity.video = VideoUtil.fetchVideo(url, id);
    activity.uiHandler.sendEmptyMessage(0);
  }
}
