/*
 * Handler that runs AlipayHelper's payment flow by message code. Code 1 requests payment for the
 * stored order number and amount, and 2 reports failure to the callback. Code 3 turns the raw
 * result string from obj into a result code for the result listener. Code 4 shows the loading
 * dialog when obj is true and hides it when obj is false.
 */
package com.zallalin.wanwan.util;

import android.os.Handler;
import android.os.Message;

final class PayResultHandler extends Handler {
   final AlipayHelper owner;

   PayResultHandler(AlipayHelper owner) {
      this.owner = owner;
   }

   public final void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         if(this.owner.callback != null) {
            AlipayFailureCallback callback = this.owner.callback;
         }

         AlipayHelper.requestPay(this.owner, this.owner.orderNo, this.owner.amount);
         return;
      case 2:
         if(this.owner.callback != null) {
            this.owner.callback.onPayFailed();
            return;
         }
         break;
      case 3:
         com.alipay.sdk.pay.a payResult = new com.alipay.sdk.pay.a((String)message.obj);
         payResult.b();
         String result = payResult.a();
         // Queues message 4 with false, so the loading dialog is hidden after this message is
         // handled.
         Message hideMessage = this.owner.handler.obtainMessage(4);
         hideMessage.obj = Boolean.valueOf(false);
         this.owner.handler.sendMessage(hideMessage);
         if(this.owner.resultListener != null) {
            this.owner.resultListener.onResultCode(result);
            return;
         }
         break;
      case 4:
         // obj must be a Boolean here. Any loading dialog already showing is dismissed before a
         // new one opens, so only one stays up.
         if(((Boolean)message.obj).booleanValue()) {
            if(this.owner.loadingDialog != null && this.owner.loadingDialog.isShowing()) {
               this.owner.loadingDialog.dismiss();
            }

            this.owner.loadingDialog = PopUtil.showLoadingDialog(this.owner.activity, "请稍后...");
            return;
         }

         if(this.owner.loadingDialog != null && this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
            return;
         }
         break;
      default:
         return;
      }

   }
}
