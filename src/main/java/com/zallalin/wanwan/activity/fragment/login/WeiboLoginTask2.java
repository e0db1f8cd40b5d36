/*
 * Logs in with a Weibo openId and access token on a background thread. doInBackground stores the
 * two strings from the array in fields and calls LoginApi.loginByWeibo with them and the
 * fragment's device model, device ID and channel ID. onPostExecute runs on the UI thread. On
 * success it stores the user globally, saves an empty login record with type "3" and a third-party
 * record holding the same openId and token. It then reports code 3 to the fragment. A null user or
 * one with an empty ID reports failure with the same code.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

/**
 * A task to login with SinaWeibo account (openID and accessToken).
 *
 */
final class WeiboLoginTask2 extends AsyncTask {
    /**
     * The fragment.
     */
    final LoginByPhonePageFragment fragment;

    /**
     * A username (openID or anything) for logging in.
     */
    private String openId;

    /**
     * The accessToken.
     */
    private String accessToken;

    /**
     * Creates a task.
     * 
     * @param fragment
     *            the fragment
     */
    WeiboLoginTask2(LoginByPhonePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The array must be a String[] with at least two elements, or the cast or the index reads
        // throw.
        String[] arraysForm = (String[]) params;
        openId = arraysForm[0];
        accessToken = arraysForm[1];
        return LoginApi.loginByWeibo(openId, accessToken,
                fragment.deviceModel,
                fragment.deviceId, fragment.channelId);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showLoadingDialogFor("正在登录...");
    }

    @Override
    protected void onPostExecute(Object result) {
        User _user_ = (User) result;
        super.onPostExecute(_user_);
        if (_user_ != null && !TextUtils.isEmpty(_user_.getId())) {
            UserUtil.currentUser = _user_;
            UserUtil.saveLoginAccount(fragment.activity,
                    "",
                    "",
                    "3");
            // openId and accessToken were set in doInBackground, which finishes before
            // onPostExecute runs, so both are filled here.
            UserUtil.saveThirdPartyAccount(
                    fragment.activity.getApplicationContext(),
                    openId, accessToken, "1", "");
            fragment.handleLoginSuccess(_user_, 3);
        } else {
            fragment.handleLoginFailure(_user_,
                    3);
        }
    }
}
