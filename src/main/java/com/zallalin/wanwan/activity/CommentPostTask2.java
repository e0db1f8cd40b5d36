/*
 * Posts a comment on the fragment's selectedContent as UserUtil.currentUser and reports the
 * outcome through uiHandler. Success is message 2, a rejection carrying the server's msg is
 * message 7, and any other failure is message 3; these are the codes CommentResultHandler handles.
 * run waits for CommonUtil.sendSignedPostRequest to return before it sends any message.
 */
package com.zallalin.wanwan.activity;

import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentPostTask2 implements Runnable {
	final TabWanQuanFm fragment;
    private final String message;

    CommentPostTask2(TabWanQuanFm fragment, String comment) {
        this.fragment = fragment;
        message = comment;
    }

    public final void run()
    {
        String url = Constant.COMMENT_ADD_URL;
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("nid", fragment.selectedContent.getId());
        param.put("nuserid", fragment.selectedContent.getUserId());
        param.put("nname", fragment.selectedContent.getUserName());
        param.put("userid", UserUtil.currentUser.getUserId());
        param.put("name", UserUtil.currentUser.getUserName());
        param.put("content", message);
        // The content's title field is sent as the cotid parameter, and that parameter is left out
        // when the title is empty.
        if(!TextUtils.isEmpty(fragment.selectedContent.title))
            param.put("cotid", fragment.selectedContent.title);
        String response = CommonUtil.sendSignedPostRequest(url, param);
        if(response != null && !"".equals(response))
        {
            try
            {
                JSONObject result = new JSONObject(response);
                String code = result.getString("code");
                // Only code "1000" counts as success. Any other code takes msg from the same
                // response for message 7.
                if("1000".equals(code))
                {
                    fragment.uiHandler.sendEmptyMessage(2);
                    return;
                } else
                {
                    String msg = result.getString("msg");
                    Message msgObj = fragment.uiHandler.obtainMessage(7, msg);
                    fragment.uiHandler.sendMessage(msgObj);
                    return;
                }
            }
            catch(JSONException e) { }
        }
        // Reached for a null or empty response, and also when the body fails to parse, because the
        // JSONException is caught and ignored.
        fragment.uiHandler.sendEmptyMessage(3);
    }
}
