/*
 * Raises the header mask's opacity as the list scrolls, but only after the first fade has
 * finished.
 */
package com.zallalin.wanwan.activity.theme;

import com.zallalin.wanwan.view.ScrollCallback;

final class ZoomOffsetListener implements ScrollCallback
{
  private final ThemeDynActivity activity;

  ZoomOffsetListener(ThemeDynActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void onScroll2(float offset)
  {
    if (!this.activity.headerFaded)
      return;
    // Alpha rises linearly to 1 where the cover meets the title bar: a cover of 720 and a bar of
    // 120 give a bound of 600, so offset 300 gives 0.5.
    float bound = this.activity.coverHeight - this.activity.titleBarHeight;
    if (offset >= bound)
    {
      this.activity.headerMask.setAlpha(1.0F);
      return;
    }
    this.activity.headerMask.setAlpha(offset / bound);
  }
}
