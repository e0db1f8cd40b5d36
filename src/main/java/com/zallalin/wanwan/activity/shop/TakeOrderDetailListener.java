/*
 * Copies the selected flag from a detail reported by an adapter onto the activity's own detail at
 * the same position. It then has the activity recount its selection for that position.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.adapter.shop.OnTakeOrderDetailListener;
import com.zallalin.wanwan.bean.shop.TakeOrderDetail;

final class TakeOrderDetailListener implements OnTakeOrderDetailListener {
    final TakeOrderByBarActivity activity;

    TakeOrderDetailListener(TakeOrderByBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDetailSelected(TakeOrderDetail tempDetail) {
        if (tempDetail != null && this.activity.details != null && this.activity.details.size() != 0) {
            // The reported position must be a valid index into details; the flag is written to the
            // activity's list entry.
            TakeOrderDetail realDetail = this.activity.details.get(tempDetail.getPosition());
            realDetail.setSelected(tempDetail.getSelected());
            TakeOrderByBarActivity.updateSelectedCount(this.activity, tempDetail.getPosition());
        }
    }
}
