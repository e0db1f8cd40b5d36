/*
 * Main-thread handler that applies results to the InterestCircleContentView by message code: 0 and
 * 1 update the like count and icon, 2 shows a toast, 3 asks the user to join the circle before
 * liking, 4 processes a join reply, and 11 closes the dialog. Background threads such as
 * JoinCircleThread post here, so views and dialogs are updated on the handler's thread. Every
 * dialog branch shares the view's shareDialog field and replaces it with the dialog it opens.
 */
package com.zallalin.wanwan.view.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;

import org.json.JSONObject;

final class CircleMessageHandler extends Handler {
    final InterestCircleContentView contentView;

    CircleMessageHandler(InterestCircleContentView view) {
        contentView = view;
    }

    @Override
    public final void handleMessage(Message message) {
        if ((message.what == 0) || (message.what == 1)) {
            String str;
            int i;
            int j;
            // The count is kept as a string and parsed each time: "5" becomes "6" here and "4" in
            // the message 1 branch; a non-numeric count makes parseInt throw.
            if (message.what == 0) {
                str = new StringBuilder(String.valueOf(1 + Integer.parseInt(contentView.currentContent.getLikeCount()))).toString();
                // i is a drawable resource used for both likeText and likeIcon, and j is a color
                // resource for likeText.
                i = 2130838002;
                j = 2131230792;
                contentView.currentContent.setLiked(true);
            } else {
                if (message.what == 1) {
                    str = new StringBuilder(String.valueOf(Integer.parseInt(contentView.currentContent.getLikeCount()) - 1)).toString();
                    int k = 2131230811;
                    contentView.currentContent.setLiked(false);
                    j = k;
                    i = 2130838004;
                } else {
                    i = 0;
                    j = 0;
                    str = "0";
                }
            }

            contentView.currentContent.setLikeCount(str);

            contentView.likeText.setCompoundDrawablesWithIntrinsicBounds(contentView.context.getResources().getDrawable(i), null, null, null);
            contentView.likeText.setTextColor(contentView.context.getResources().getColor(j));

            contentView.likeIcon.setImageResource(i);

            // onLikeChanged receives the count after it has been updated.
            contentView.onLikeChanged(contentView.currentContent.getLikeCount());
        } else if (message.what == 2) {
            CommonUtil.showToast(contentView.context, (String) message.obj);
        } else if (message.what == 3) {
            if ((contentView.shareDialog != null) && (!contentView.shareDialog.isShowing())) {
                contentView.shareDialog.dismiss();
            }
            SpannableStringBuilder title = new SpannableStringBuilder("提示");
            SpannableStringBuilder buffer = new SpannableStringBuilder("只有加入这个圈子才能点赞");
            // Both dialog buttons are routed to headerClickListener.
            contentView.shareDialog = PopUtil.showConfirmDialog((FragmentActivity) contentView.context, contentView.headerClickListener, contentView.headerClickListener, title, buffer, "取消", "立即加入");
        } else if (message.what == 4) {
            try {
                // Re-enabled before parsing, so a failed or unexpected reply still lets the user
                // tap again.
                contentView.clickEnabled = true;
                BaseHttpResult result = (BaseHttpResult) message.obj;
                if (result.getCode() == 1000) {
                    JSONObject data = new JSONObject(result.getInfo());

                    // When info has no "mode" key, mode stays empty and neither branch below runs,
                    // so a code 1000 reply then shows nothing.
                    String mode = "";

                    if (data.has("mode")) {
                        mode = CommonUtil.getJsonString(data, "mode", "0");
                    }

                    if ("0".equals(mode)) {
                        if ((contentView.shareDialog != null) && (!contentView.shareDialog.isShowing())) {
                            contentView.shareDialog.dismiss();
                        }

                        contentView.shareDialog = PopUtil.showTipDialog((FragmentActivity) contentView.context, "加入成功");

                        Intent intent = new Intent();
                        intent.setAction("broadcast_refresh_circle");
                        contentView.context.sendBroadcast(intent);

                        // Message 11 comes back to this handler 1500 ms later to close the tip
                        // dialog.
                        contentView.uiHandler.sendEmptyMessageDelayed(11, 1500L);
                    } else if ("1".equals(mode)) {
                        if ((contentView.shareDialog != null) && (!contentView.shareDialog.isShowing())) {
                            contentView.shareDialog.dismiss();
                        }
                        SpannableStringBuilder title = new SpannableStringBuilder("提示");
                        SpannableStringBuilder buffer = new SpannableStringBuilder("请求发送成功，等待管理员审核");
                        contentView.shareDialog = PopUtil.showAlertDialog((FragmentActivity) contentView.context, title, buffer);
                    }
                } else if (result.getCode() == 2005) {
                    if ((contentView.shareDialog != null) && (!contentView.shareDialog.isShowing())) {
                        contentView.shareDialog.dismiss();
                    }
                    SpannableStringBuilder title = new SpannableStringBuilder("提示");
                    SpannableStringBuilder buffer = new SpannableStringBuilder("不允许任何人加入");
                    contentView.shareDialog = PopUtil.showAlertDialog((FragmentActivity) contentView.context, title, buffer);
                } else {
                    CommonUtil.showActivityToast((FragmentActivity) contentView.context, result.getMsg());
                }
            } catch (Exception e) {
                CommonUtil.showToast(contentView.context, "加入失败");
            }
        } else {
            // Closes whichever dialog shareDialog holds at that moment, such as the tip dialog
            // opened by message 4.
            if (message.what == 11) {
                if ((contentView.shareDialog != null) && (contentView.shareDialog.isShowing())) {
                    contentView.shareDialog.dismiss();
                }
            }
        }
    }
}
