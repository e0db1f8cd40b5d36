/*
 * Handles a tap on a comment row. It posts message 12 to the adapter's handler after 300 ms, then
 * shows a two-item menu unless one is already showing. The menu offers delete when the comment's
 * author id equals the current user's id, and reply otherwise. The dialog is kept in
 * adapter.popupDialog, so later taps see it.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.bean.Comment;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

final class CommentOptionsClickListener implements View.OnClickListener {
    final InterestCircleAdapter2 adapter;

    private final Comment comment;

    CommentOptionsClickListener(InterestCircleAdapter2 interestCircleAdapter2, Comment item) {
        adapter = interestCircleAdapter2;
        comment = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.handler.sendEmptyMessageDelayed(12, 300);
        // Checking the shared popupDialog stops a second menu from stacking on top of one that is
        // still open.
        if (adapter.popupDialog == null || !adapter.popupDialog.isShowing()) {

            String queryId = "";
            if (UserUtil.currentUser != null) {
                queryId = UserUtil.currentUser.getId();
            }

            // The author's id is compared against the current user's id, so this needs the
            // comment's user and its id to be non-null.
            if (comment.getUser().getId().equals(queryId)) {// 删除评论
                adapter.popupDialog = PopUtil.showMenuDialog((Activity) adapter.context, "", "删除", "取消",
                        new DeleteCommentClickListener(this, comment));
            } else {// 回复
                adapter.popupDialog = PopUtil.showMenuDialog((Activity) adapter.context, "", "回复", "取消",
                        new ReplyCommentClickListener(this, comment));
            }
            // Lets a touch outside the menu dismiss it without picking an item.
            adapter.popupDialog.setCanceledOnTouchOutside(true);
        }
    }
}
