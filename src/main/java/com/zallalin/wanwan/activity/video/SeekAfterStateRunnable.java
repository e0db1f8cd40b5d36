/*
 * Seeks the player to the saved playedPosition, then resets that position through the activity. It
 * runs once, posted by PlayerStateListener 50 ms after state 5.
 */
package com.zallalin.wanwan.activity.video;

final class SeekAfterStateRunnable
  implements Runnable
{
  final PlayerStateListener listener;

  SeekAfterStateRunnable(PlayerStateListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    this.listener.activity.player.seekTo(this.listener.activity.playedPosition);
    WanWanLiveInfoActivity.resetPlayedPosition(this.listener.activity);
  }
}
