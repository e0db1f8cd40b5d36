/*
 * Long-press handler on a QuanziMemberAdapter row that lets the user matching
 * adapter.currentUserId ask, through a confirm dialog, to remove that member.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

final class QuanziMemberLongClickListener implements View.OnLongClickListener {
    final QuanziMemberAdapter adapter;
    private final String flag;
    private final String userId;

    QuanziMemberLongClickListener(QuanziMemberAdapter adapter, String flag, String userId) {
        this.adapter = adapter;
        this.flag = flag;
        this.userId = userId;
    }

    @Override
    public final boolean onLongClick(View v) {
        // All three must hold: a logged-in user, whose id equals currentUserId, and a row flag
        // other than "1"; otherwise returning false leaves the long press unhandled.
        if (UserUtil.currentUser != null
                && UserUtil.currentUser.getId().equals(adapter.currentUserId)
                && !"1".equals(this.flag)) {
            // Stored on the adapter because the dialog button callback receives no row data; the
            // load thread reads it later.
            adapter.sortOrder = this.userId;
            SpannableStringBuilder title = new SpannableStringBuilder("提示");
            SpannableStringBuilder message = new SpannableStringBuilder("是否移出圈子");
            adapter.loadingDialog = PopUtil.showConfirmDialog((FragmentActivity) adapter.context,
                    adapter.itemClickListener, adapter.itemClickListener, title, message,
                    "取消", "确认");
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        }
        return false;
    }
}
