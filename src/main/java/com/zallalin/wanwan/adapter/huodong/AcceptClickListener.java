/*
 * Handles a click on a booking row's accept control. It shows a loading dialog and records the
 * booking on the adapter, then starts AcceptBookingThread; BookingResultHandler later closes that
 * dialog.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallalin.wanwan.bean.huodong.YewanBooking;
import com.zallalin.wanwan.util.PopUtil;

final class AcceptClickListener implements View.OnClickListener {
    final YewanBookingAdapter adapter;
    private final YewanBooking booking;


    AcceptClickListener(YewanBookingAdapter adapter, YewanBooking booking) {
        this.adapter = adapter;
        this.booking = booking;
    }

    @Override
    public final void onClick(View view) {
        adapter.dialog = PopUtil.showLoadingDialog((FragmentActivity) adapter.context, "正在提交数据，请稍等...");
        // BookingResultHandler reads selectedCode when it reports the new status, so it is set
        // before the thread starts.
        adapter.selectedCode = booking.orderId;
        new AcceptBookingThread(adapter, booking.orderId).start();
    }
}
