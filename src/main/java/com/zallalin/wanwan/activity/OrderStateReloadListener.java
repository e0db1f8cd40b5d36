/*
 * Refresh callback that calls OrderStateActivity.applyRefund once the refresh reports completion.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.RefreshCallback;

final class OrderStateReloadListener implements RefreshCallback {
    final OrderStateActivity activity;

    OrderStateReloadListener(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.applyRefund();
    }
}
