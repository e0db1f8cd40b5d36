/*
 * Cancel listener that calls ShareUtil.recycleThumb on its owner whenever its dialog is cancelled.
 */
package com.zallalin.wanwan.util;

import android.content.DialogInterface;

final class ShareCancelListener implements DialogInterface.OnCancelListener {
   final ShareUtil owner;

   ShareCancelListener(ShareUtil owner) {
      this.owner = owner;
   }

   public final void onCancel(DialogInterface dialogInterface) {
      ShareUtil.recycleThumb(this.owner);
   }
}
