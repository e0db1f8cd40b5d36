/*
 * Click handler that closes the share dialog and then opens MyWanquanActivity, passing the HuoDong
 * under "other_obj" and a title under "extra_title".
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.circle.MyWanquanActivity;
import com.zallalin.wanwan.bean.HuoDong;

final class ShareWanquanOption implements View.OnClickListener {
   final ShareUtil owner;
   private final AlertDialog dialog;
   private final HuoDong huoDong;

   ShareWanquanOption(ShareUtil owner, AlertDialog dialog, HuoDong huoDong) {
      this.owner = owner;
      this.dialog = dialog;
      this.huoDong = huoDong;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
      // The share is reported and the screen opened only when CommonUtil.checkLoginOrPrompt
      // returns true; otherwise the click just closes the dialog.
      if(CommonUtil.checkLoginOrPrompt(this.owner.activity)) {
         this.owner.reportShare();
         Intent intent = new Intent(this.owner.activity, MyWanquanActivity.class);
         intent.putExtra("other_obj", this.huoDong);
         intent.putExtra("extra_title", "我的晚圈");
         this.owner.activity.startActivity(intent);
      }

   }
}
