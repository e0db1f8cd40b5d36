/*
 * Click handler that cancels its dialog and then calls CommonUtil.dialPhone with the activity and
 * a number read from one of the activity's string resources.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

final class CancelDialogWithToast implements View.OnClickListener {
   private final AlertDialog dialog;
   private final Activity activity;

   CancelDialogWithToast(AlertDialog dialog, Activity activity) {
      this.dialog = dialog;
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.dialog.cancel();
      CommonUtil.dialPhone(this.activity, this.activity.getResources().getString(2131361822));
   }
}
