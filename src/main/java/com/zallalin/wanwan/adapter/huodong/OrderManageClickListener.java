/*
 * Opens DarenOrderManageActivity for one booking, passing its id as the "extra_yewan_id" extra.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.huodong.DarenOrderManageActivity;

final class OrderManageClickListener implements View.OnClickListener {
    final YewanManageAdapter adapter;
    private final String bookingId;

    OrderManageClickListener(YewanManageAdapter adapter, String bookingId) {
        this.adapter = adapter;
        this.bookingId = bookingId;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("extra_yewan_id", bookingId);
        intent.setClass(adapter.context, DarenOrderManageActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when adapter.context is not an
        // Activity, for example an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
