/*
 * Plain holder for the child views of one booking row. It keeps a reference to its
 * YewanBookingAdapter and has no logic of its own.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class BookingViewHolder {
    final YewanBookingAdapter adapter;


    TextView addressView;
    TextView countView;
    TextView dateView;
    TextView detailView;
    View itemView;
    ImageView coverView;
    TextView nameView;
    TextView priceView;
    TextView statusView;
    TextView timeView;

    BookingViewHolder(YewanBookingAdapter adapter) {
        this.adapter = adapter;
    }
}
