/*
 * Shows or hides the add button as the list scrolls, and shows it again two seconds after
 * scrolling stops, through the activity's handler.
 */
package com.zallalin.wanwan.activity.theme;

import android.widget.AbsListView;

final class ListScrollListener
  implements AbsListView.OnScrollListener
{
  private final ThemeDynActivity activity;

  ListScrollListener(ThemeDynActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void onScroll(AbsListView pListView, int pPos, int pCount, int ptCount)
  {
    // Hides the button only when past row 1 and moving down, e.g. first visible 3 then 5; going
    // from 5 to 3, or reaching row 1 or 0, shows it.
    if ((pPos > 1) && (this.activity.lastFirstVisible <= pPos))
    {
      if (this.activity.lastFirstVisible != pPos)
        this.activity.updateFloatButton(false);
    }
    else
      this.activity.updateFloatButton(true);
    this.activity.lastFirstVisible = pPos;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // State 0 is idle; removing message 1 first keeps a single pending show, so each new stop
    // restarts the two-second wait.
    if (scrollState == 0)
    {
      this.activity.scrollHandler.removeMessages(1);
      this.activity.scrollHandler.sendEmptyMessageDelayed(1, 2000L);
    }
  }
}
