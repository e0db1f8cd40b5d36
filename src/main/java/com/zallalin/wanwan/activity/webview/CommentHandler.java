/*
 * Main-thread handler for CommentWebviewActivity that turns collect results into the star image on
 * shareImageView or a toast. The message object is a BaseHttpResult or null, and a null result is
 * ignored for every what code.
 */
package com.zallalin.wanwan.activity.webview;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

class CommentHandler extends Handler
{
  final CommentWebviewActivity activity;

  CommentHandler(final CommentWebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    int msgwhat = msg.what;
    BaseHttpResult result = null;
    if (msg.obj != null) {
      result = (BaseHttpResult) msg.obj;
    }
    // What 1 reports the current state: code 1000 shows the filled star and any other code the
    // empty star.
    if (msg.what == 1) {
      if (result != null) {
        if (result.getCode() == 1000) {
          activity.shareImageView.setImageResource(R.drawable.dz_star_yes);
        } else {
          activity.shareImageView.setImageResource(R.drawable.dz_star_no);
        }
      }
    } else if (msgwhat == 2) {
      if (result != null && result.getCode() == 1000) {
        activity.shareImageView.setImageResource(R.drawable.dz_star_yes);
      }
    } else if (msgwhat == 3) {
      if (result != null && result.getCode() == 1000) {
        activity.shareImageView.setImageResource(R.drawable.dz_star_no);
      }
    } else if (msgwhat == 4) {
      // Shows the server message, or the default text when that message is empty.
      if (result != null) {
        String text = "操作失败";
        if (!TextUtils.isEmpty(result.getMsg())) {
          text = result.getMsg();
        }
        CommonUtil.showToast(activity, text);
      }
    }
  }
}
