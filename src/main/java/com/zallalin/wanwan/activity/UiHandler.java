package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * 1000 opens the comment input for the clicked content, 8 scrolls the clicked item above the
 * input; 2, 7 and 3 are the outcomes posted by CommentSendThread: success, server rejection and
 * failure.
 */
final class UiHandler extends Handler {

    final ZallalinOtherUserActivity activity;

    UiHandler(ZallalinOtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1000) {
            activity.showCommentInput();
        } else if (message.what == 2) {
            ZallalinOtherUserActivity.dismissProgressDialog(activity);
            ZallalinOtherUserActivity.increaseCommentCount(activity);
            CommonUtil.showToast(activity, "评论成功");
        } else if (message.what == 7) {
            ZallalinOtherUserActivity.dismissProgressDialog(activity);
            CommonUtil.showToast(activity, (String) message.obj);
        } else if (message.what == 3) {
            ZallalinOtherUserActivity.dismissProgressDialog(activity);
            CommonUtil.showToast(activity, "评论失败");
        } else if (message.what == 8) {
            // The offset is the input panel's height while it is shown.
            if (activity.inputPanel.getVisibility() == View.VISIBLE)
                activity.tempPosition = activity.overlayView.getHeight();
            activity.listPosition = activity.clickedPosition - activity.tempPosition;
            if (activity.listPosition != 0)
                activity.listView.smoothScrollBy(activity.listPosition, 200);
        }
    }
}
