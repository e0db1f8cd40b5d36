/*
 * Click handler that dismisses the share dialog, calls shareToWechat with 1, then reports the
 * share.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class ShareSecondChoice implements View.OnClickListener {
   final ShareUtil owner;
   private final AlertDialog dialog;

   ShareSecondChoice(ShareUtil owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
      this.owner.shareToWechat(1);
      this.owner.reportShare();
   }
}
