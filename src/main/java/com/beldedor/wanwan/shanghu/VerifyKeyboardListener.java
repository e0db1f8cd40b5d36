/*
 * Connects the custom keypad to ZallalinYanQuanActivity. Typed keys accumulate in the shared
 * inputBuffer and are mirrored into the code field, and the onDelete key checks the code and
 * starts a verification.
 */
package com.beldedor.wanwan.shanghu;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zallalin.wanwan.util.CommonUtil;
import com.beldedor.wanwan.shanghu.view.VerifyKeyListener;

final class VerifyKeyboardListener implements VerifyKeyListener {
    final ZallalinYanQuanActivity activity;

    VerifyKeyboardListener(ZallalinYanQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDelete() {
        String code = this.activity.passwordInput.getText().toString();
        // A code under 8 characters, such as 7 digits, only gets a toast. A task that is already
        // running blocks a second one.
        if (TextUtils.isEmpty(code)) {
            CommonUtil.showToast(this.activity, "券码不能为空");
        } else if (code.length() < 8) {
            CommonUtil.showToast(this.activity, "券码长度不足8位");
        } else if (this.activity.verifyTask == null || this.activity.verifyTask.getStatus() != AsyncTask.Status.RUNNING) {
            this.activity.verifyTask = new VerifyCodeTask(this.activity);
            this.activity.verifyTask.execute(new String[]{code, "0"});
        }
    }

    @Override
    public final void onInput(String input) {
        this.activity.inputBuffer.append(input);
        this.activity.passwordInput.setText(this.activity.inputBuffer.toString());
    }
}
