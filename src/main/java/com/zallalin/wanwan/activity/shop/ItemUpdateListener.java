/*
 * Forwards a position chosen in an adapter to the activity's static helper, which updates the
 * selected count for that position.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.adapter.shop.OnPositionSelectedListener;

final class ItemUpdateListener implements OnPositionSelectedListener {
    final TakeOrderByBarActivity activity;

    ItemUpdateListener(TakeOrderByBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionSelected(int position) {
        TakeOrderByBarActivity.updateSelectedCount(this.activity, position);
    }
}
