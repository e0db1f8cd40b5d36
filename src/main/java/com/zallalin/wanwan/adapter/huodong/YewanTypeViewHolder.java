/*
 * Caches the views of one YewanTypeAdapter row, found once at inflation and stored as the row's
 * tag. As getView binds them, feeView carries suName, countView bookingTime and actionView
 * address.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class YewanTypeViewHolder {
    final YewanTypeAdapter adapter;
    TextView actionView;
    TextView countView;
    TextView feeView;
    ImageView imageView;
    TextView priceView;
    View rootView;
    TextView timeView;
    TextView titleView;
    TextView statusView;
    
    YewanTypeViewHolder(YewanTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
