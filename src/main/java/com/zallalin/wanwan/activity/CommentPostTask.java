/*
 * Posts a comment or a reply for the content shown in DynCommentActivity and reports the outcome
 * through the activity's handlers. run reads ids and names from the activity and the current user,
 * sends a signed POST and maps the response code to a handler message. Code 1000 gives message 2,
 * other codes give message 7 with the server text, and an empty response or unparsable JSON gives
 * message 3.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论提交任务
 */
final class CommentPostTask implements Runnable {
    /**
     * 评论内容
     */
    private final String content;
    final DynCommentActivity activity;

    /**
     * str becomes the comment text sent as the content parameter.
     */
    CommentPostTask(DynCommentActivity activity, String str) {
        this.activity = activity;
        this.content = str;
    }

    @Override
    public final void run() {
        String tempurl = Constant.ADD_COMMENT_URL;
        Map<String, Object> params = new HashMap<>();
        params.put("nid", this.activity.contentId);
        params.put("nuserid", this.activity.authorUserId);
        params.put("nname", this.activity.authorName);
        params.put("userid", UserUtil.currentUser.getId());
        params.put("name", UserUtil.currentUser.getName());
        params.put("content", this.content);
        // Reply fields are added only when a reply target exists and replyType is "2"; otherwise
        // the post is a plain comment.
        if (this.activity.replyUser != null && "2".equals(this.activity.replyType)) {
            params.put("ruserid", this.activity.replyUser.getId());
            params.put("rname", this.activity.replyUser.getName());
        }
        if (!TextUtils.isEmpty(this.activity.content.title)) {
            params.put("cotid", this.activity.content.title);
        }
        String result = CommonUtil.sendSignedPostRequest(tempurl, params);
        if (result != null && !"".equals(result)) {
            try {
                JSONObject respJson = new JSONObject(result);
                String code = respJson.getString("code");
                if ("1000".equals(code)) {
                    this.activity.uiHandler.sendEmptyMessage(2);
                    return;
                } else if ("2005".equals(code)) {
                    this.activity.hideHandler.sendEmptyMessage(34);
                } else {
                    // A missing msg field throws JSONException, which falls through to message 3.
                    String message = respJson.getString("msg");
                    this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(7, message));
                    return;
                }
            } catch (JSONException e) {
            }
        }
        this.activity.uiHandler.sendEmptyMessage(3);
    }
}
