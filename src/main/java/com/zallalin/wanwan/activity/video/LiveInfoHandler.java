/*
 * Runs UI work requested by messages. Message 0 is sent by LoadVideoInfoRunnable after it has
 * stored the fetched video. It fills the header and loaded state, then starts playback or the
 * prompt when prepareOnStart is set. Message 1 fades out the controls bar by setting its alpha to
 * zero.
 */
package com.zallalin.wanwan.activity.video;

import android.os.Handler;
import android.os.Message;

final class LiveInfoHandler extends Handler
{
  final WanWanLiveInfoActivity activity;

  LiveInfoHandler(WanWanLiveInfoActivity liveInfoActivity)
  {
    activity = liveInfoActivity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (msg.what == 0)
    {
      WanWanLiveInfoActivity.showVideoHeader(activity, activity.video);
      WanWanLiveInfoActivity.onVideoLoaded(activity, activity.video);

      if (activity.prepareOnStart)
        WanWanLiveInfoActivity.playOrPrompt(activity);
    }
    else if (msg.what == 1)
    {
      activity.controlsBar.setAlpha(0F);
    }
  }
}
