/*
 * Mirrors player states onto the activity's loading bar, cover image and play prompt. States 2 and
 * 3 show the loading bar. State 5 hides the bar and the cover and, when a saved position exists,
 * schedules a seek. States 4 and 6 hide the bar and restore the cover and prompt. All other
 * states, including 1, change nothing.
 */
package com.zallalin.wanwan.activity.video;

import android.view.View;

import com.tencent.qcload.playersdk.util.PlayerListener;

final class PlayerStateListener
  implements PlayerListener
{
  final WanWanLiveInfoActivity activity;

  PlayerStateListener(WanWanLiveInfoActivity liveInfoActivity)
  {
    this.activity = liveInfoActivity;
  }

  @Override
  public final void onError(Exception error)
  {
  }

  @Override
  public final void onStateChanged(int state)
  {
    switch (state)
    {
    case 1:
    default:
      return;
    case 2:
    case 3:
      this.activity.loadingBar.setVisibility(View.VISIBLE);
      return;

    case 5:
      this.activity.loadingBar.setVisibility(View.GONE);

      if (this.activity.playPrompt.getVisibility() == View.VISIBLE)
      {
        this.activity.coverImage.setVisibility(View.GONE);
        this.activity.playPrompt.setVisibility(View.GONE);
      }

      // Seeking waits 50 ms after this state change, and only runs when a position was saved (not
      // -1) and prepareOnStart is set.
      if ((this.activity.playedPosition != -1) && (this.activity.prepareOnStart))
        this.activity.player.postDelayed(new SeekAfterStateRunnable(this), 50L);
      return;

    case 6:
      this.activity.loadingBar.setVisibility(View.GONE);

      if (this.activity.playPrompt.getVisibility() == View.GONE)
      {
        this.activity.coverImage.setImageResource(2130838555);
        this.activity.coverImage.setVisibility(View.VISIBLE);
        this.activity.playPrompt.setVisibility(View.VISIBLE);
      }

      return;

    case 4:
    }

    // State 4 leaves the switch and reaches these statements, which do the same as the state 6
    // branch.
    this.activity.loadingBar.setVisibility(View.GONE);

    if (this.activity.playPrompt.getVisibility() == View.GONE)
    {
      this.activity.coverImage.setImageResource(2130838555);
      this.activity.coverImage.setVisibility(View.VISIBLE);
      this.activity.playPrompt.setVisibility(View.VISIBLE);
    }
  }
}
