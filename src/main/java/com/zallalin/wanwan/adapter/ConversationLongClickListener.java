/*
 * On a long press of a conversation row, shows a confirmation dialog asking whether to delete the
 * message. Cancel is wired to CancelClickListener and confirm to DeleteConversationClickListener.
 * The dialog is stored in the adapter's dialog field so that both buttons can close it.
 */
package com.zallalin.wanwan.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.zallalin.wanwan.util.PopUtil;
import com.hyphenate.chat.EMConversation;

final class ConversationLongClickListener implements View.OnLongClickListener {

    final MsgAdapter adapter;
    private final EMConversation conversation;

    ConversationLongClickListener(MsgAdapter adapter, EMConversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public final boolean onLongClick(View v) {
        SpannableStringBuilder title = new SpannableStringBuilder("提示");
        SpannableStringBuilder msg = new SpannableStringBuilder("是否删除此消息");
        adapter.dialog = PopUtil.showConfirmDialog((FragmentActivity) adapter.context, new CancelClickListener(this), new DeleteConversationClickListener(
                this, this.conversation), title, msg, "取消", "确定");

        // Returning true consumes the long press, so a normal click does not also fire.
        return true;
    }
}
