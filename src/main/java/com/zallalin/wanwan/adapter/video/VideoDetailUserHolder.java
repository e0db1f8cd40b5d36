/*
 * Caches the avatar, name, subtitle and action views of a type-1 VideoDetailAdapter row; the
 * action view triggers onMoreClick.
 */
package com.zallalin.wanwan.adapter.video;

import android.widget.ImageView;
import android.widget.TextView;

final class VideoDetailUserHolder {

    final VideoDetailAdapter adapter;

    ImageView avatarImage;

    TextView nameText;
    TextView subtitleText;
    TextView actionText;

    VideoDetailUserHolder(VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
