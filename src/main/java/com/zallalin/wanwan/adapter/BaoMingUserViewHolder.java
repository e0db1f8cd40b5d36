/*
 * Holds a single avatar view plus the owning BaoMingUserAdapter; the visible constructor takes an
 * extra byte it ignores and delegates to the private one.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;

final class BaoMingUserViewHolder {

    private BaoMingUserViewHolder(BaoMingUserAdapter baoMingUserAdapter) {
        adapter = baoMingUserAdapter;
    }

    BaoMingUserViewHolder(BaoMingUserAdapter baoMingUserAdapter, byte unused) {
        this(baoMingUserAdapter);
    }

    final BaoMingUserAdapter adapter;
    ImageView avatarImage;
}
