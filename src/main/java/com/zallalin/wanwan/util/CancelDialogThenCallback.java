/*
 * Click handler that cancels its dialog and then passes the same view on to an optional second
 * listener.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogThenCallback implements View.OnClickListener {
   private final AlertDialog dialog;
   private final View.OnClickListener listener;

   CancelDialogThenCallback(AlertDialog dialog, View.OnClickListener listener) {
      this.dialog = dialog;
      this.listener = listener;
   }

   public final void onClick(View view) {
      // cancel() runs before the forwarded listener; a null listener makes the click only close
      // the dialog.
      this.dialog.cancel();
      if(this.listener != null) {
         this.listener.onClick(view);
         return;
      }
   }
}
