/*
 * Posts a chat message from the signed-in user to the current target through the gift-message
 * endpoint, with the sender's nickname in front of the text. Group chats also send a chat type of
 * "1" and the circle id.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class ChatMessageSender implements Runnable {
    final MsgMoreActivity activity;
    private final String content;
    ChatMessageSender(MsgMoreActivity msgMoreActivity, String text) {
        super();
        activity = msgMoreActivity;
            content = text;
    }

    @Override
    public final void run() {
        String url = Constant.sendGiftMsgUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        // Assumes a user is signed in; unlike the wallet fetchers, it does not test currentUser
        // first.
        params.put("fuserid", UserUtil.currentUser.getUserId());
        params.put("tuserid", activity.toId);
        // Example: nickname "abc" and text "hi" are sent as "abc:hi".
        params.put("content", new StringBuilder(String.valueOf(UserUtil.currentUser.getNickname())).append(":").append(content).toString());
        if ("groupchat".equalsIgnoreCase(activity.msgType)) {
            params.put("chatType", "1");
            params.put("cotid", activity.quanziId);
        }
        // The response string is discarded, so the result of sending is not checked here.
        CommonUtil.httpPost(url, params);
    }
}
