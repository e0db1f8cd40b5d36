/*
 * Holds a single RecyclerView for a row.
 */
package com.zallalin.wanwan.adapter;

import android.support.v7.widget.RecyclerView;

final class RecyclerHolder {
    RecyclerView recyclerView;
}
