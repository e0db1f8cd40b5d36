/*
 * Submits mobile verification for the current user in the background, behind a loading dialog.
 * onPreExecute shows that dialog. doInBackground calls UserUtil.verifyMobile with the user id, the
 * dialog's input mobile and this task's mobile value. onPostExecute dismisses the loading dialog.
 * On code 1000 it updates the cached user's mobile and passes the mobile value to the callback as
 * the code. Otherwise it shows a toast.
 */
package com.zallalin.wanwan.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * 提交验证结果
 * 
 */
final class VerifySubmitTask extends AsyncTask {

    /**
     * Created in onPreExecute and dismissed in onPostExecute, which checks for null before
     * dismissing.
     */
    private Dialog loadingDialog;
    final VerifyMobileDialog dialog;

    private String mobile;

    public VerifySubmitTask(VerifyMobileDialog dialog, String mobile) {
        this.dialog = dialog;
        this.mobile = mobile;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        // With no current user, no request is sent, and the null result leads to the network error
        // toast.
        if (UserUtil.currentUser != null) {
            return UserUtil.verifyMobile(UserUtil.currentUser.getUserId(),
                    dialog.inputMobile, mobile);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        BaseHttpResult httpResult = (BaseHttpResult) result;
        super.onPostExecute(httpResult);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (httpResult != null) {
            if (httpResult.getCode() == 1000) {
                if (UserUtil.currentUser != null) {
                    UserUtil.currentUser.setMobile(dialog.inputMobile);
                }
                if (dialog.callback != null) {
                    dialog.callback
                            .onVerified(dialog.inputMobile, mobile);
                }
            } else {
                dialog.showToast(httpResult.getMsg());
            }
        } else {
            dialog.showToast("网络或服务器错误,请稍后再试!");
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog's context is cast to Activity, so the dialog must have been built on an
        // Activity.
        loadingDialog = PopUtil.showLoadingDialog(
                (Activity) dialog.context, "数据提交中...");
    }

}
