package com.zallalin.wanwan.activity.video;

import com.zallalin.wanwan.util.StateListener;

final class PlayStateListener
  implements StateListener
{
  final WanWanLiveInfoActivity activity;

  PlayStateListener(WanWanLiveInfoActivity paramWanWanLiveInfoActivity)
  {
    activity = paramWanWanLiveInfoActivity;
  }

  @Override
  public final void onStateChanged(boolean paramBoolean, int paramInt)
  {
    if (!paramBoolean)
      return;

    if ((paramInt != 0) && (!activity.mobileDataAllowed))
    {
      if (activity.player != null)
        activity.player.pause();

      activity.showMobileDataDialog();
    }
    else if (paramInt == 0)
    {
      activity.mobileDataAllowed = false;
    }
  }
}
