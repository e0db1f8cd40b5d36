/*
 * Holds one avatar image and the owning ZanUserAdapter; the visible constructor ignores its byte
 * argument.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;

final class ZanUserViewHolder {
    private ZanUserViewHolder(ZanUserAdapter zanUserAdapter) {
        adapter = zanUserAdapter;
    }

    ZanUserViewHolder(ZanUserAdapter zanUserAdapter, byte unused) {
        this(zanUserAdapter);
    }

    final ZanUserAdapter adapter;
    ImageView avatarImage;
}
