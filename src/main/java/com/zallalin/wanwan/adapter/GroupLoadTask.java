/*
 * Background job that fetches group details for a group chat id through WanquanApi and reports
 * back through the adapter's handler. On success it records muted groups, caches the group in
 * groupMap, and posts message 1 with the conversation, group id, row holder and count, so
 * MsgHandler calls bindGroup on the handler's thread. On failure it posts message 2, which makes
 * MsgHandler delete the conversation.
 */
package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.Group;
import com.hyphenate.chat.EMConversation;

import java.util.HashMap;
import java.util.Map;

final class GroupLoadTask implements Runnable {

    final MsgAdapter adapter;
    private final String groupId;
    private final EMConversation conversation;
    private final MsgViewHolder holder;
    private final int count;

    GroupLoadTask(MsgAdapter adapter, String groupId, EMConversation conversation, MsgViewHolder holder, int count) {
        this.adapter = adapter;
        this.groupId = groupId;
        this.conversation = conversation;
        this.holder = holder;
        this.count = count;
    }

    @Override
    public final void run() {
        Group group = WanquanApi.getGroupByChatId(this.groupId);

        if (group != null) {

            if ("1".equals(group.isDisturb)) {
                // A group whose isDisturb is "1" is recorded in mutedIds, using the group's own id
                // as both key and value, not the chat id.
                adapter.mutedIds.put(group.id, group.id);
            }

            // Stored before the message is posted, so bindGroup and ConversationClickListener can
            // find it under the chat id.
            adapter.groupMap.put(this.groupId, group);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("item", this.conversation);
            map.put("groupid", this.groupId);
            map.put("holder", this.holder);
            map.put("count", this.count);

            adapter.handler.sendMessage(adapter.handler.obtainMessage(1, map));

        } else {
            // 获取群组信息失败时删除该会话
            adapter.handler.sendMessage(adapter.handler.obtainMessage(2, this.conversation));
        }
    }
}
