/*
 * Receives follow and unfollow broadcasts. When the broadcast's user id matches the author of the
 * post held by DynCommentActivity's adapter, it updates that post's follow status, then refreshes
 * the list. Broadcasts are ignored when no user is logged in.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.util.UserUtil;

/**
 * 关注/取消关注结果广播接收器
 */
final class FocusFansReceiver2 extends BroadcastReceiver {
    final DynCommentActivity activity;

    FocusFansReceiver2(DynCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && UserUtil.currentUser != null) {
            String userId = intent
                    .getStringExtra("focus_fans_other_user_id");
            String status = intent.getStringExtra("focus_fans_other_status");
            InterestCircleContent currentContent = this.activity.commentAdapter
                    .getCurrentContent();
            // The intent must carry focus_fans_other_user_id; a missing extra leaves userId null
            // and this call throws.
            if (userId.equals(currentContent.getUserId())) {
                currentContent.setFocus(status);
            }
            this.activity.commentAdapter.notifyDataSetChanged();
        }
    }
}
