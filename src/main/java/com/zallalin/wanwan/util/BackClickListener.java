/*
 * Handles the back choice of the confirmation dialog that startPayment shows for wallet payment:
 * closes the dialog if showing, then calls the controller's cancelCallback.
 */
package com.zallalin.wanwan.util;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final PayController owner;

    BackClickListener(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onClick(View view) {
        if (owner.confirmDialog != null && owner.confirmDialog.isShowing()) {
            owner.confirmDialog.dismiss();
        }
        if (owner.cancelCallback != null) {
            owner.cancelCallback.onCancel();
        }
    }
}
