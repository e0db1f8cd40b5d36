/*
 * Click handler that only dismisses the given dialog; unlike cancel(), dismiss() does not fire its
 * cancel listener.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissButton implements View.OnClickListener {
   private final AlertDialog dialog;

   DialogDismissButton(AlertDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
