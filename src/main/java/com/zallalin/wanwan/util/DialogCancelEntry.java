/*
 * Click handler that only cancels the given dialog; cancel() also fires any cancel listener set on
 * that dialog.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelEntry implements View.OnClickListener {
   private final AlertDialog dialog;

   DialogCancelEntry(AlertDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.cancel();
   }
}
