/*
 * Holds the single image view of a PraiseAdapter row.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;

final class PraiseViewHolder {
    final PraiseAdapter adapter;
    ImageView imageView;

    PraiseViewHolder(PraiseAdapter adapter) {
        this.adapter = adapter;
    }
}
