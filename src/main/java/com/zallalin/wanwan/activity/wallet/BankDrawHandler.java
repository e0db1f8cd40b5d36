/*
 * Handles the two replies a withdrawal screen waits for, on the handler's thread. Message 2
 * follows DrawInfoThread, which stores a wallet result in the activity's result field. Message 3
 * follows DrawMoneySubmitThread, which stores the withdrawal reply in pendingResult. Both threads
 * write their field before sending, so each branch reads a value that is already set.
 */
package com.zallalin.wanwan.activity.wallet;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class BankDrawHandler extends Handler {
    final BankDrawActivity activity;

    BankDrawHandler(BankDrawActivity bankDrawActivity) {
        this.activity = bankDrawActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        Intent intent;
        if (msg.what == 2) {
            this.activity.pendingNote = this.activity.result.getInfo();
            this.activity.refreshDrawInfo();
        } else if (msg.what == 3) {
            // The loading dialog is closed first, whatever the reply code.
            if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.cancel();
            }
            // Code 1000 broadcasts the draw action, reloads wallet data in a new thread, and
            // replaces this screen with DrawMoneyFinishActivity. Code 2005 shows the reply message
            // in the inline error text. Any other code goes to showError.
            if (this.activity.pendingResult.getCode() == 1000) {
                intent = new Intent();
                intent.setAction("broadcast_user_do_draw");
                this.activity.sendBroadcast(intent);
                new DrawInfoThread(this.activity).start();
                intent = new Intent();
                intent.setClass(this.activity, DrawMoneyFinishActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else if (this.activity.pendingResult.getCode() == 2005) {
                this.activity.errorText.setVisibility(View.VISIBLE);
                this.activity.errorText.setText(this.activity.pendingResult.getMsg());
            } else {
                this.activity.showError(this.activity.pendingResult.getMsg());
            }
        }
    }
}
