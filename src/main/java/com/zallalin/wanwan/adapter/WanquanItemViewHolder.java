/*
 * Holds the single title text of one WanquanItemAdapter row together with that adapter.
 */
package com.zallalin.wanwan.adapter;

import android.widget.TextView;

final class WanquanItemViewHolder {
    WanquanItemViewHolder(WanquanItemAdapter wanquanItemAdapter) {
        adapter = wanquanItemAdapter;
    }

    final WanquanItemAdapter adapter;
    TextView titleText;
}
