/*
 * Opens a message screen with a booking's user. It builds a User from the id, name and picture
 * stored on the booking and hands it to UserUtil.openMessage.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.YewanBooking;
import com.zallalin.wanwan.util.UserUtil;

final class ProfileClickListener implements View.OnClickListener {
    final YewanBookingAdapter adapter;
    private final YewanBooking booking;

    ProfileClickListener(YewanBookingAdapter adapter, YewanBooking booking) {
        this.adapter = adapter;
        this.booking = booking;
    }

    @Override
    public final void onClick(View view) {
        // When no user is logged in, the click does nothing.
        if (UserUtil.currentUser != null) {
            User user = new User();
            user.setId(booking.userId);
            user.setName(booking.userName);
            user.setHeadUrl(booking.userPic);
            // The cast requires adapter.context to be a FragmentActivity; any other Context throws
            // ClassCastException here.
            UserUtil.openMessage((FragmentActivity) adapter.context, user);
        }
    }
}
