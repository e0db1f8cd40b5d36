/*
 * Background submission for DaRenCheckActivity. It uploads each photo that has a local path and
 * otherwise keeps the stored URL, then sends the form fields in a signed POST. It reports through
 * the activity's handler: code 1 when the result code is 1000, code 2 with the server message for
 * any other code, and code 0 if anything throws.
 */
package com.zallalin.wanwan.activity.guwen;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class SubmitGuWenRunnable implements Runnable {
    final DaRenCheckActivity activity;

    SubmitGuWenRunnable(DaRenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // A local path takes precedence over the stored URL. With both set, the file is
            // uploaded and the new URL replaces the old one; with only a URL, that URL is sent
            // unchanged.
            String photoUrl = this.activity.handPhotoUrl;
            if (!TextUtils.isEmpty(this.activity.handPhotoPath)) {
                // Uploads run one after another on this thread, and a failure in any of them skips
                // the request entirely.
                photoUrl = DaRenCheckActivity.uploadImage(this.activity.handPhotoPath);
            }

            String photoUrl1 = this.activity.idFrontUrl;
            if (!TextUtils.isEmpty(this.activity.idFrontPath)) {
                photoUrl1 = DaRenCheckActivity.uploadImage(this.activity.idFrontPath);
            }

            String photoUrl2 = this.activity.idBackUrl;
            if (!TextUtils.isEmpty(this.activity.idBackPath)) {
                photoUrl2 = DaRenCheckActivity.uploadImage(this.activity.idBackPath);
            }

            // Field text is read from the activity's edit fields when this runs, not when it was
            // created.
            Map<String, Object> params = new HashMap<>();
            params.put("userid", UserUtil.currentUser.getUserId());
            params.put("realname", this.activity.nameEdit.getText().toString());
            params.put("", photoUrl1);
            params.put("", photoUrl2);
            params.put("", photoUrl);
            params.put("cityid", this.activity.city);
            params.put("tag1", this.activity.phoneEdit.getText().toString());
            params.put("identityid", this.activity.idNumberEdit.getText().toString());
            params.put("comment", this.activity.addressEdit.getText().toString());

            String jsonString = CommonUtil.sendSignedPostRequest(Constant.configDarenUrl, params);
            BaseHttpResult result = BaseHttpResult.fromJson(jsonString);
            // Only 1000 counts as success; any other code passes the server's message to the
            // handler.
            if (result.getCode() == 1000) {
                this.activity.handler.sendEmptyMessage(1);
            } else {
                this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, result.getMsg()));
            }
        } catch (Exception e) {
            // Any exception from an upload, the request or parsing ends here, so exactly one
            // result message is sent in every case.
            this.activity.handler.sendEmptyMessage(0);
        }
    }
}
