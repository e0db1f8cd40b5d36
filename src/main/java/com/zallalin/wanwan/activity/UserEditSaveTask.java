/*
 * Saves the edited profile in the background. An avatar file may first be uploaded and registered,
 * then the profile fields are sent, and on success the current user is reloaded from the server.
 * Each server step is tried up to three times. onPreExecute creates a progress dialog, and
 * onPostExecute closes it and either finishes with RESULT_OK or shows an error tip.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.io.File;

/**
 * 保存用户信息任务
 */
final class UserEditSaveTask extends AsyncTask<String, Integer, BaseHttpResult> {

    private Dialog progressDialog;
    final DynEditUserActivity activity;

    private UserEditSaveTask(DynEditUserActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored.
     */
    UserEditSaveTask(DynEditUserActivity dynEditUserActivity, byte b) {
        this(dynEditUserActivity);
    }

    @Override
    protected BaseHttpResult doInBackground(String... params) {
        BaseHttpResult resp = null;
        // currentUser must be set; a null user throws before any request is made.
        String userId = UserUtil.currentUser.getId();
        String avatar = params[0];
        String avatarUrlV = this.activity.avatarUrl;
        // The upload runs only when avatarChanged is false, params[0] is a non-empty path and
        // avatarUrl is still empty; in every other case the task goes straight to the profile
        // update.
        if (!(this.activity.avatarChanged || TextUtils.isEmpty(avatar) || !TextUtils.isEmpty(avatarUrlV))) {
            File avatarFile = new File(avatar);
            if (avatarFile.exists()) {
                String uploadFile = CommonUtil.uploadFile(avatarFile, Constant.UPLOAD_IMAGE_URL, "filename");
                // avatarUrl takes the raw upload response, and parseImageUrl extracts the address
                // that is sent to uploadAvatar.
                this.activity.avatarUrl = uploadFile;
                if (!TextUtils.isEmpty(uploadFile)) {
                    avatarUrlV = DynEditUserActivity.parseImageUrl(uploadFile);
                    // Up to three attempts, stopping at the first code 1000.
                    for (int i = 0; i < 3; i++) {
                        resp = UserUtil.uploadAvatar(userId, avatarUrlV);
                        if (resp != null && resp.getCode() == 1000) {
                            break;
                        }
                    }
                }
            }
        }
        // This loop stops at the first non-null response whatever its code. That response replaces
        // the avatar result, so only the profile update decides the outcome.
        for (int j = 0; j < 3; j++) {
            resp = UserUtil.updateProfile(userId, this.activity.nicknameText, "",
                    new StringBuilder(String.valueOf(this.activity.genderValue)).toString(),
                    this.activity.birthdayText, "", "", "", this.activity.introText, "", "");
            if (resp != null) {
                break;
            }
        }
        if (resp != null && resp.getCode() == 1000 && UserUtil.currentUser != null) {
            int k = 0;
            // The refreshed user is accepted for result codes 1000 or 1002; after three misses the
            // cached user stays as it was.
            while (k < 3) {
                User user = UserUtil.fetchOtherUser(UserUtil.currentUser.getId(),
                        UserUtil.currentUser.getId());
                if (user != null && ("1000".equals(user.getResultCode()) || "1002".equals(
                        user.getResultCode()))) {
                    UserUtil.updateCurrentUser(user);
                    break;
                }
                k++;
            }
        }
        return resp;
    }

    /**
     * 结果显示
     */
    @Override
    protected void onPostExecute(BaseHttpResult result) {
        super.onPostExecute(result);
        // A cancelled task neither closes the dialog nor finishes the activity.
        if (!isCancelled()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result != null) {
                if (result.getCode() == 1000) {
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                } else {
                    this.activity.showTip(result.getMsg());
                }
            } else if (result == null) {
                this.activity.showTip("网络异常");
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = PopUtil.createProgressDialog(this.activity, "");
    }
}
