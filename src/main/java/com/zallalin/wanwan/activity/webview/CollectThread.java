/*
 * Background thread that checks, and can toggle, the collected state of one piece of content on
 * the server, then reports the outcome to the activity's handler as a Message. Each result is
 * stored in the activity's shared shopResult field and passed as the message object, and
 * ShareHandler reads the what codes 1 to 4 to set the star icon or show a failure toast.
 */
package com.zallalin.wanwan.activity.webview;

import android.os.Message;

import com.zallalin.wanwan.api.ShopApi;

// 收藏线程
class CollectThread extends Thread {

  private String userId;
  private String contentId;
  /**
   * When false the thread only reports the current state with what 1; when true it toggles the
   * state after the check.
   */
  private boolean checkFirst;
  final ShareWebviewActivity activity;

  public CollectThread(final ShareWebviewActivity activity, String userId, String contentId,
                       boolean checkFirst) {
    super();
    this.activity = activity;
    this.contentId = contentId;
    this.userId = userId;
    this.checkFirst = checkFirst;
  }

  @Override
  public void run() {
    super.run();
    // Maps the activity's content type to the API type: 11 gives 3, 12 gives 2, 0 or 1 gives 4,
    // and any other value stays 0.
    int type = 0;
    if (activity.contentType == 11) {
      type = 3;
    } else if (activity.contentType == 12) {
      type = 2;
    } else if ((activity.contentType == 0) || (activity.contentType == 1)) {
      type = 4;
    }

    activity.shopResult = ShopApi.postObjectAction(userId, contentId, type);// 检测是否收藏
    // Stays null when the check request returns null, so no message is sent in that case.
    Message message = null;
    if (activity.shopResult != null) {
      if (checkFirst) {
        // A check code of 1000 leads to toggling off (what 3 on success) and 2002 to toggling on
        // (what 2); any other code, or a toggle that fails, sends what 4.
        if (activity.shopResult.getCode() == 1000) {
          // 取消收藏
          activity.shopResult = ShopApi.postObjectToggle(userId, contentId, type, false);
          if ((activity.shopResult != null) && (activity.shopResult.getCode() == 1000)) {
            message = activity.handler.obtainMessage(3, activity.shopResult);
          } else {
            message = activity.handler.obtainMessage(4, activity.shopResult);
          }
        } else if (activity.shopResult.getCode() == 2002) {
          // 收藏
          activity.shopResult = ShopApi.postObjectToggle(userId, contentId, type, true);
          if ((activity.shopResult != null) && (activity.shopResult.getCode() == 1000)) {
            message = activity.handler.obtainMessage(2, activity.shopResult);
          } else {
            message = activity.handler.obtainMessage(4, activity.shopResult);
          }
        } else {
          message = activity.handler.obtainMessage(4, activity.shopResult);
        }
      } else {
        if (activity.handler != null) {
          message = activity.handler.obtainMessage(1, activity.shopResult);
        }
      }
    }
    if (activity.handler != null && message != null) {
      activity.handler.sendMessage(message);
    }
  }
}
