/*
 * Main-thread handler for ShareWebviewActivity that applies results from CollectThread, switching
 * collectIcon between the filled and empty star or showing a toast. What 0 opens the share dialog
 * on channel "103" from the activity's cached share fields.
 */
package com.zallalin.wanwan.activity.webview;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ShareUtil;

class ShareHandler extends Handler
{
  final ShareWebviewActivity activity;

  ShareHandler(final ShareWebviewActivity shareWebviewActivity) {
    this.activity = shareWebviewActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    int msgwhat = msg.what;
    // Stays null when the message has no object, and then every branch except what 0 does nothing.
    BaseHttpResult result = null;
    if (msg.obj != null) {
      result = (BaseHttpResult) msg.obj;
    }
    if (msg.what == 0) {
      // 分享
      ShareUtil shareUtil = new ShareUtil(activity.contentId, "103",
          activity, activity.shareTitle, activity.shareContent, activity.shareUrl,
          activity.shareImageUrl, activity.shareBitmap);
      shareUtil.showShareDialog();
    } else if (msgwhat == 1) {
      // 收藏完成
      if (result != null) {
        // In the state report, any code other than 1000 is shown as not collected.
        if (result.getCode() == 1000) {
          // 已收藏
          activity.collectIcon.setImageResource(R.drawable.dz_star_yes);
        } else {
          // 未收藏
          activity.collectIcon.setImageResource(R.drawable.dz_star_no);
        }
      }
    } else if (msgwhat == 2) {
      // 收藏
      if (result != null && result.getCode() == 1000) {
        // 已收藏
        activity.collectIcon.setImageResource(R.drawable.dz_star_yes);
      }
    } else if (msgwhat == 3) {
      // 取消收藏
      if (result != null && result.getCode() == 1000) {
        // 未收藏
        activity.collectIcon.setImageResource(R.drawable.dz_star_no);
      }
    } else if (msgwhat == 4) {
      // 操作失败
      if (result != null) {
        // Default text used when the result carries no message.
        String text = "操作失败";
        if (!TextUtils.isEmpty(result.getMsg())) {
          text = result.getMsg();
        }
        CommonUtil.showToast(activity, text);
      }
    }
  }
}
