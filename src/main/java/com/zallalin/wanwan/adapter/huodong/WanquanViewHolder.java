/*
 * Keeps the child views of one WanquanAdapter row. They are found once at inflation and stored as
 * the row's tag, and in filter mode the divider and the three tag views are hidden.
 */
package com.zallalin.wanwan.adapter.huodong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class WanquanViewHolder {
    final WanquanAdapter adapter;
    View divider;
	ImageView imageView;
    TextView nameView;
    TextView tag1View;
    TextView tag2View;
    TextView tag3View;
    TextView tagView;
    TextView titleView;
    
    WanquanViewHolder(WanquanAdapter adapter) {
        this.adapter = adapter;
    }
}
