/*
 * Requests a booking's status for the current user off the main thread, then posts the returned
 * result to the adapter's handler as message 3, which BookingResultHandler treats as the accept
 * result.
 */
package com.zallalin.wanwan.adapter.huodong;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;

final class AcceptBookingThread extends Thread {
    final YewanBookingAdapter adapter;
    private String bookingId;

    public AcceptBookingThread(YewanBookingAdapter adapter, String bookingId) {
        this.adapter = adapter;
        this.bookingId = bookingId;
    }

    @Override
    public final void run() {
        super.run();
        BaseHttpResult result = HuoDongApi.getBookingStatus(UserUtil.currentUser.getId(), this.bookingId);
        adapter.handler.sendMessage(adapter.handler.obtainMessage(3, result));
    }
}
