/*
 * Opens an OrderDetailDialog for the tapped row of the activity's details list, replacing any
 * detail dialog that is still showing.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;
import android.widget.AdapterView;

import com.zallalin.wanwan.bean.shop.TakeOrderDetail;
import com.zallalin.wanwan.view.shop.OrderDetailDialog;

final class OrderDetailClickListener implements AdapterView.OnItemClickListener {
    final TakeOrderByBarActivity activity;

    OrderDetailClickListener(TakeOrderByBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps are ignored while details is null or empty. Because position indexes details
        // directly, the list and the adapter must hold the same rows in the same order.
        if (this.activity.details != null && this.activity.details.size() != 0) {
            TakeOrderDetail detail = this.activity.details.get(position);
            if (this.activity.orderDetailDialog != null && this.activity.orderDetailDialog.isShowing()) {
                this.activity.orderDetailDialog.dismiss();
            }
            // The new dialog is stored on the activity so the next tap can dismiss it.
            this.activity.orderDetailDialog = new OrderDetailDialog(this.activity, detail);
            this.activity.orderDetailDialog.show();
        }
    }
}
