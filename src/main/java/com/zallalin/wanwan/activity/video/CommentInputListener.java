/*
 * Opens the comment editor when the finish callback fires. It runs only if the login check passes,
 * then shows the activity's overlay and comment panel, focuses the input and asks for the soft
 * keyboard.
 */
package com.zallalin.wanwan.activity.video;

import android.view.View;

import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.shop.OnFinishListener;

final class CommentInputListener
  implements OnFinishListener
{
  final WanWanLiveInfoActivity activity;

  CommentInputListener(WanWanLiveInfoActivity liveInfoActivity)
  {
    activity = liveInfoActivity;
  }

  @Override
  public final void onFinish()
  {
    if (!CommonUtil.checkLoginOrPrompt(activity))
      return;

    WanWanLiveInfoActivity.showOverlay(activity);
    activity.commentPanel.setVisibility(View.VISIBLE);
    // Focus comes first because the input method shows the keyboard only for the focused view.
    activity.commentInput.requestFocus();
    activity.inputMethodManager.showSoftInput(activity.commentInput, 2);
  }
}
