/*
 * Groups a date and a title TextView with the owning YanquanHistoryAdapter; it has no logic of its
 * own.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.widget.TextView;

final class YanquanHistoryTitleHolder {
    final YanquanHistoryAdapter adapter;
    TextView dateView;
    TextView titleView;
    
    YanquanHistoryTitleHolder(YanquanHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
