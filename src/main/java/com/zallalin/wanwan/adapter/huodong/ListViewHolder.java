/*
 * Plain holder for the child views of one YewanListAdapter row. It only keeps a reference to that
 * adapter.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ListViewHolder {
    final YewanListAdapter adapter;


    ImageView avatarView;
    ImageView badgeView;
    TextView dateView;
    ImageView coverView;
    TextView nameView;
    TextView priceView;
    TextView titleView;
    View itemView;


    ListViewHolder(YewanListAdapter adapter) {
        this.adapter = adapter;
    }
}
