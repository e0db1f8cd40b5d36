/*
 * Opens the profile of a comment's author when its avatar is tapped, using UserUtil.openOtherUser
 * with the User taken from the bound Comment.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.bean.Comment;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

final class CommentAvatarClickListener implements View.OnClickListener {
    final InterestCircleAdapter2 adapter;
    private final Comment comment;

    CommentAvatarClickListener(InterestCircleAdapter2 interestCircleAdapter2, Comment comment2) {
        adapter = interestCircleAdapter2;
        comment = comment2;
    }

    @Override
    public final void onClick(View v) {
        User user = comment.getUser();
        // The cast means the adapter must be built with an Activity context, or this click throws
        // ClassCastException.
        UserUtil.openOtherUser((Activity) adapter.context, user);
    }
}
