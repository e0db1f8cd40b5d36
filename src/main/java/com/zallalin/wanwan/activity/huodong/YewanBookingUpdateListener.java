/*
 * Applies a status change reported by the booking adapter to the adapter's own list. The first
 * booking whose order id matches gets the new state, and the list is handed back to the adapter to
 * redraw.
 */
package com.zallalin.wanwan.activity.huodong;

import com.zallalin.wanwan.adapter.huodong.BookingActionCallback;
import com.zallalin.wanwan.bean.huodong.YewanBooking;

import java.util.List;

final class YewanBookingUpdateListener implements BookingActionCallback {
	final YewanBookingListActivity activity;

    YewanBookingUpdateListener(YewanBookingListActivity yewanBookingListActivity) {
		activity = yewanBookingListActivity;
	}

	@Override
    public final void onStatusChanged(String status, String orderId) {
		List<YewanBooking> list = activity.adapter.getList();
        if(list != null && list.size() > 0) {
            int listSize = list.size();
            for(int i=0; i<listSize; i++) {
                YewanBooking booking = list.get(i);
                // orderId must not be null; an unmatched id changes no state, though the list is
                // still re-set.
                if(orderId.equals(booking.orderId)){
                	booking.state = status;
                	break;
                }
            }
            activity.adapter.setList(list);
        }
    }
}
