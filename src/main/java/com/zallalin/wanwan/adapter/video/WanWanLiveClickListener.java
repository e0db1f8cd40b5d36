/*
 * Starts inline playback for one row when its play area is tapped. It releases the adapter's
 * previous player, puts a new VideoPlayView for this video's URL into the row's container and
 * makes the adapter its PlayStateListener. It then records this row's cover layout and position as
 * the playing ones. The refresh that follows lets getView strip the old player view from whichever
 * row still holds it.
 */
package com.zallalin.wanwan.adapter.video;

import android.view.View;

import com.zallalin.wanwan.bean.video.Video;
import com.zallalin.wanwan.view.video.VideoPlayView;

final class WanWanLiveClickListener implements View.OnClickListener {

    final WanWanLiveAdapter adapter;

    private final WanWanLiveViewHolder holder;
    private final Video video;
    private final int position;

    WanWanLiveClickListener(WanWanLiveAdapter adapter, WanWanLiveViewHolder holder, Video video,
                            int position) {

        this.adapter = adapter;
        this.holder = holder;
        this.video = video;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        if (adapter.player != null) {
            adapter.player.release();
        }

        holder.playerContainer.removeAllViews();
        adapter.player = new VideoPlayView(adapter.context, video.getVideoUrl());
        adapter.player.setPlayStateListener(adapter);
        holder.playerContainer.addView(adapter.player);
        adapter.playingLayout = holder.coverLayout;
        adapter.playingPosition = position;
        adapter.notifyDataSetChanged();
    }
}
