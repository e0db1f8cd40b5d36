package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.bean.User;

/**
 * Results for the post detail screen: 1 replies to the comment author in obj, 2 comment posted,
 * 3 failed, 7 failed with the server message, 11 opens the comment input.
 */
final class DynCommentUiHandler extends Handler {
    final DynCommentActivity activity;

    DynCommentUiHandler(DynCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.replyUser = (User) msg.obj;
            activity.setReplyTarget("2", activity.replyUser.getName());
        } else if (msg.what == 2) {
            activity.dismissProgressDialog();
            activity.hideEmojiPanel();
            activity.sendCommentCountBroadcast(true);
            activity.loadComments(1);
        } else if (msg.what == 3) {
            activity.dismissProgressDialog();
            activity.showToast("评论失败");
        } else if (msg.what == 7) {
            activity.dismissProgressDialog();
            activity.showToast((String) msg.obj);
        } else if (msg.what == 11) {
            activity.toggleCommentInput();
        }
    }
}
