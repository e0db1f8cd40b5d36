/*
 * Click handler that cancels its dialog and then hands the clicked view to an optional second
 * listener.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogThenForward implements View.OnClickListener {
   private final AlertDialog dialog;
   private final View.OnClickListener listener;

   CancelDialogThenForward(AlertDialog dialog, View.OnClickListener listener) {
      this.dialog = dialog;
      this.listener = listener;
   }

   public final void onClick(View view) {
      // The dialog is cancelled first, so the forwarded listener runs with it already closing;
      // with no listener the click only closes it.
      this.dialog.cancel();
      if(this.listener != null) {
         this.listener.onClick(view);
         return;
      }
   }
}
