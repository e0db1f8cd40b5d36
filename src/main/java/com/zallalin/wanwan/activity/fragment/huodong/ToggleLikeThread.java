/*
 * Flips the current user's like state for the loaded activity on a background thread and posts the
 * server result to the activity's handler as message 55. It does nothing when no user is logged in
 * or no detail has loaded yet.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;

final class ToggleLikeThread extends Thread {

    final HuoDongDetailActivity activity;


    ToggleLikeThread(HuoDongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();
        if(UserUtil.currentUser != null && activity.huodong != null) {
            // A stored "0" sends "1"; any other value, including null, sends "0".
            String pendingLikeState = "0".equals(activity.huodong.getLikeState()) ? "1" : "0";
            BaseHttpResult result = HuoDongApi.updateOrderState(activity.huodong.getId(),
                    UserUtil.currentUser.getId(), pendingLikeState);
            // 发送消息到主线程
            activity.handler.sendMessage(activity.handler.obtainMessage(55, result));
        }
    }
}
