/*
 * Marks the header fade as finished when the mask animation ends, which lets ZoomOffsetListener
 * start driving the mask's alpha from the scroll offset.
 */
package com.zallalin.wanwan.activity.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HeaderFadeListener extends AnimatorListenerAdapter
{
  private final ThemeDynActivity activity;

  HeaderFadeListener(ThemeDynActivity act)
  {
    this.activity = act;
  }

  @Override
  public final void onAnimationEnd(Animator animation)
  {
    super.onAnimationEnd(animation);
    this.activity.headerFaded = true;
  }
}
