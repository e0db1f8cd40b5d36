/*
 * Delivers the results of the background loaders to MsgAdapter on the handler's thread, choosing
 * the action by msg.what. Code 0 comes from UserLoadTask and rebinds a row with the loaded user.
 * Code 1 comes from GroupLoadTask and rebinds a row with the loaded group. Code 2 comes from
 * GroupLoadTask when the group lookup fails; it deletes the conversation and its messages, then
 * removes the conversation from the adapter.
 */
package com.zallalin.wanwan.adapter;

import android.os.Handler;
import android.os.Message;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.Map;

final class MsgHandler extends Handler {

    final MsgAdapter adapter;

    /**
     * The no-argument Handler constructor binds the handler to the looper of the thread that
     * creates it.
     */
    MsgHandler(MsgAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            Map<String, Object> map = (Map<String, Object>) msg.obj;

            String userId = (String) map.get("userid");
            MsgViewHolder holder = (MsgViewHolder) map.get("holder");

            // 用获取到的用户信息更新对应列表项
            adapter.bindUser(userId, holder);
        } else if (msg.what == 1) {
            Map<String, Object> map = (Map<String, Object>) msg.obj;

            String groupId = (String) map.get("groupid");
            MsgViewHolder holder = (MsgViewHolder) map.get("holder");
            // The count was boxed into the map as an Integer and is unboxed here.
            int count = (Integer) map.get("count");
            EMConversation item = (EMConversation) map.get("item");

            adapter.bindGroup(item, groupId, holder, count);
        } else if (msg.what == 2) {
            EMConversation item = (EMConversation) msg.obj;

            EMClient.getInstance().chatManager().deleteConversation(item.getUserName(), true);
            adapter.removeConversation(item);

        }
    }
}
