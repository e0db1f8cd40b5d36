/*
 * Calls the cancel API for the current user and the given booking off the main thread. It then
 * posts the result to the adapter's handler as message 1, which the handler's cancel branch
 * handles.
 */
package com.zallalin.wanwan.adapter.huodong;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;

final class CancelBookingThread extends Thread {
    final YewanBookingAdapter adapter;
    private String bookingId;


    public CancelBookingThread(YewanBookingAdapter adapter, String bookingId) {
        this.adapter = adapter;
        this.bookingId = bookingId;
    }

    @Override
    public final void run() {
        super.run();
        // The third argument is the fixed value "2" for every cancel started from this list.
        BaseHttpResult result = HuoDongApi.cancelBooking(UserUtil.currentUser.getId(), this.bookingId, "2");
        adapter.handler.sendMessage(adapter.handler.obtainMessage(1, result));
    }
}
