/*
 * Routes the two options of the post's more menu: share replays a click on the screen's share
 * button, and confirm runs a delete or a report thread behind a progress dialog, with each thread
 * stored on the activity.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * The "more" menu of the post detail: the first option deletes the post (own post) or reports it,
 * the second shares it.
 */
final class MoreMenuClickListener implements View.OnClickListener {
    final DynCommentActivity activity;

    MoreMenuClickListener(DynCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_pop_share) {
            activity.onClick(activity.findViewById(R.id.share_button));
        } else if (v.getId() == R.id.btn_pop_confirm && activity.content != null) {
            // Any earlier progress dialog is closed first so only one stays open; confirm does
            // nothing while content is null.
            activity.dismissProgressDialog();
            activity.progressDialog = PopUtil.showProgressDialog(activity, "请稍等...");
            // The delete thread gets an empty user id when no one is signed in; the report thread
            // gets "1" as its third argument.
            if (activity.isOwnContent || activity.isAuthorFollowed) {
                activity.refreshTask = new InterestContentDeleteThread(activity, activity.contentId,
                        UserUtil.currentUser == null ? "" : UserUtil.currentUser.getId());
                activity.refreshTask.start();
            } else {
                activity.contentCallback = new ReportThread(activity, activity.contentId, "1");
                activity.contentCallback.start();
            }
        }
    }
}
