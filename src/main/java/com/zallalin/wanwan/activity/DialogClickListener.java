package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * "直接登录" in the already-registered dialog: this screen closes and the login shows again.
 */
final class DialogClickListener implements View.OnClickListener {

  final ZallalinRegActivity activity;

  DialogClickListener(ZallalinRegActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.dialog = null;
    activity.finish();
  }
}
