/*
 * Caches the image and text views of an activity row (view type 3).
 */
package com.zallalin.wanwan.adapter.search;

import android.widget.ImageView;
import android.widget.TextView;

final class HuodongHolder {
    ImageView coverImage, avatarImage, statusImage;
    TextView titleText, timeText, statusText, infoText, placeText;
}
