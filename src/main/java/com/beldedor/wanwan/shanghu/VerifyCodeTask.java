/*
 * Verifies the typed ticket code for the signed-in user off the main thread and reports the
 * outcome in dialogs on ZallalinYanQuanActivity. onPreExecute replaces any loading dialog and
 * locks the keypad, and doInBackground calls VerifyCodeApi.verifyTicket with the code and a flag.
 * onPostExecute unlocks the keypad and picks a dialog by the result code. The task also serves as
 * the click listener that closes its result dialog.
 */
package com.beldedor.wanwan.shanghu;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.beldedor.wanwan.shanghu.api.VerifyCodeApi;

final class VerifyCodeTask extends AsyncTask<String, Integer, BaseHttpResult> implements View.OnClickListener {
    final ZallalinYanQuanActivity activity;

    VerifyCodeTask(ZallalinYanQuanActivity activity) {
        this.activity = activity;
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.loadingDialog = PopUtil.showLoadingDialog(this.activity, "正在验证...");
        this.activity.keyboardView.setDisabled(true);
    }

    protected final BaseHttpResult doInBackground(String... params) {
        // With nobody signed in, no request is made and the null result is shown as a network or
        // server failure.
        if (UserUtil.currentUser == null) {
            return null;
        }
        return VerifyCodeApi.verifyTicket(UserUtil.currentUser.getId(), params[0], params[1]);
    }

    protected final void onPostExecute(BaseHttpResult result) {
        super.onPostExecute(result);
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        // A cancelled task leaves the keypad disabled and opens no dialog, although the loading
        // dialog is still closed above.
        if (!isCancelled()) {
            this.activity.keyboardView.setDisabled(false);
            String content = "";
            if (result != null) {
                if (result.getCode() == 1000) {
                    content = "验证成功\r\n" + result.getMsg();
                    // Buffer and field are both cleared because onInput rebuilds the field from
                    // the buffer; clearing only the field would bring the old digits back on the
                    // next key.
                    this.activity.inputBuffer.delete(0, this.activity.inputBuffer.length());
                    this.activity.passwordInput.setText("");
                } else if (result.getCode() == 1001) {
                    // 1001: the server asks for confirmation before verifying again
                    this.activity.resendDialog = PopUtil.showResendDialog(this.activity, result.getInfo(), this.activity.resendListener);
                } else {
                    content = "验证失败\r\n" + result.getMsg();
                }
            } else {
                content = "验证失败\r\n网络或服务器异常,请稍后再试!";
            }
            // Code 1001 already opened the resend dialog, so only other outcomes get a result
            // dialog. An older result dialog is closed first so at most one stays showing.
            if (result == null || result.getCode() != 1001) {
                if (this.activity.resultDialog != null && this.activity.resultDialog.isShowing()) {
                    this.activity.resultDialog.dismiss();
                }
                this.activity.resultDialog = PopUtil.showResultDialog(this.activity, content, this);
            }
        }
    }

    public final void onClick(View view) {
        if (this.activity.resultDialog != null && this.activity.resultDialog.isShowing()) {
            this.activity.resultDialog.dismiss();
        }
    }
}
