/*
 * Plain holder for one take-order row's views: root, divider, cover image, and title, price,
 * status and time texts.
 */
package com.zallalin.wanwan.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ShopTakeOrderHolder {
    View itemRoot;
    View divider;

    ImageView coverImage;

    TextView titleText;
    TextView priceText;
    TextView statusText;
    TextView timeText;
}
