/*
 * Click handler that cancels its dialog, then calls an optional listener with the same view.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogThenRun implements View.OnClickListener {
   private final AlertDialog dialog;
   private final View.OnClickListener listener;

   CancelDialogThenRun(AlertDialog dialog, View.OnClickListener listener) {
      this.dialog = dialog;
      this.listener = listener;
   }

   public final void onClick(View view) {
      // cancel() also fires any cancel listener set on the dialog, before the forwarded listener
      // runs; null skips the forward.
      this.dialog.cancel();
      if(this.listener != null) {
         this.listener.onClick(view);
      }

   }
}
