/*
 * Runs the follow or unfollow request in the background and turns its result into a toast on the
 * main thread: null gives the generic server-error text, and a code other than 1000 gives the
 * server's message.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Follows (Constant.addFocusUrl) or unfollows (Constant.cancelFocusUrl) the viewed user; on
 * success the screen keeps the new state and tells the other screens.
 */
final class FollowTask extends AsyncTask {

    final ZallalinOtherUserActivity activity;
    private final String userId;
    private final boolean follow;

    FollowTask(ZallalinOtherUserActivity activity, String userId, boolean follow) {
        this.activity = activity;
        this.userId = userId;
        this.follow = follow;
    }

    final void cancel() {
        cancel(true);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The follow flag picks the request: true calls UserUtil.fetchUser and false calls
        // UserUtil.fetchUserExtra, both with the viewed user's id.
        return follow ? UserUtil.fetchUser(userId) : UserUtil.fetchUserExtra(userId);
    }

    @Override
    protected final void onPostExecute(Object result) {
        BaseHttpResult httpResult = (BaseHttpResult) result;
        super.onPostExecute(httpResult);
        if (isCancelled()) {
            return;
        }
        if (httpResult == null) {
            CommonUtil.showToast(activity, "网络或服务器错误,请稍后再试!");
        } else if (httpResult.getCode() != 1000) {
            CommonUtil.showToast(activity, httpResult.getMsg());
        } else {
            // followed changes only on code 1000, so a failed request keeps the previous state and
            // sends no broadcast.
            activity.followed = follow;
            CommonUtil.showToast(activity, follow ? "已关注" : "已取消关注");
            activity.sendFocusFansBroadcast();
        }
    }
}
