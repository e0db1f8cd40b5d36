/*
 * Handles a tap on a conversation row by opening the screen that fits the conversation. A
 * conversation whose user name contains "admin" is a system channel: exactly "admin1", "admin2"
 * and "admin3" each open a fixed activity, and any other admin name does nothing. Any other
 * conversation opens MsgMoreActivity. For a one-to-one chat it passes the name and head URL from
 * the adapter's userMap; for a group chat it passes the group details from groupMap.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.HongbaoZhushouActivity;
import com.zallalin.wanwan.activity.MsgMoreActivity;
import com.zallalin.wanwan.activity.MsgSysActivity;
import com.zallalin.wanwan.activity.UserInfoZanActivity;
import com.zallalin.wanwan.bean.Group;
import com.zallalin.wanwan.bean.User;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

final class ConversationClickListener implements View.OnClickListener {

    final MsgAdapter adapter;
    private final EMConversation conversation;
    private final EMMessage message;
    private final String userId;

    ConversationClickListener(MsgAdapter adapter, EMConversation conversation, EMMessage message, String userId) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.message = message;
        this.userId = userId;
    }

    @Override
    public final void onClick(View v) {
        String userid = this.conversation.getUserName();
        if (userid.contains("admin")) {
            // admin1 and admin2 are marked as read before their screen opens; admin3 is not marked
            // as read here.
            if ("admin1".equals(this.conversation.getUserName())) {
                this.conversation.markAllMessagesAsRead();
                Intent intentDetial = new Intent(adapter.context, UserInfoZanActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the adapter's context
                // is not an Activity.
                intentDetial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intentDetial);
            } else if ("admin2".equals(this.conversation.getUserName())) {
                this.conversation.markAllMessagesAsRead();
                Intent intentDetial = new Intent(adapter.context, HongbaoZhushouActivity.class);
                intentDetial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intentDetial);
            } else if ("admin3".equals(this.conversation.getUserName())) {
                Intent intentDetial = new Intent(adapter.context, MsgSysActivity.class);
                intentDetial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intentDetial);
            }
        } else {
            if (EMMessage.ChatType.Chat.equals(this.message.getChatType())) {
                // 若为单聊，则打开聊天界面
                Intent intentChat = new Intent(adapter.context, MsgMoreActivity.class);
                intentChat.putExtra("fromid", this.userId);
                // Empty strings are sent when the user is not yet in userMap, so the chat still
                // opens without a name or avatar.
                String headUrl = "";
                String fromName = "";
                if (adapter.userMap != null && adapter.userMap.containsKey(this.userId)) {

                    User user = adapter.userMap.get(this.userId);
                    headUrl = user.getHeadUrl();
                    fromName = user.getName();
                }

                intentChat.putExtra("fromname", fromName);
                intentChat.putExtra("headurl", headUrl);
                intentChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intentChat);
            } else if (EMMessage.ChatType.GroupChat.equals(this.message.getChatType())) {
                // A group chat opens nothing until GroupLoadTask has stored the group in groupMap.
                // The userId field is used as the key, the same chat id GroupLoadTask stores the
                // group under.
                if (adapter.groupMap != null && adapter.groupMap.containsKey(this.userId)) {
                    Intent intentDetial = new Intent(adapter.context, MsgMoreActivity.class);
                    intentDetial.putExtra("fromid", this.userId);
                    Group group = adapter.groupMap.get(this.userId);

                    String headUrl = group.headPic;
                    String fromName = group.title;
                    String quanziId = group.id;
                    String quanziUserId = group.userId;
                    intentDetial.putExtra("fromname", fromName);
                    intentDetial.putExtra("headurl", headUrl);
                    intentDetial.putExtra("quanziid", quanziId);
                    intentDetial.putExtra("quanziUserid", quanziUserId);
                    intentDetial.putExtra("hbstate", group.hbState);
                    // The msgtype extra marks the chat as a group chat; the one-to-one branch
                    // sends no msgtype.
                    intentDetial.putExtra("msgtype", "groupchat");
                    intentDetial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.context.startActivity(intentDetial);
                }
            }
        }

    }
}
