/*
 * Groups the images and text fields of one coupon row together with the owning CouponAdapter; the
 * package-private fields are set and read directly by code in the same package.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.view.XCRoundRectImageView;

final class CouponViewHolder {

    CouponViewHolder(CouponAdapter couponAdapter) {
        adapter = couponAdapter;
    }

    final CouponAdapter adapter;
    ImageView iconImage;
    XCRoundRectImageView coverImage;
    ImageView arrowImage;

    TextView typeText;
    TextView statusText;
    TextView titleText;
    TextView valueText;
    TextView dateText;
    TextView priceText;
    TextView countText;
}
