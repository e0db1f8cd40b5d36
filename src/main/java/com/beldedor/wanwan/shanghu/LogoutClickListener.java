/*
 * Handles the confirm press of the logout dialog. It closes the dialog, clears the in-memory user
 * and the saved credentials through UserUtil, then opens MainActivity and finishes the
 * verification screen.
 */
package com.beldedor.wanwan.shanghu;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.MainActivity;
import com.zallalin.wanwan.util.UserUtil;

final class LogoutClickListener implements View.OnClickListener {
    final ZallalinYanQuanActivity activity;

    LogoutClickListener(ZallalinYanQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is closed before finish() so it is not left attached to a finishing activity.
        this.activity.dismissLogoutDialog();
        UserUtil.currentUser = null;
        UserUtil.saveCredentials(this.activity, "", "", "1");
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(17432576, 17432577);
        this.activity.finish();
    }
}
