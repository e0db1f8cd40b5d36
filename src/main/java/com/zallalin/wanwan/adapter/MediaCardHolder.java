/*
 * Groups the three images and four text fields of one media card row.
 */
package com.zallalin.wanwan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MediaCardHolder {
    ImageView coverImage;
    ImageView thumbImage;
    ImageView iconImage;

    TextView titleText;
    TextView authorText;
    TextView dateText;
    TextView countText;
}
