/*
 * Closes the confirmation dialog and posts message 500 with true, so PayHandler rebuilds the
 * payment-method popup marked as having enough balance, whatever the real balance is.
 */
package com.zallalin.wanwan.util;

import android.os.Message;
import android.view.View;

final class ConfirmPayListener implements View.OnClickListener {
    final PayController owner;

    ConfirmPayListener(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onClick(View view) {
        if (owner.confirmDialog != null && owner.confirmDialog.isShowing()) {
            owner.confirmDialog.dismiss();
        }
        Message message = owner.handler.obtainMessage(500);
        message.obj = Boolean.valueOf(true);
        owner.handler.sendMessage(message);
    }
}
