/*
 * Caches the single label text of a type-2 or type-4 VideoDetailAdapter row.
 */
package com.zallalin.wanwan.adapter.video;

import android.widget.TextView;

final class VideoDetailLabelHolder {

    final VideoDetailAdapter adapter;

    TextView labelText;

    VideoDetailLabelHolder(VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
