/*
 * Holds the child views of one DarenYewanOrderAdapter row. They are looked up once when the row is
 * inflated and kept as the view's tag, so recycled rows skip findViewById.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class DarenOrderViewHolder {
    TextView countView;
    View cancelButton;
    TextView dateView;
    View confirmButton;
    /**
     * As bound in getView, feeView shows the booking time, countView the price and dateView the
     * amount.
     */
    TextView feeView;
    ImageView image;
    TextView nameView;
    View rootView;
    TextView statusView;
    TextView timeView;
    final DarenYewanOrderAdapter adapter;
    
    DarenOrderViewHolder(DarenYewanOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
