/*
 * Caches one MyLike row's views for MyLikeAdapter.getView. anchorView is where the long-press
 * popup drops down.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MyLikeViewHolder {
    TextView anchorView;
    final MyLikeAdapter adapter;
    LinearLayout containerLayout;
    ImageView iconView;
    TextView subtitleView;
    TextView titleView;
    TextView typeView;

    MyLikeViewHolder(MyLikeAdapter adapter) {
        this.adapter = adapter;
    }
}
