/*
 * Gates playback on a network state callback. While connected, a non-zero state pauses the player
 * and shows the mobile-data dialog unless mobileDataAllowed is set. State 0 clears that flag, so
 * the next non-zero state prompts again.
 */
package com.zallalin.wanwan.activity.video;

import com.zallalin.wanwan.util.StateListener;

final class PlayStateListener
  implements StateListener
{
  final WanWanLiveInfoActivity activity;

  PlayStateListener(WanWanLiveInfoActivity liveInfoActivity)
  {
    activity = liveInfoActivity;
  }

  @Override
  public final void onStateChanged(boolean connected, int state)
  {
    if (!connected)
      return;

    if ((state != 0) && (!activity.mobileDataAllowed))
    {
      if (activity.player != null)
        activity.player.pause();

      activity.showMobileDataDialog();
    }
    else if (state == 0)
    {
      activity.mobileDataAllowed = false;
    }
  }
}
