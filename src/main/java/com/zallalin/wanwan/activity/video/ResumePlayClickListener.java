/*
 * Lets the user continue playing on mobile data: it closes the dialog if it is showing, sets
 * mobileDataAllowed and restarts playback.
 */
package com.zallalin.wanwan.activity.video;

import android.view.View;

final class ResumePlayClickListener
  implements View.OnClickListener
{
  final WanWanLiveInfoActivity activity;

  ResumePlayClickListener(WanWanLiveInfoActivity liveInfoActivity)
  {
    activity = liveInfoActivity;
  }

  @Override
  public final void onClick(View view)
  {
    if ((activity.mobileDataDialog != null) && (activity.mobileDataDialog.isShowing()))
      activity.mobileDataDialog.dismiss();

    // With this flag set, PlayStateListener no longer pauses on non-zero states until a state 0
    // clears it.
    activity.mobileDataAllowed = true;
    activity.playVideo();
  }
}
