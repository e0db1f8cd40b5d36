/*
 * Click handler that closes the share dialog, reports the share and shows a short "copied" toast.
 * It then copies the owner's shareUrl to the clipboard with android.text.ClipboardManager.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

final class ShareCopyOption implements View.OnClickListener {
   final ShareUtil owner;
   private final AlertDialog dialog;

   ShareCopyOption(ShareUtil owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
      this.owner.reportShare();
      Toast.makeText(this.owner.activity, "复制地址成功", Toast.LENGTH_SHORT).show();
      ((ClipboardManager)this.owner.activity.getSystemService("clipboard")).setText(this.owner.shareUrl);
   }
}
