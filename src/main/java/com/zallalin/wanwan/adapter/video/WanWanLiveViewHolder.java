/*
 * Caches one WanWanLiveAdapter row's views: texts, cover and avatar images, the cover layout
 * resized for fullscreen, the player container, the play tap area and the action area, plus the
 * bound position.
 */
package com.zallalin.wanwan.adapter.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class WanWanLiveViewHolder {
    final WanWanLiveAdapter adapter;
    ImageView coverImage;
    ImageView avatarImage;
    TextView titleText;
    TextView nameText;
    TextView likeText;
    TextView commentText;
    RelativeLayout coverLayout;
    FrameLayout playerContainer;
    FrameLayout clickArea;
    View actionView;
    int position;

    public WanWanLiveViewHolder(WanWanLiveAdapter adapter) {
        this.adapter = adapter;
    }
}
