/*
 * Broadcast receiver that, on any intent it receives, ignores the intent's contents and asks its
 * owning fragment to run updateYewanDot.
 */
package com.zallalin.wanwan.activity.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TabMoreDarenReceiver extends BroadcastReceiver {

  final TabMoreDarenFm fragment;

  TabMoreDarenReceiver(TabMoreDarenFm fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    fragment.updateYewanDot();
  }

}
