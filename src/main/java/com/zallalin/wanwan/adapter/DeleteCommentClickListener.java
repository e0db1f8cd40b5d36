/*
 * Delete item of the comment options menu. It builds a DeleteCommentTask from the comment id, the
 * adapter's current post id and the comment author's id, then starts it.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;

import com.zallalin.wanwan.bean.Comment;

final class DeleteCommentClickListener implements View.OnClickListener {
    final CommentOptionsClickListener owner;
    private final Comment comment;

    DeleteCommentClickListener(CommentOptionsClickListener commentOptionsClickListener, Comment item) {
        owner = commentOptionsClickListener;
        comment = item;
    }

    @Override
    public final void onClick(View v) {
        // The task is stored in adapter.commentTask, and the post id is read from adapter.content
        // at click time.
        owner.adapter.commentTask = new DeleteCommentTask(owner.adapter, this.comment.getId(), owner.adapter.content.getId(),
                this.comment.getUser().getId());
        owner.adapter.commentTask.start(); // 删除评论
    }
}
