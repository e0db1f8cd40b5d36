/*
 * Handles the share menu's buttons. One id deletes the shown content when it belongs to the
 * viewer, and otherwise starts a ReportRequestThread against its author. The other id opens a
 * ShareUtil dialog for the content.
 */
package com.zallalin.wanwan.view.home;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.ShareUtil;
import com.zallalin.wanwan.util.UserUtil;

final class ShareClickListener implements View.OnClickListener {
    final InterestCircleContentView contentView;

    ShareClickListener(InterestCircleContentView view) {
        contentView = view;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == 2131100505) {
            if (contentView.currentContent != null) {
                // Deletion here uses the logged-in user's id, while DeleteClickListener passes the
                // view's userId.
                if ((contentView.isSelfContent) || (contentView.isSelfUser)) {
                    contentView.stateListener = new DeleteDynThread(contentView, contentView.currentContent.getId(), UserUtil.currentUser.getUserId());
                    contentView.stateListener.start();
                } else {
                    contentView.actionListener = new ReportRequestThread(contentView, contentView.currentContent.getId(), contentView.currentContent.getUserId());
                    contentView.actionListener.start();
                }
            }
        } else if (id == 2131100506) {
            // The share link is Constant.DYN_SHARE_URL with the content id appended as the dynid
            // query parameter; the title is the author's name followed by a fixed phrase.
            ShareUtil util = new ShareUtil((Activity) contentView.context, new StringBuilder(String.valueOf(contentView.currentContent.getUserName())).append("刚刚在晚圈分享了自己的夜生活动态，快来点击看看").toString(),
                    contentView.currentContent.getText(), new StringBuilder(String.valueOf(Constant.DYN_SHARE_URL)).append("?dynid=").append(contentView.currentContent.getId()).toString(), contentView.currentContent.getImageUrl(), null);
            util.showShareDialog();
        }
    }
}
