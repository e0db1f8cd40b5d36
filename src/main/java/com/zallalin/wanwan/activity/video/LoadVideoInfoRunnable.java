package com.zallalin.wanwan.activity.video;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.VideoUtil;

final class LoadVideoInfoRunnable
  implements Runnable
{
  final WanWanLiveInfoActivity activity;

  LoadVideoInfoRunnable(WanWanLiveInfoActivity paramWanWanLiveInfoActivity)
  {
    activity = paramWanWanLiveInfoActivity;
  }

  @Override
  public final void run()
  {
    String str = Constant.getVideoByIdUrl;
    String id = "" + activity.videoId;
    activity.video = VideoUtil.fetchVideo(str, id);
    activity.uiHandler.sendEmptyMessage(0);
  }
}
