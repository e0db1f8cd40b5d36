/*
 * Sends a like or unlike for the post shown in DynCommentActivity off the main thread and reports
 * back through hideHandler. Official videos go through ShopApi; other posts go through
 * InterestCircleApi and also send a PRAISE_REFRESH broadcast. The activity's praising flag is
 * false while the request runs and true afterwards, followed by resetPraiseState.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.InterestCircleApi;
import com.zallalin.wanwan.api.ShopApi;

/**
 * 喜欢/取消喜欢工作线程
 */
final class PraiseThread extends Thread {
    /**
     * 喜欢/取消喜欢类型
     */
    private int praiseType;
    /**
     * 用户ID
     */
    private String userId;
    private String targetId;
    /**
     * 帖子ID
     */
    private String circleId;
    final DynCommentActivity activity;

    /**
     * circleId is the circle id, userId the user id, targetId the target id and praiseType the praise type.
     */
    public PraiseThread(DynCommentActivity activity, String circleId, String userId, String targetId, int praiseType) {
        this.activity = activity;
        this.circleId = circleId;
        this.praiseType = praiseType;
        this.userId = userId;
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        super.run();
        if (this.activity.content != null) {
            BaseHttpResult baseHttpResult;
            // When content is null nothing happens, not even this flag change.
            this.activity.praising = false;
            if (this.activity.content.isOfficialVideo()) {
                // The boolean is true only for praiseType 0; the shop call receives no other form
                // of the type.
                baseHttpResult = ShopApi.praiseItem(userId, circleId, "5", this.praiseType == 0);
            } else {
                baseHttpResult = InterestCircleApi.praiseContent(circleId, userId, new StringBuilder(String.valueOf(this.praiseType)).toString(), this.activity.content.title);
            }
            if (baseHttpResult != null) {
                // Codes 1001 and 2007 count as success but force praiseType to 0, so a type 1
                // request answered with 1001 sends message 0 and broadcasts type 0.
                if (baseHttpResult.getCode() == 1000 || baseHttpResult.getCode() == 1001 || baseHttpResult.getCode() == 2007) {
                    if (baseHttpResult.getCode() == 1001 || baseHttpResult.getCode() == 2007) {
                        this.praiseType = 0;
                    }
                    if (this.activity.content.isOfficialVideo()) {
                        this.activity.hideHandler.sendMessage(this.activity.hideHandler.obtainMessage(this.praiseType));
                    }
                    if (!this.activity.content.isOfficialVideo()) {
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction("com.zallalin.wanwan.view.home.InterestCircleContentView.PRAISE_REFRESH");
                        broadcastIntent.putExtra("broadcast_circle_id", this.circleId);
                        broadcastIntent.putExtra("broadcast_praise_type", this.praiseType);
                        this.activity.sendBroadcast(broadcastIntent);
                        // The message what is the praise type itself, either the requested type or
                        // the forced 0.
                        this.activity.hideHandler.sendEmptyMessage(this.praiseType);
                    }
                } else if (baseHttpResult.getCode() == 2005) {
                    // Code 2005 maps to message 30; other codes send message 2 with the server
                    // text, and no response sends message 2 with "网络异常".
                    this.activity.hideHandler.sendEmptyMessage(30);
                } else {
                    this.activity.hideHandler.sendMessage(this.activity.hideHandler.obtainMessage(2, baseHttpResult.getMsg()));
                }
            } else {
                this.activity.hideHandler.sendMessage(this.activity.hideHandler.obtainMessage(2, "网络异常"));
            }
            this.activity.praising = true;
            DynCommentActivity.resetPraiseState(this.activity);
        }
    }
}
