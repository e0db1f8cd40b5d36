/*
 * Click handler that closes its dialog and opens DaRenCheckActivity from the given activity, but
 * only when the message it was built with is empty.
 */
package com.zallalin.wanwan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.activity.guwen.DaRenCheckActivity;

final class CancelDialogOpenDaRen implements View.OnClickListener {
   private final AlertDialog dialog;
   private final String message;
   private final Activity activity;

   CancelDialogOpenDaRen(AlertDialog dialog, String message, Activity activity) {
      this.dialog = dialog;
      this.message = message;
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.dialog.cancel();
      // TextUtils.isEmpty is true for null as well as for "", so a null message also opens the
      // screen.
      if(TextUtils.isEmpty(this.message)) {
         Intent intent = new Intent(this.activity, DaRenCheckActivity.class);
         this.activity.startActivity(intent);
      }

   }
}
