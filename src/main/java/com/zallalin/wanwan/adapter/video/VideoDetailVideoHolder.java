/*
 * Caches the cover, the title, like and comment texts and the divider of a type-3
 * VideoDetailAdapter row; the divider shows only on the row after the selected position.
 */
package com.zallalin.wanwan.adapter.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class VideoDetailVideoHolder {

    final VideoDetailAdapter adapter;

    ImageView coverImage;
    TextView titleText;
    TextView likeText;
    TextView commentText;

    View dividerView;

    VideoDetailVideoHolder(VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
