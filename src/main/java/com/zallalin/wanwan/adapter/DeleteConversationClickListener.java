/*
 * Confirm action of the delete dialog: closes the dialog, deletes the conversation and its
 * messages through the Hyphenate chat manager, then removes it from the adapter's list.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

final class DeleteConversationClickListener implements View.OnClickListener {

    final ConversationLongClickListener outer;
    private final EMConversation conversation;

    DeleteConversationClickListener(ConversationLongClickListener outer, EMConversation conversation) {
        this.outer = outer;
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View v) {
        // Relies on ConversationLongClickListener having set adapter.dialog before this button can
        // be pressed.
        outer.adapter.dialog.cancel();
        EMClient.getInstance().chatManager().deleteConversation(this.conversation.getUserName(), true);
        outer.adapter.removeConversation(this.conversation);

    }
}
