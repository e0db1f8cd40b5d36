package com.zallalin.wanwan.activity.video;

import android.view.View;

final class DismissPopupClickListener
  implements View.OnClickListener
{
  final WanWanLiveInfoActivity activity;

  DismissPopupClickListener(WanWanLiveInfoActivity paramWanWanLiveInfoActivity)
  {
    activity = paramWanWanLiveInfoActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if ((activity.mobileDataDialog == null) || (!activity.mobileDataDialog.isShowing()))
      return;

    activity.mobileDataDialog.dismiss();
  }
}
