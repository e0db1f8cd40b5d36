/*
 * Closes the editor's popup dialog and runs dismissPopup, but only when the dialog exists and is
 * showing; otherwise a click does nothing.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * 关闭弹出层监听器
 */
final class PopupDismissListener implements View.OnClickListener {
    final DynEditUserActivity activity;

    PopupDismissListener(DynEditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
            DynEditUserActivity.dismissPopup(this.activity);
        }
    }
}
