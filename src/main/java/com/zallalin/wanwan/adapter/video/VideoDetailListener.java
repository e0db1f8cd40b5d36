/*
 * Callback for VideoDetailAdapter: author action clicks call onMoreClick, and type-3 row clicks
 * pass the video id.
 */
package com.zallalin.wanwan.adapter.video;

public interface VideoDetailListener {

    void onMoreClick();

    void onVideoClick(String videoId);
}
