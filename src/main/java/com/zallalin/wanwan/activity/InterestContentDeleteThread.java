/*
 * Calls InterestCircleApi for one post off the main thread, closes the progress dialog, and posts
 * an InterestContentDeleteResult with a message and the raw result to uiHandler. The message is
 * "删除成功" for code 1000, the server's msg for other codes, and "网络异常" when no result came back.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.InterestCircleApi;

/**
 * 删除兴趣内容线程
 */
final class InterestContentDeleteThread extends Thread {
    /**
     * 内容ID
     */
    private String contentId;
    /**
     * 所属用户ID
     */
    private String userId;
    final DynCommentActivity activity;

    /**
     * ownerId is sent only when the post is not the current user's own.
     */
    public InterestContentDeleteThread(DynCommentActivity activity, String contentId, String ownerId) {
        this.activity = activity;
        this.contentId = contentId;
        userId = ownerId;
    }

    @Override
    public final void run() {
        super.run();
        BaseHttpResult result;
        // isOwnContent picks which API call is made.
        if (this.activity.isOwnContent) {
            result = InterestCircleApi.queryCircleDetail(contentId);
        } else {
            result = InterestCircleApi.queryCircleByUser(contentId, userId);
        }
        this.activity.dismissProgressDialog();
        String message = "删除成功";
        if (result != null) {
            if (result.getCode() != 1000) {
                message = result.getMsg();
            }
        } else if (result == null) {
            message = "网络异常";
        }
        this.activity.uiHandler.post(new InterestContentDeleteResult(this, message, result));
    }
}
