/*
 * Long-press handler on a QuanziUserAdapter row that lets the owner set through setIds ask, via a
 * confirm dialog, to remove that user.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

final class QuanziUserLongClickListener implements View.OnLongClickListener {
    final QuanziUserAdapter adapter;
    private final String flag;
    private final String userId;

    QuanziUserLongClickListener(QuanziUserAdapter adapter, String flag, String userId) {
        this.adapter = adapter;
        this.flag = flag;
        this.userId = userId;
    }

    @Override
    public final boolean onLongClick(View v) {
        // All three must hold: a logged-in user, whose id equals ownerId, and a row flag other
        // than "1"; the flag comes from the user's isOwn value.
        if (UserUtil.currentUser != null
                && UserUtil.currentUser.getId().equals(adapter.ownerId)
                && !"1".equals(this.flag)) {
            // Kept on the adapter because the dialog button callback receives no row data; the
            // load thread and handler both read it.
            adapter.selectedUserId = this.userId;
            SpannableStringBuilder title = new SpannableStringBuilder("提示");
            SpannableStringBuilder message = new SpannableStringBuilder("是否移出圈子");
            adapter.longPressDialog = PopUtil.showConfirmDialog((FragmentActivity) adapter.context,
                    adapter.dialogClickListener, adapter.dialogClickListener, title, message,
                    "取消", "确认");
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        }
        // Returning false leaves the long press unhandled.
        return false;
    }
}
