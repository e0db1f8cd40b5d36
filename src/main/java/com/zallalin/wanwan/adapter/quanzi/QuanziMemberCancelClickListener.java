/*
 * Handles a button click in QuanziMemberAdapter's confirm dialog: one button only closes the
 * dialog, while any other closes it, shows a wait dialog and starts QuanziMemberLoadThread.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallalin.wanwan.util.PopUtil;

final class QuanziMemberCancelClickListener implements View.OnClickListener {
    final QuanziMemberAdapter adapter;

    QuanziMemberCancelClickListener(QuanziMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Only the view with this fixed id skips the request.
        if (v.getId() == 2131100526) {
            adapter.loadingDialog.dismiss();
        } else {
            adapter.loadingDialog.dismiss();
            // actionDialog stays open until QuanziMemberHandler dismisses it when the result
            // arrives.
            adapter.actionDialog = PopUtil.showLoadingDialog((FragmentActivity) adapter.context, "请稍等...");
            new QuanziMemberLoadThread(adapter).start();
        }
    }
}
