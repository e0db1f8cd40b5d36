/*
 * Background thread for the comment page that checks whether content is collected, toggles it, and
 * reports the result to CommentHandler. It writes the activity's commentResult field and sends
 * what 2 after collecting, 3 after uncollecting, and 4 on any other code or a failed toggle.
 */
package com.zallalin.wanwan.activity.webview;

import android.os.Message;

import com.zallalin.wanwan.api.ShopApi;

class CommentCollectThread extends Thread
{
  private String userId;
  private boolean checkFirst;
  private String contentId;
  final CommentWebviewActivity activity;

  public CommentCollectThread(final CommentWebviewActivity activity, final String userId, final String contentId) {
    this.activity = activity;
    this.contentId = contentId;
    this.userId = userId;
    // Assigned only here, so the toggle branch runs whenever the check returns a result.
    checkFirst = true;
  }

  @Override
  public void run() {
    super.run();
    // The type comes from the string articleType2: "11" gives 3, "10" gives 2, and anything else,
    // including null, stays 0.
    int type = 0;
    if ("11".equals(activity.articleType2)) {
      type = 3;
    } else if ("10".equals(activity.articleType2)) {
      type = 2;
    }

    activity.commentResult = ShopApi.postObjectAction(userId, contentId, type);// 检测是否收藏
    // Remains null if the check request returns null, so no message is sent.
    Message message = null;
    if (activity.commentResult != null) {
      if (checkFirst) {
        if (activity.commentResult.getCode() == 1000) {
          // 取消收藏
          activity.commentResult = ShopApi.postObjectToggle(userId, contentId, type, false);
          if ((activity.commentResult != null) && (activity.commentResult.getCode() == 1000)) {
            message = activity.handler.obtainMessage(3, activity.commentResult);
          } else {
            message = activity.handler.obtainMessage(4, activity.commentResult);
          }
        } else if (activity.commentResult.getCode() == 2002) {
          // 收藏
          activity.commentResult = ShopApi.postObjectToggle(userId, contentId, type, true);
          if ((activity.commentResult != null) && (activity.commentResult.getCode() == 1000)) {
            message = activity.handler.obtainMessage(2, activity.commentResult);
          } else {
            message = activity.handler.obtainMessage(4, activity.commentResult);
          }
        } else {
          message = activity.handler.obtainMessage(4, activity.commentResult);
        }
      } else {
        if (activity.handler != null) {
          message = activity.handler.obtainMessage(1, activity.commentResult);
        }
      }
    }
    if (activity.handler != null && message != null) {
      activity.handler.sendMessage(message);
    }
  }
}
