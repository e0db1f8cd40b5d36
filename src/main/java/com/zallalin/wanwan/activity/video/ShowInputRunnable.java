/*
 * Opens the comment editor from a posted runnable. It checks login, then shows the overlay and
 * panel, focuses the input and raises the keyboard with flag 2, the same steps
 * CommentInputListener runs.
 */
package com.zallalin.wanwan.activity.video;

import android.view.View;

import com.zallalin.wanwan.util.CommonUtil;

final class ShowInputRunnable
  implements Runnable
{
  final WanWanLiveInfoActivity activity;

  ShowInputRunnable(WanWanLiveInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    if (!CommonUtil.checkLoginOrPrompt(this.activity))
      return;

    WanWanLiveInfoActivity.showOverlay(this.activity);
    this.activity.commentPanel.setVisibility(View.VISIBLE);
    this.activity.commentInput.requestFocus();
    this.activity.inputMethodManager.showSoftInput(this.activity.commentInput, 2);
  }
}
