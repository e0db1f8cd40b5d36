/*
 * Only closes the controller's current confirmation dialog, leaving the payment dialog and every
 * callback alone; AbandonPayListener passes it to the abandon dialog.
 */
package com.zallalin.wanwan.util;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    final PayController owner;

    CloseDialogListener(PayController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onClick(View view) {
        if (owner.confirmDialog != null && owner.confirmDialog.isShowing()) {
            owner.confirmDialog.dismiss();
        }
    }
}
