/*
 * Plain holder for a detail card row: image, price, text and subtext labels, the row layout, and
 * the top and bottom dividers.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DetailCardViewHolder {
    View bottomDivider;
    ImageView imageView;
    RelativeLayout layout;
    TextView priceView;
    TextView subtextView;
    TextView textView;
    View topDivider;

    DetailCardViewHolder() {
    }
}
