/*
 * Shows a confirmation dialog when the abandon button is clicked, wired to the controller's
 * closeListener and cancelPayListener, and stores it in confirmDialog so other listeners can close
 * it.
 */
package com.zallalin.wanwan.util;

import android.view.View;

final class AbandonPayListener implements View.OnClickListener {
    final PayController owner;

    AbandonPayListener(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onClick(View view) {
        String message = "\u662F\u5426\u653E\u5F03\u4ED8\u6B3E?";
        owner.confirmDialog = PopUtil.showConfirmDialog(owner.activity, owner.closeListener, owner.cancelPayListener, message, "", "");
    }
}
