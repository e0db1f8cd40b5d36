/*
 * Caches a frame and four icon-and-label pairs for one MoreBarAdapter row, keeping a reference to
 * that adapter.
 */
package com.zallalin.wanwan.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class MoreBarViewHolder {

	FrameLayout frame;
	ImageView icon1, icon2, icon3, icon4;
	TextView label1, label2, label3, label4;
    final MoreBarAdapter adapter;

    private MoreBarViewHolder(MoreBarAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Package-level entry point that forwards to the private constructor; the byte argument is
     * ignored.
     */
    MoreBarViewHolder(MoreBarAdapter adapter, byte unused) {
        this(adapter);
    }
}
