/*
 * Handles a send-code request from the verify dialog. Once the dialog's mobile check passes, it
 * either shows a toast with the remaining wait or starts a SendSmsTask for the entered number.
 */
package com.zallalin.wanwan.view;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.SmsVerifyUtil;

final class SendCodeAction implements VerifyAction {
    final VerifyMobileDialog dialog;

    SendCodeAction(VerifyMobileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSendCode() {
        if (dialog.checkMobile()) {
            int remaining = SmsVerifyUtil.getRemainingVerifyTime(SmsVerifyUtil
                    .getVerifyFlag(dialog.inputMobile));
            // A positive remaining time, read from the flag stored for this number, blocks
            // resending. Zero or less lets a new task start.
            if (remaining > 0) {
                dialog.showToast(dialog.context.getResources().getString(
                        R.string.vf_sms_waiting,
                        new Object[] { Integer.valueOf(remaining) }));
            } else {
                dialog.sendCodeTask = new SendSmsTask(dialog,
                        dialog.inputMobile);
                dialog.sendCodeTask.execute(new Void[0]);
            }
        }
    }
}
