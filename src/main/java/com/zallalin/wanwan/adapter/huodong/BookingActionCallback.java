/*
 * Callback that receives a booking's new status code and its id after an action succeeds.
 */
package com.zallalin.wanwan.adapter.huodong;

public interface BookingActionCallback {
    void onStatusChanged(String status, String bookingId);
}
