/*
 * Holds one WanQuanItemLayout and its adapter; the visible constructor takes an extra byte it
 * ignores and delegates to the private one.
 */
package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.view.WanQuanItemLayout;

final class WanQuanViewHolder {
    private WanQuanViewHolder(WanQuanListAdapter wanQuanListAdapter) {
        adapter = wanQuanListAdapter;
    }

    WanQuanViewHolder(WanQuanListAdapter wanQuanListAdapter, byte unused) {
        this(wanQuanListAdapter);
    }

    final WanQuanListAdapter adapter;
    WanQuanItemLayout itemLayout;
}
