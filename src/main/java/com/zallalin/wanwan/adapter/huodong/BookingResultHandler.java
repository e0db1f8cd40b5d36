/*
 * Turns the results that CancelBookingThread and AcceptBookingThread post into UI feedback on the
 * thread that owns this handler. Each branch closes the adapter's loading dialog and shows a
 * toast. On success it also tells the adapter's listener the new status for adapter.selectedCode.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

final class BookingResultHandler extends Handler {
    final YewanBookingAdapter adapter;


    BookingResultHandler(YewanBookingAdapter adapter) {
        // The no-argument Handler binds to the looper of the constructing thread, and every
        // message is handled on that thread.
        super();
        this.adapter = adapter;
    }

    // what == 1: result of cancelling a booking, what == 3: result of accepting one
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            if (adapter.dialog != null) {
                adapter.dialog.dismiss();
            }
            BaseHttpResult cancelResult = (BaseHttpResult) message.obj;
            // Only code 1000 counts as success. Any other code shows the server message and leaves
            // the listener unnotified.
            if (cancelResult.getCode() == 1000) {
                CommonUtil.showToast(adapter.context, "取消成功");
                if (adapter.listener != null) {
                    // After a cancel the listener receives status "8" for the booking the click
                    // listener stored in selectedCode.
                    adapter.listener.onStatusChanged("8", adapter.selectedCode);
                }
            } else {
                CommonUtil.showToast(adapter.context, cancelResult.getMsg());
            }
        } else if (message.what == 3) {
            if (adapter.dialog != null) {
                adapter.dialog.dismiss();
            }
            BaseHttpResult acceptResult = (BaseHttpResult) message.obj;
            if (acceptResult.getCode() == 1000) {
                CommonUtil.showToast(adapter.context, "成功接单");
                if (adapter.listener != null) {
                    // After an accept the listener receives status "2" for the same stored
                    // selectedCode.
                    adapter.listener.onStatusChanged("2", adapter.selectedCode);
                }
            } else {
                CommonUtil.showToast(adapter.context, acceptResult.getMsg());
            }
        }
    }
}
