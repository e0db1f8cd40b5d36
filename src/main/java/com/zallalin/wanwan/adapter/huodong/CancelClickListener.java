/*
 * Handles a click on a booking row's cancel control. It shows a loading dialog, stores the booking
 * id in adapter.selectedCode for the result handler, and starts CancelBookingThread.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallalin.wanwan.bean.huodong.YewanBooking;
import com.zallalin.wanwan.util.PopUtil;

final class CancelClickListener implements View.OnClickListener {
    final YewanBookingAdapter adapter;
    private final YewanBooking booking;

    CancelClickListener(YewanBookingAdapter adapter, YewanBooking booking) {
        this.adapter = adapter;
        this.booking = booking;
    }

    @Override
    public final void onClick(View view) {
        adapter.dialog = PopUtil.showLoadingDialog((FragmentActivity) adapter.context, "正在提交数据，请稍等...");
        // The id is stored before the thread starts, so the handler can report status "8" for this
        // booking.
        adapter.selectedCode = booking.orderId;
        new CancelBookingThread(adapter, booking.orderId).start();
    }
}
