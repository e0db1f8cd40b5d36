/*
 * Opens HuoDongAddActivity for a booking, but only when the status the listener was built with
 * allows it.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.activity.huodong.HuoDongAddActivity;

final class EditActivityClickListener implements View.OnClickListener {
    final YewanManageAdapter adapter;
    private final String bookingId;
    private final String status;

    EditActivityClickListener(YewanManageAdapter adapter, String status, String bookingId) {
        this.adapter = adapter;
        this.status = status;
        this.bookingId = bookingId;
    }

    @Override
    public final void onClick(View view) {
        // A null, empty or "0" status makes the click do nothing. For example, status "1" starts
        // the activity with extra_id set to the booking id.
        if ((!TextUtils.isEmpty(status)) && (!"0".equals(status))) {
            Intent intent = new Intent();
            intent.putExtra("extra_id", bookingId);
            intent.setClass(adapter.context, HuoDongAddActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
