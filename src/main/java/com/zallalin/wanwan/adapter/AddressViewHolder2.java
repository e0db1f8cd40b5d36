/*
 * Caches the title, subtitle and check views of one address row so AddressAdapter2.getView can
 * reuse them. The byte-argument constructor only forwards to the private one.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AddressViewHolder2 {
    final AddressAdapter2 adapter;
    ImageView checkView;
    TextView subtitleView;
    TextView titleView;

    private AddressViewHolder2(AddressAdapter2 adapter) {
        this.adapter = adapter;
    }

    AddressViewHolder2(AddressAdapter2 adapter, byte flag) {
        this(adapter);
    }

}
