/*
 * Dismisses the activity's mobile-data dialog on click, doing nothing when the dialog was never
 * created or is already hidden.
 */
package com.zallalin.wanwan.activity.video;

import android.view.View;

final class DismissPopupClickListener
  implements View.OnClickListener
{
  final WanWanLiveInfoActivity activity;

  DismissPopupClickListener(WanWanLiveInfoActivity liveInfoActivity)
  {
    activity = liveInfoActivity;
  }

  @Override
  public final void onClick(View view)
  {
    if ((activity.mobileDataDialog == null) || (!activity.mobileDataDialog.isShowing()))
      return;

    activity.mobileDataDialog.dismiss();
  }
}
