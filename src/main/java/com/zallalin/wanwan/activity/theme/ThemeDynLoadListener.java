/*
 * Turns pull-to-zoom events into loads: a zoom start reloads the first page, a zoom end requests
 * the next page, and zoom progress is ignored.
 */
package com.zallalin.wanwan.activity.theme;

import com.zallalin.wanwan.view.ZoomCallback;

final class ThemeDynLoadListener implements ZoomCallback
{
  private final ThemeDynActivity activity;

  ThemeDynLoadListener(ThemeDynActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void onZoomStart()
  {
    this.activity.loadDyns(1);
  }

  @Override
  public final void onZoomChanged(float offset)
  {
  }

  @Override
  public final void onZoomEnd()
  {
    this.activity.loadDyns(2);
  }
}
