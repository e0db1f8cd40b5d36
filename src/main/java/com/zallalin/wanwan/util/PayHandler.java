/*
 * Handles the controller's messages on the thread whose Looper it was created on, so UI work
 * requested by worker threads runs there. Message 400 shows or closes the loading dialog, and 500
 * closes it and builds the payment-method popup. Message 100 either shows a wallet confirmation
 * dialog or starts an OrderRequestThread, and 200 starts Alipay.
 */
package com.zallalin.wanwan.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zallalin.wanwan.view.RechargePopup;

final class PayHandler extends Handler {
    final PayController owner;

    PayHandler(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what == 200) {
            owner.payByAlipay();
        } else if (what == 100) {
            // obj must be a Boolean for 100, 400 and 500, or the cast fails; here arg1 carries the
            // chosen method.
            boolean isBalance = ((Boolean) message.obj).booleanValue();
            int checked = message.arg1;
            if (isBalance) {
                String text = (new StringBuilder("\u662F\u5426\u4ECE\u94B1\u5305\u652F\u4ED8\uFFE5")).append(owner.amount).append("").toString();
                if (owner.confirmDialog != null && owner.confirmDialog.isShowing()) {
                    owner.confirmDialog.dismiss();
                }
                owner.confirmDialog = PopUtil.showConfirmDialog(owner.activity, owner.confirmListener, owner.payListener, text, "", "");
            } else {
                String orderType = "";
                // Only checked 200 maps to "alipay"; 100, 300 and any other value leave orderType
                // blank.
                if (checked == 200) {
                    orderType = "alipay";
                } else if (checked == 100) {
                    orderType = "";
                } else if (checked == 300) {
                    orderType = "";
                }
                (new OrderRequestThread(owner, orderType)).start();
            }
        } else if (what == 400) {
            // true replaces any showing loading dialog with a new one; false, as
            // OrderRequestThread posts, only closes it.
            if (((Boolean) message.obj).booleanValue()) {
                if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
                    owner.loadingDialog.dismiss();
                }
                owner.loadingDialog = PopUtil.showLoadingDialog(owner.activity, "");
            } else if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
                owner.loadingDialog.dismiss();
            }
        } else if (what == 500) {
            if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
                owner.loadingDialog.dismiss();
            }
            boolean enough = ((Boolean) message.obj).booleanValue();
            boolean singlePay;
            PayTypeListener typeListener;
            View.OnClickListener abandon;
            // singlePay is true only for payType 1, and the abandon listener is passed only when
            // finishCallback is set, otherwise null.
            if (owner.payType == 1) {
                singlePay = true;
            } else {
                singlePay = false;
            }
            typeListener = new PayTypeListener(owner);
            abandon = null;
            if (owner.finishCallback != null) {
                abandon = owner.abandonListener;
            }
            // The popup gets the balance last stored in the controller, and PayTypeListener
            // receives the user's choice.
            owner.payDialog = new RechargePopup(owner.activity, owner.anchorView, owner.balance, enough, singlePay, typeListener, abandon);
        }
    }
}
