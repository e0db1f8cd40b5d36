/*
 * Requests an SMS code in the background with up to three attempts, then on the UI thread either
 * starts the button countdown and stores a send flag for the phone, or shows the server's message.
 */
package com.zallalin.wanwan.util;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.view.VerifyTextButton;

/**
 * 发送验证码的异步任务
 */
public final class SendCodeTask extends AsyncTask {
    final VerifyCodeDialog owner;

    private String phone;

    private int codeType;

    private boolean useVoice;

    private VerifyTextButton button;

    public SendCodeTask(VerifyCodeDialog instance, VerifyTextButton button, String phone, int codeType, boolean useVoice) {
        super();
        this.owner = instance;
        this.phone = phone;
        this.codeType = codeType;
        this.button = button;
        this.useVoice = useVoice;
    }

    /*
     * 获取验证码，最多尝试三次
     */
    @Override
    protected final Object doInBackground(Object... params) {
        BaseHttpResult result = null;
        int count = 3;
        // The loop stops at the first result with code 1000; otherwise the last attempt's result
        // is returned, so null, then code 2001, then null returns null.
        for (int i = 0; i < count; i++) {
            result = RegistApi.sendSmsCodeFlagged(phone, codeType, useVoice);
            if (result != null && result.getCode() == 1000) {
                return result;
            }
        }
        return result;
    }

    /*
     * 短信验证码获取回调：验证码发送成功后用以保存标记，显示倒计时
     */
    @Override
    protected final void onPostExecute(Object result) {
        BaseHttpResult smsCodeResult = (BaseHttpResult)result;
        super.onPostExecute(smsCodeResult);
        // A null result shows nothing, and a cancelled task skips both branches.
        if (!isCancelled() && smsCodeResult != null) {
            if (smsCodeResult.getCode() == 1000) {
                button.startCountdown();
                // The stored pair is "60" and the current time in milliseconds, which
                // SendCodeClickListener later reads back through SmsVerifyUtil.
                SmsVerifyUtil.setVerifyFlag(phone, new String[] { "60", System.currentTimeMillis() + "" });
            } else {
                CommonUtil.showToast(owner.activity, smsCodeResult.getMsg());
            }
        }
    }
}
