/*
 * Deletes a comment of a post on a background thread and reports back. It calls
 * InterestCircleApi.deleteComment, picks a message text and posts a ResultNotifier to the
 * adapter's handler with that text and the raw result.
 */
package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.InterestCircleApi;

/**
 * 删除动态评论
 */
final class DeleteCommentTask extends Thread {
    final InterestCircleAdapter2 adapter;

    private String userId;
    private String dynId;
    String commentId;

    /**
     * Arguments arrive as comment id, post id, then the comment author's id; the fields are
     * assigned in a different order than they are passed.
     */
    public DeleteCommentTask(InterestCircleAdapter2 interestCircleAdapter2, String cmtId, String queryId, String cuserid) {
        super();
        adapter = interestCircleAdapter2;
        userId = cuserid;
        dynId = queryId;
        commentId = cmtId;
    }

    @Override
    public final void run() {
        super.run();

        // Runs on this worker thread, so the network call stays off the thread that owns the
        // handler.
        BaseHttpResult result = InterestCircleApi.deleteComment(userId, dynId, commentId);

        String value = "删除成功";
        // 无返回结果时视为网络异常
        if (result != null) {
            // Code 1000 keeps the default success text; any other code shows the server's own
            // message instead.
            if (result.getCode() != 1000) {
                value = result.getMsg();
            }
        } else {
            value = "网络异常";
        }
        // Posting through the handler makes ResultNotifier run on the handler's thread; the result
        // is passed along even when it is null.
        adapter.handler.post(new ResultNotifier(this, value, result));
    }
}
