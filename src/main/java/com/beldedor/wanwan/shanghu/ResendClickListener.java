/*
 * Handles buttons of the dialogs opened by VerifyCodeTask and ZallalinYanQuanActivity. The
 * pop_right button closes the resend dialog and verifies the typed code again with a second
 * argument of "1", where the keypad path sends "0". The check_cancel_btn button closes the logout
 * dialog if it is showing.
 */
package com.beldedor.wanwan.shanghu;

import android.view.View;

import com.zallalin.wanwan.R;

final class ResendClickListener implements View.OnClickListener {
    final ZallalinYanQuanActivity activity;

    ResendClickListener(ZallalinYanQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.pop_right) {
            this.activity.resendDialog.dismiss();
            String code = this.activity.passwordInput.getText().toString();
            this.activity.verifyTask = new VerifyCodeTask(this.activity);
            this.activity.verifyTask.execute(new String[]{code, "1"});
        } else if (vid == R.id.check_cancel_btn && this.activity.logoutDialog != null && this.activity.logoutDialog.isShowing()) {
            this.activity.logoutDialog.cancel();
        }
    }
}
