/*
 * Logs in with the fragment's phone number and verification code on a background thread. The
 * fields are read when doInBackground runs, so any later edits do not affect a task already
 * running. On success the UI step stores the user globally, saves the phone number and the
 * password returned by the server, and writes empty third-party values. It then reports to the
 * fragment with code 1.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

/**
 * A task to login with phone number and verify code.
 *
 */
final class PhoneLoginTask extends AsyncTask {
    /**
     * The fragment.
     */
    final LoginByPhonePageFragment fragment;

    /**
     * Creates a task.
     * 
     * @param fragment
     *            the fragment
     */
    PhoneLoginTask(LoginByPhonePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return LoginApi.loginByPhoneCode(fragment.phoneNumber,
                fragment.verifyCode, fragment.deviceModel, fragment.deviceId);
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
        // The failure branch is taken when the result is null or when the user's ID is null or
        // empty.
        if (_user_ != null && !TextUtils.isEmpty(_user_.getId())) {
            UserUtil.currentUser = _user_;
            // The saved password comes from the returned User, not from any user input.
            UserUtil.saveLoginAccount(
                    fragment.activity.getApplicationContext(),
                    fragment.phoneNumber, _user_.getPassword(), "1");
            UserUtil.saveThirdPartyAccount(fragment.activity.getApplicationContext(),
                    "",
                    "",
                    "1", "");
            fragment.handleLoginSuccess(_user_, 1);
        } else {
            fragment.handleLoginFailure(_user_,
                    1);
        }
    }
}
