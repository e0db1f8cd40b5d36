/*
 * Caches the image and text views of one SelAddressAdapter row.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SelAddressViewHolder {
    final SelAddressAdapter adapter;
    ImageView imageView;
    TextView textView;

    SelAddressViewHolder(SelAddressAdapter adapter) {
        this.adapter = adapter;
    }
}
