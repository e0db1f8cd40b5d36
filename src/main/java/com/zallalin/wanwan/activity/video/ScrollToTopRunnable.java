/*
 * Scrolls the activity's detail list back to its first row.
 */
package com.zallalin.wanwan.activity.video;

final class ScrollToTopRunnable
  implements Runnable
{
  final WanWanLiveInfoActivity activity;

  ScrollToTopRunnable(WanWanLiveInfoActivity liveInfoActivity)
  {
    activity = liveInfoActivity;
  }

  @Override
  public final void run()
  {
    activity.detailList.setSelection(0);
  }
}
