/*
 * Background task that requests an SMS code for a phone number, trying up to three times, then
 * updates RegistActivity on the main thread. On code 1000 it focuses the code field, starts the
 * button countdown and stores a verify flag of "60" and the current time for the phone. On 2008 it
 * replaces any showing dialog with a confirm dialog, and other codes or a null result show a
 * toast. codeSent is cleared at the end so another request can start.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.SmsVerifyUtil;

final class RegistSmsCodeTask extends AsyncTask {
    final RegistActivity activity;
    private String phone;
    /**
     * Stays 0 for the task's whole life and is passed unchanged to every sendSmsCode call.
     */
    private int retryCount;

    public RegistSmsCodeTask(RegistActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
        retryCount = 0;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        BaseHttpResult result = null;
        int attempt = 0;
        // Stops at the first reply with code 1000; after three null or other replies, the last one
        // is returned, which may be null. Example: null, then 2008, then 2008 returns the 2008
        // result.
        while (attempt < 3) {
            result = RegistApi.sendSmsCode(phone, retryCount);
            if (result == null || result.getCode() != 1000) {
                attempt++;
            } else {
                break;
            }
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        BaseHttpResult httpResult = (BaseHttpResult) result;
        super.onPostExecute(httpResult);
        if (!isCancelled()) {
            if (httpResult != null) {
                if (httpResult.getCode() == 1000) {
                    activity.codeEdit.requestFocus();
                    activity.verifyButton.startCountdown();
                    // RegistSmsSendListener reads this flag back through getRemainingVerifyTime
                    // and refuses new requests while time remains.
                    SmsVerifyUtil.setVerifyFlag(
                            activity.phone,
                            new String[]{"60", new StringBuilder(String.valueOf(System.currentTimeMillis())).toString()});
                } else if (httpResult.getCode() == 2008) {
                    String msg = new StringBuilder(String.valueOf(activity.phone)).append("手机号已经被注册过啦~").toString();
                    if (activity.dialog != null && activity.dialog.isShowing()) {
                        activity.dialog.dismiss();
                    }
                    // The new dialog is kept in activity.dialog so the cancel and clear click
                    // listeners can dismiss it later.
                    activity.dialog = PopUtil.showConfirm(activity.activity, activity.confirmListener,
                            activity.cancelListener, msg, "重新输入", "直接登录");
                } else {
                    activity.showToast(httpResult.getMsg());
                }
            } else {
                activity.showToast("网络或服务器错误,请稍后再试!");
            }
            // Cleared on every outcome that reaches this point, so RegistSmsSendListener can start
            // another request.
            activity.codeSent = false;
        }
    }
}
