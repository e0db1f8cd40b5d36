/*
 * Plain holder for a shop item row's views: title, subtitle, price, tag, badge, icon, and left and
 * right images. It has no logic.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopItemViewHolder {
    ImageView badgeView;
    TextView subtitleView;
    TextView titleView;
    TextView priceView;
    ImageView rightImageView;
    TextView tagView;
    ImageView leftImageView;
    ImageView iconView;

    ShopItemViewHolder() {
    }
}
