/*
 * Click handler that closes the share dialog. If the QQ package is installed, it reports the
 * share, stores a new Tencent instance on the owner and runs shareWebpageToQQ on a new thread.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.tauth.Tencent;

final class ShareQqChoice implements View.OnClickListener {
   final ShareUtil owner;
   private final AlertDialog dialog;

   ShareQqChoice(ShareUtil owner, AlertDialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
      // The check is by package name; when it fails, only a tip dialog is shown and no share is
      // reported.
      if(!CommonUtil.isPackageInstalled(this.owner.activity, "com.tencent.mobileqq")) {
         PopUtil.showTipDialog(this.owner.activity, "还没有安装QQ哦~");
      } else {
         this.owner.reportShare();
         this.owner.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.owner.activity);
         (new Thread(new ShareQqTaskAlt(this))).start();
      }
   }
}
