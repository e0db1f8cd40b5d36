/*
 * Caches the cover image and the title and subtitle texts of a type-0 VideoDetailAdapter row.
 */
package com.zallalin.wanwan.adapter.video;

import android.widget.ImageView;
import android.widget.TextView;

final class VideoDetailCoverHolder {

    final VideoDetailAdapter adapter;

    ImageView coverImage;

    TextView titleText;
    TextView subtitleText;

    VideoDetailCoverHolder(VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
