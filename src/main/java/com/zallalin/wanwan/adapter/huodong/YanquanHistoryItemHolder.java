/*
 * Groups five TextView slots with the owning YanquanHistoryAdapter; the fields start null and the
 * class has no logic of its own.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.widget.TextView;

final class YanquanHistoryItemHolder {
    final YanquanHistoryAdapter adapter;
    TextView codeView;
    TextView dateView;
    TextView feeView;
    TextView nameView;
    TextView statusView;

    YanquanHistoryItemHolder(YanquanHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
