/*
 * Sends an SMS verification code in the background and applies the outcome to the verify dialog.
 * doInBackground calls RegistApi.sendSmsCode with type 4, stopping at the first result whose code
 * is 1000. onPostExecute then focuses the code field, starts the button countdown and stores a
 * verify flag. Otherwise it shows the server message, or a network error toast when there is no
 * result.
 */
package com.zallalin.wanwan.view;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.util.SmsVerifyUtil;

final class SendSmsTask extends AsyncTask {

    final VerifyMobileDialog dialog;
    private int type;
    private String mobile;

    public SendSmsTask(VerifyMobileDialog dialog, String mobile) {
        this.dialog = dialog;
        this.mobile = mobile;
        this.type = 4;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        BaseHttpResult httpResult = null;
        // A null result or any code other than 1000 triggers another try. After three failed
        // tries, the last result is returned, and it may be null.
        for (int i = 0; i < 3; i++) {
            httpResult = RegistApi.sendSmsCode(mobile, type);
            if (httpResult != null
                    && httpResult.getCode() == 1000) {
                break;
            }
        }
        return httpResult;
    }

    @Override
    protected final void onPostExecute(Object result) {
        BaseHttpResult httpResult = (BaseHttpResult) result;
        super.onPostExecute(httpResult);
        if (isCancelled()) {
            return;
        }
        if (httpResult != null) {
            if (httpResult.getCode() == 1000) {
                dialog.codeInput.requestFocus();
                dialog.sendCodeButton.startCountdown();
                // Stores the values 60 and the current time in epoch milliseconds, keyed by the
                // dialog's current mobile input.
                SmsVerifyUtil
                        .setVerifyFlag(
                                dialog.inputMobile,
                                new String[] {
                                        "60",
                                        new StringBuilder(String
                                                .valueOf(System
                                                        .currentTimeMillis()))
                                                .toString() });
            } else {
                dialog.showToast(httpResult.getMsg());
            }
        } else {
            dialog.showToast("网络或服务器错误,请稍后再试!");
        }

    }

}
