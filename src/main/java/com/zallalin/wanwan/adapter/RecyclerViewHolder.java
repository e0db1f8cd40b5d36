/*
 * Holder for a row that contains only a RecyclerView.
 */
package com.zallalin.wanwan.adapter;

import android.support.v7.widget.RecyclerView;

final class RecyclerViewHolder {
    RecyclerView recyclerView;

    RecyclerViewHolder() {
    }
}
