/*
 * Maps BindPhoneRunnable's result messages to UI: 1 closes the dialog and reports the bound phone,
 * 0 and 4 show a generic failure, 2 and 3 show the expired or wrong code toasts.
 */
package com.zallalin.wanwan.util;

import android.os.Handler;
import android.os.Message;

final class VerifyCodeHandler extends Handler {
    final VerifyCodeDialog owner;

    VerifyCodeHandler(VerifyCodeDialog instance) {
        this.owner = instance;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (owner.dialog != null) {
                owner.dialog.cancel();
            }
            if (owner.listener != null) {
                // After a server-side bind the code is passed as an empty string, unlike the
                // confirm path that forwards the typed code.
                owner.listener.onVerify((String)msg.obj, "");
            }
        } else if (msg.what == 0 || msg.what == 4) {
            CommonUtil.showToast(owner.activity, "绑定失败");
        } else if (msg.what == 2) {
            // 验证码过期
            CommonUtil.showToast(owner.activity, "验证码过期");
        } else if (msg.what == 3) {
            // 验证码错误
            CommonUtil.showToast(owner.activity, "验证码错误");
        }
    }
}
