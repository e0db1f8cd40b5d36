/*
 * Click handler that dismisses its dialog and then calls CommonUtil.dialPhone with the activity
 * and the text it was built with. Because it uses dismiss rather than cancel, no cancel listener
 * fires.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

final class DismissDialogWithToast implements View.OnClickListener {
   private final AlertDialog dialog;
   private final Activity activity;
   private final String text;

   DismissDialogWithToast(AlertDialog dialog, Activity activity, String text) {
      this.dialog = dialog;
      this.activity = activity;
      this.text = text;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
      CommonUtil.dialPhone(this.activity, this.text);
   }
}
