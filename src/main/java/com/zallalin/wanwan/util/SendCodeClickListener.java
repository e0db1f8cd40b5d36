/*
 * Validates the typed phone number when the verify button asks to send a code, then either refuses
 * while a previous send's wait time is still running or starts a SendCodeTask with fixed type and
 * voice settings.
 */
package com.zallalin.wanwan.util;

import android.text.TextUtils;
import android.widget.EditText;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.view.VerifyAction;
import com.zallalin.wanwan.view.VerifyTextButton;

final class SendCodeClickListener implements VerifyAction {
    final VerifyCodeDialog owner;

    private final int codeType;

    private final EditText phoneEdit;

    private final boolean useVoice;

    private final VerifyTextButton button;

    SendCodeClickListener(VerifyCodeDialog instance, EditText phoneEdit, VerifyTextButton button) {
        this.owner = instance;
        this.phoneEdit = phoneEdit;
        this.button = button;
        // Every instance requests code type 4 with voice enabled; the constructor takes no
        // arguments for them.
        this.codeType = 4;
        this.useVoice = true;
    }

    @Override
    public final void onSendCode() {
        String phone = phoneEdit.getText().toString();
        boolean result;
        if (TextUtils.isEmpty(phone)) {
            CommonUtil.showToast(owner.activity, "请输入手机号");
            result = false;
        } else if (!CommonUtil.isPhoneNumber(phone)) {
            CommonUtil.showToast(owner.activity, "请输入正确的手机号");
            result = false;
        } else {
            result = true;
        }
        if (result) {
            // The flag read here is the one SendCodeTask saves after a successful send; a positive
            // remaining time is inserted into the frequently_send string and no request is made.
            int time = SmsVerifyUtil.getRemainingVerifyTime(SmsVerifyUtil.getVerifyFlag(phone));
            if (time > 0) {
                // 频繁请求验证码
                CommonUtil.showToast(owner.activity, owner.activity.getResources().getString(R.string.frequently_send, time));
            } else {
                new SendCodeTask(owner, button, phone, codeType, useVoice).execute();
            }
        }
    }

}
