/*
 * Logs in with a WeChat code in two network steps on a background thread. First
 * LoginApi.fetchWechatToken exchanges the code for a token result, which is kept in a field. Then
 * that result's access token, openId and refresh token go to LoginApi.loginByWechat with the
 * device and channel details. onPostExecute reads the same field when saving the third-party
 * account, so the field links the two phases.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.login.WechatLoginResult;
import com.zallalin.wanwan.util.UserUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

/**
 * A task to login with WeChat token.
 *
 */
final class WechatLoginTask extends AsyncTask {
    /**
     * The fragment.
     */
    final LoginByPhonePageFragment fragment;

    /**
     * The result of fetchWechatToken().
     */
    private WechatLoginResult wechatResult;

    /**
     * Creates a task.
     * 
     * @param fragment
     *            the fragment
     */
    WechatLoginTask(LoginByPhonePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The code is the first element of a String[] passed to execute. Any other array type
        // fails the cast.
        String[] arraysForm = (String[]) params;
        wechatResult 
                = LoginApi.fetchWechatToken(arraysForm[0]);
        // If the token exchange fails, no login call is made. The null result then takes the
        // failure path in onPostExecute.
        if (wechatResult == null) {
            return null;
        } else {
            return LoginApi
                    .loginByWechat(wechatResult.getAccessToken(),
                            wechatResult.getOpenId(),
                            wechatResult.getRefreshToken(),
                            fragment.deviceModel, fragment.deviceId,
                            fragment.channelId);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showLoadingDialogFor("正在登录...");
    }

    @Override
    protected void onPostExecute(Object result) {
        User user = (User) result;
        super.onPostExecute(user);
        // wechatResult is read only in this branch. A non-null user here comes from loginByWechat,
        // which ran only after wechatResult was set, so the field is non-null at this point.
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            UserUtil.currentUser = user;
            UserUtil.saveLoginAccount(fragment.activity,
                    "",
                    "",
                    "5");
            // Stores openId, refresh token and access token from the exchange, with type "1". The
            // login record above gets empty credentials and type "5".
            UserUtil.saveThirdPartyAccount(fragment.activity,
                    wechatResult.getOpenId(),
                    wechatResult.getRefreshToken(),
                    "1", wechatResult.getAccessToken());
            fragment.handleLoginSuccess(user, 2);
        } else {
            fragment.handleLoginFailure(user,
                    2);
        }
    }
}
