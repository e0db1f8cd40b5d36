/*
 * Plain holder for the child views of one YewanManageAdapter row, with no logic of its own.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ManageViewHolder {
    final YewanManageAdapter adapter;
    ImageView avatarView;
    ImageView coverView;
    TextView countView;
    TextView dateView;
    View divider;
    TextView nameView;
    TextView priceView;
    View statusBar;
    TextView titleView;

    ManageViewHolder(YewanManageAdapter adapter) {
        this.adapter = adapter;
    }
}
