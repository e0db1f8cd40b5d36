/*
 * Opens PopUtil's popup for one row, passing the stored string as both arguments. The adapter
 * builds this listener with the consumer's phone value, and its context must be an Activity for
 * the cast.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.util.PopUtil;

final class DarenOrderClickListener implements View.OnClickListener {
    final DarenYewanOrderAdapter adapter;
    private final String orderId;

    DarenOrderClickListener(DarenYewanOrderAdapter adapter, String orderId) {
        this.adapter = adapter;
        this.orderId = orderId;
    }

    @Override
    public final void onClick(View v) {
        PopUtil.showPopup((Activity) adapter.context, orderId, orderId);
    }
}
