/*
 * Toggles between the player's full-screen and normal layouts when the player UI reports a change.
 * Leaving full screen locks portrait orientation (1). Entering it locks landscape (0), after first
 * hiding the keyboard and comment panel so neither stays over the video.
 */
package com.zallalin.wanwan.activity.video;

import com.tencent.qcload.playersdk.ui.UiChangeInterface;

final class FullScreenChangeListener
  implements UiChangeInterface
{
  final WanWanLiveInfoActivity activity;

  FullScreenChangeListener(WanWanLiveInfoActivity liveInfoActivity)
  {
    activity = liveInfoActivity;
  }

  @Override
  public final void OnChange()
  {
    if (activity.player.isFullScreen())
    {
      activity.setRequestedOrientation(1);
      WanWanLiveInfoActivity.applyFullScreen(activity, false);
    }
    else
    {
      activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
      activity.hideCommentPanel();
      activity.setRequestedOrientation(0);
      WanWanLiveInfoActivity.applyFullScreen(activity, true);
    }
  }
}
