/*
 * Click listener that closes any showing dialog on RegistActivity, clears the phone and code
 * fields, hides the keyboard and finishes the activity.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.util.CommonUtil;

final class RegistCancelClickListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistCancelClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
            // The field is nulled so later checks on activity.dialog see no dialog.
            activity.dialog = null;
        }
        activity.phoneEdit.getText().toString();
        activity.phoneEdit.setText("");
        activity.codeEdit.setText("");
        activity.phoneEdit.setText("");
        // The keyboard is hidden before finish, while phoneEdit is still attached to the window.
        CommonUtil.hideKeyboard(activity.activity, activity.phoneEdit);
        activity.finish();
    }
}
