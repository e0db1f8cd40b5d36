/*
 * Handles message 1, which ListScrollListener posts two seconds after the list stops scrolling, by
 * asking the activity to show the add button.
 */
package com.zallalin.wanwan.activity.theme;

import android.os.Handler;
import android.os.Message;

final class ThemeDynHandler extends Handler
{
  private final ThemeDynActivity activity;

  ThemeDynHandler(ThemeDynActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (msg.what == 1)
      this.activity.updateFloatButton(true);
  }
}
