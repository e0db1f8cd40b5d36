/*
 * Handles the send button of WanquanAdapter's share dialog. It closes that dialog, then hands the
 * chosen circle and the adapter's event to MsgUtil2.sendShareMessage with the adapter's context.
 * The dialog is non-null here because the listener is attached to a button inside it.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.view.View;

import com.zallalin.wanwan.bean.HuoDong;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.util.MsgUtil2;

final class MsgSendClickListener implements View.OnClickListener {
    final WanquanAdapter adapter;
    private final Wanquan wanquan;
    private final HuoDong huodong;

    MsgSendClickListener(WanquanAdapter adapter, Wanquan wanquan, HuoDong huodong) {
        this.adapter = adapter;
        this.wanquan = wanquan;
        this.huodong = huodong;
    }

    @Override
    public final void onClick(View v) {
        adapter.dialog.cancel();
        MsgUtil2.sendShareMessage(adapter.context, wanquan, huodong);
    }
}
