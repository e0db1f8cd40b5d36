/*
 * Closes the editor's popup dialog if it is showing, then always starts uploadAvatar, so
 * submission proceeds even when no dialog was open.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * 关闭popup监听器并开始提交
 */
final class PopupDismissAndSubmitListener implements View.OnClickListener {
    final DynEditUserActivity activity;

    PopupDismissAndSubmitListener(DynEditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
            DynEditUserActivity.dismissPopup(this.activity);
        }
        this.activity.uploadAvatar();
    }
}
