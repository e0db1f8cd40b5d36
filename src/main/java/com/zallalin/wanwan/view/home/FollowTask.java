/*
 * AsyncTask that shows a progress dialog, calls UserUtil.fetchUser for a user id on a worker
 * thread, and then, on the UI thread, turns the content view's follow button into a disabled "已关注"
 * label when the reply has code 1000. Other replies, and a null result, are reported as toasts.
 */
package com.zallalin.wanwan.view.home;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

final class FollowTask extends AsyncTask {
    private Dialog progressDialog;
    final InterestCircleContentView contentView;
    private String userId;
    private boolean following;

    public FollowTask(InterestCircleContentView view, String userId) {
        contentView = view;
        this.userId = userId;
        following = true;
    }


    @Override
    protected final Object doInBackground(Object[] params) {
        return UserUtil.fetchUser(userId);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        BaseHttpResult httpResult = (BaseHttpResult) obj;
        super.onPostExecute(httpResult);

        // A cancelled task leaves the view untouched.
        if (!isCancelled()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // Null means no reply came back at all, and it is shown as a generic network or server
            // error.
            if (httpResult != null) {
                if (httpResult.getCode() == 1000) {
                    // The button is restyled in place rather than hidden: grey 13 sp text, no
                    // background, and no further clicks.
                    contentView.followButton.setText("已关注");
                    contentView.followButton.setClickable(false);
                    contentView.followButton.setBackground(null);
                    contentView.followButton.setTextSize(13.0F);
                    contentView.followButton.setTextColor(Color.parseColor("#656565"));

                    contentView.onFollowChanged(userId);
                } else {
                    contentView.showToast(httpResult.getMsg());
                }
            } else {
                contentView.showToast("网络或服务器错误,请稍后再试!");
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // context must be an Activity for this cast to succeed.
        progressDialog = PopUtil.showProgressDialog((Activity) contentView.context, "请稍后...");
    }
}
