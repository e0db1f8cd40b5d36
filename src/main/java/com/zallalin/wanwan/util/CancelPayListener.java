/*
 * Confirms leaving the payment: closes the confirmation and payment dialogs, forgets the payment
 * dialog and calls the controller's finishCallback; AbandonPayListener passes it to the abandon
 * dialog.
 */
package com.zallalin.wanwan.util;

import android.view.View;

final class CancelPayListener implements View.OnClickListener {
    final PayController owner;

    CancelPayListener(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onClick(View view) {
        if (owner.confirmDialog != null && owner.confirmDialog.isShowing()) {
            owner.confirmDialog.dismiss();
        }
        if (owner.payDialog != null && owner.payDialog.isShowing()) {
            owner.payDialog.dismiss();
        }
        owner.payDialog = null;
        if (owner.finishCallback != null) {
            owner.finishCallback.onFinish();
        }
    }
}
