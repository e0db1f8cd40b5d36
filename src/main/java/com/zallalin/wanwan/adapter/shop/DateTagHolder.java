/*
 * RecyclerView holder for one date tag, keeping its root view and its date and week text views.
 */
package com.zallalin.wanwan.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

final class DateTagHolder extends RecyclerView.ViewHolder {
    public DateTagHolder(View itemView) {
        super(itemView);
    }

    View rootView;

    TextView dateView;

    TextView weekView;
}
