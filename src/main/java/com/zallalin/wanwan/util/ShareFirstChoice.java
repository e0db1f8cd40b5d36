/*
 * Click handler that dismisses the share dialog, calls shareToWechat with 0, then reports the
 * share.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class ShareFirstChoice implements View.OnClickListener {
   final ShareUtil owner;
   private final AlertDialog dialog;

   ShareFirstChoice(ShareUtil owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
      this.owner.shareToWechat(0);
      this.owner.reportShare();
   }
}
