/*
 * Holds the city TextView, which CityAdapter looks up and sizes in onCreateViewHolder.
 */
package com.zallalin.wanwan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

final class CityViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;

    public CityViewHolder(View itemView) {
        super(itemView);
    }
}
