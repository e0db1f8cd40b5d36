/*
 * Caches the cover image and the title, subtitle and time texts of a type-5 VideoDetailAdapter
 * row; the cover and title carry the User tag.
 */
package com.zallalin.wanwan.adapter.video;

import android.widget.ImageView;
import android.widget.TextView;

final class VideoDetailAdditionalHolder {

    final VideoDetailAdapter adapter;

    ImageView coverImage;

    TextView titleText;
    TextView subtitleText;
    TextView timeText;

    VideoDetailAdditionalHolder(VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
