/*
 * Handles the dialog's confirm tap: rejects an empty phone or code with a toast, then either
 * starts a background bind request or hands both values straight to the dialog's callback,
 * depending on the dialog's mode.
 */
package com.zallalin.wanwan.util;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

final class ConfirmClickListener implements OnClickListener {
    final VerifyCodeDialog owner;

    private final EditText codeEdit;

    private final EditText phoneEdit;

    ConfirmClickListener(VerifyCodeDialog instance, EditText phoneEdit, EditText codeEdit) {
        super();
        this.owner = instance;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
    }

    @Override
    public final void onClick(View view) {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // Only empty strings are refused here; the phone format is checked only when a code is
        // requested.
        if ("".equals(phone)) {
            CommonUtil.showToast(owner.activity, "请输入手机号");
        } else if ("".equals(code)) {
            CommonUtil.showToast(owner.activity, "请输入验证码");
        } else if (owner.mode == VerifyCodeDialog.DEFAULT_MODE) {
            // Without a logged-in user the tap is ignored silently, since the bind request needs
            // the user id.
            if (UserUtil.currentUser != null) {
                new Thread(new BindPhoneRunnable(owner, phone, code)).start();
            }
        } else if (owner.mode == VerifyCodeDialog.BIND_INSECRE_PHONE) {
            if (owner.listener != null) {
                owner.listener.onVerify(phone, code);
            }
        }
    }
}
