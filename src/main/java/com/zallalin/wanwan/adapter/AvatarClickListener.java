/*
 * Click handler for a conversation row's avatar that opens another user's profile through
 * UserUtil.openOtherUser. It acts only when the conversation's user name does not contain "admin"
 * and the message is a one-to-one chat. It fills in the name and head URL from the adapter's
 * shared userMap when that map already holds the user; otherwise it passes only the id.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

final class AvatarClickListener implements View.OnClickListener {

    final MsgAdapter adapter;
    private final EMConversation conversation;
    private final EMMessage message;
    private final String userId;

    AvatarClickListener(MsgAdapter adapter, EMConversation conversation, EMMessage message, String userId) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.message = message;
        this.userId = userId;
    }

    @Override
    public final void onClick(View v) {
        String userName = this.conversation.getUserName();
        if (!userName.contains("admin")) {
            if (EMMessage.ChatType.Chat.equals(this.message.getChatType())) {
                // 用户头像被点击
                User openUser = new User();
                openUser.setId(this.userId);

                // userMap is filled in the background by UserLoadTask, so the entry may not exist
                // yet. A tap before the load finishes opens the profile with the id alone.
                if (adapter.userMap != null && adapter.userMap.containsKey(this.userId)) {

                    User user = adapter.userMap.get(this.userId);
                    openUser.setHeadUrl(user.getHeadUrl());
                    openUser.setName(user.getName());
                }
                // The adapter's context is cast to Activity, so the adapter must be created with
                // an Activity.
                UserUtil.openOtherUser((Activity) adapter.context, openUser);
            }
        }

    }

}
