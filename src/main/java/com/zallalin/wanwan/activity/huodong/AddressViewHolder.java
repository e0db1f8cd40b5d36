/*
 * Keeps one address row's two text views so getView can rebind them without looking them up again.
 */
package com.zallalin.wanwan.activity.huodong;

import android.widget.TextView;

final class AddressViewHolder {
    TextView addressText;
    TextView detailText;
    final AddressAdapter2 adapter;

    AddressViewHolder(AddressAdapter2 adapter) {
        this.adapter = adapter;
    }
}
