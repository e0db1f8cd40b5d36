/*
 * Caches a row's title, subtitle and divider views for HongbaoAdapter and keeps a reference to
 * that adapter.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;
import android.widget.TextView;

final class HongbaoViewHolder {

    TextView titleView, subtitleView;
    View divider;
    final HongbaoAdapter adapter;

    HongbaoViewHolder(HongbaoAdapter adapter) {
        this.adapter = adapter;
    }
}
