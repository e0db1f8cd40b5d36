/*
 * Logs in with a pair of account strings on a background thread and records the result on the UI
 * thread. onPreExecute shows a loading dialog. doInBackground takes a username and password from
 * the first two array slots, keeps them in fields and sends them to LoginApi.loginByQq along with
 * the fragment's device model, device ID and channel ID. onPostExecute reads those same fields
 * back when it saves the account, so the fields carry state from the background step to the UI
 * step.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

/**
 * A task to login with an account id and access token.
 *
 */
final class AccountLoginTask extends AsyncTask {
    /**
     * The fragment.
     */
    final LoginByPhonePageFragment fragment;

    /**
     * A username (openID or anything) for logging in.
     */
    private String username;

    /**
     * The accessToken.
     */
    private String password;

    /**
     * Creates a task.
     * 
     * @param fragment
     *            the fragment
     */
    AccountLoginTask(LoginByPhonePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast works only when execute was given a real String[]. A plain Object[] holding
        // strings would throw ClassCastException, and fewer than two elements makes the next reads
        // fail.
        String[] arraysForm = (String[]) params;
        username = arraysForm[0];
        password = arraysForm[1];
        return LoginApi.loginByQq(username, password, fragment.deviceModel,
                fragment.deviceId, fragment.channelId);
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
        // A null result and a user whose ID is null or empty both take the failure branch. Both
        // branches pass code 4 to the fragment.
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            UserUtil.currentUser = user;
            // The login record gets empty credentials with type "2". The third-party record below
            // keeps the username and password given to this task.
            UserUtil.saveLoginAccount(
                    fragment.activity.getApplicationContext(),
                    "",
                    "",
                    "2");
            UserUtil.saveThirdPartyAccount(fragment.activity.getApplicationContext(),
                    username, password,
                    "1", "");
            fragment.handleLoginSuccess(user, 4);
        } else {
            fragment.handleLoginFailure(user, 4);
        }
    }
}
