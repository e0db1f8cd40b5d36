/*
 * Reply item of the comment options menu. It hands the comment's author to the adapter's handler
 * as the obj of message 1, delivered after 300 ms.
 */
package com.zallalin.wanwan.adapter;

import android.os.Message;
import android.view.View;

import com.zallalin.wanwan.bean.Comment;

final class ReplyCommentClickListener implements View.OnClickListener {
    final CommentOptionsClickListener owner;
    private final Comment comment;

    ReplyCommentClickListener(CommentOptionsClickListener commentOptionsClickListener, Comment item) {
        owner = commentOptionsClickListener;
        comment = item;
    }

    @Override
    public final void onClick(View v) {// 回复评论
        Message msg = owner.adapter.handler.obtainMessage(1, comment.getUser());
        owner.adapter.handler.sendMessageDelayed(msg, 300);
    }
}
