/*
 * Passes a tap on a city cell to the adapter's OnCityClickListener, with the position captured at
 * bind time. Nothing happens when no listener is set.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;

final class CityClickListener implements View.OnClickListener {

    final CityAdapter adapter;
    private final int position;

    CityClickListener(CityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCityClick(this.position);
        }
    }
}
