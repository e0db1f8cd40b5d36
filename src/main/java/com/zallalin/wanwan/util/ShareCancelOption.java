/*
 * Click handler for the share dialog's cancel choice; cancel() rather than dismiss() lets any
 * cancel listener on that dialog run.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class ShareCancelOption implements View.OnClickListener {
   final ShareUtil owner;
   private final AlertDialog dialog;

   ShareCancelOption(ShareUtil owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.cancel();
   }
}
