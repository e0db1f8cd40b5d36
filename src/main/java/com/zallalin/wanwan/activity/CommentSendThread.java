/*
 * Runs on a worker thread, building the comment fields from selectedContent and the signed-in
 * user, sending them with CommonUtil.sendSignedPostRequest to COMMENT_ADD_URL, and turning the
 * JSON answer into a message for the UI thread.
 */
package com.zallalin.wanwan.activity;

import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a comment on selectedContent off the UI thread and reports to the screen's handler: 2 for
 * code "1000", 7 with the server msg otherwise, and 3 when there is no answer.
 */
final class CommentSendThread implements Runnable {

    final ZallalinOtherUserActivity activity;
    private final String message;

    CommentSendThread(ZallalinOtherUserActivity activity, String comment) {
        this.activity = activity;
        this.message = comment;
    }

    @Override
    public final void run() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("nid", activity.selectedContent.getId());
        param.put("nuserid", activity.selectedContent.getUserId());
        param.put("nname", activity.selectedContent.getUserName());
        // Expects UserUtil.currentUser and selectedContent to be set before the thread starts.
        param.put("userid", UserUtil.currentUser.getUserId());
        param.put("name", UserUtil.currentUser.getUserName());
        param.put("content", message);
        // The content's title goes out as cotid only when it is not empty.
        if (!TextUtils.isEmpty(activity.selectedContent.title))
            param.put("cotid", activity.selectedContent.title);
        String response = CommonUtil.sendSignedPostRequest(Constant.COMMENT_ADD_URL, param);
        // A null or empty response skips parsing and falls through to message 3.
        if (response != null && !"".equals(response)) {
            try {
                JSONObject result = new JSONObject(response);
                // A missing code or msg key throws JSONException, which, like unparseable text,
                // ends in message 3.
                if ("1000".equals(result.getString("code"))) {
                    activity.handler.sendEmptyMessage(2);
                } else {
                    Message msg = activity.handler.obtainMessage(7, result.getString("msg"));
                    activity.handler.sendMessage(msg);
                }
                // Returning here stops message 3 from also being sent after an answer was parsed.
                return;
            } catch (JSONException e) {
            }
        }
        activity.handler.sendEmptyMessage(3);
    }
}
