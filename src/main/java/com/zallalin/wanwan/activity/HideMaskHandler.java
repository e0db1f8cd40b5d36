package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Second handler of the post detail screen: 23 hides the comment input after the keyboard closed,
 * 0/1 a praise or unpraise done, 2 a praise failed with a message, 31 the post
 * status arrived, 34 the post no longer takes comments.
 */
final class HideMaskHandler extends Handler {
    final DynCommentActivity activity;

    HideMaskHandler(DynCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 23:
            activity.inputPanel.setVisibility(View.GONE);
            activity.bottomBar.setVisibility(View.VISIBLE);
            break;
        case 0:
        case 1:
            activity.loadComments(1);
            break;
        case 2:
            if (msg.obj != null) {
                activity.showToast((String) msg.obj);
            }
            break;
        case 31:
            activity.commentAdapter.notifyDataSetChanged();
            break;
        case 34:
            activity.dismissProgressDialog();
            activity.emptyView.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }
}
