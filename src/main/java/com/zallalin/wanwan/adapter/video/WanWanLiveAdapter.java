/*
 * Lists Video items as rows with cover, avatar, title, publisher and counts, and plays one video
 * at a time inline. The adapter keeps the shared playback state: the single VideoPlayView, the
 * position it belongs to and that row's cover layout. A tap on a row's play area, handled by
 * WanWanLiveClickListener, creates the player and sets that state; each rebind then releases and
 * removes any player left in a row that no longer matches playingPosition. Fullscreen changes
 * resize the playing cover and go on to OnPlayStateListener, and tapping a row's action area opens
 * the info screen with the played seconds when that row is playing.
 */
package com.zallalin.wanwan.adapter.video;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.video.WanWanLiveInfoActivity;
import com.zallalin.wanwan.bean.video.Video;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.video.PlayStateListener;
import com.zallalin.wanwan.view.video.VideoPlayView;

import java.util.ArrayList;
import java.util.List;

public class WanWanLiveAdapter extends BaseAdapter implements View.OnClickListener, AbsListView.OnScrollListener, PlayStateListener {

    /**
     * context, playingLayout, player and playingPosition are package-visible because
     * WanWanLiveClickListener reads and writes them directly.
     */
    Context context;

    RelativeLayout playingLayout;

    VideoPlayView player;

    /**
     * -1 means no row is playing; the click listener sets it, and opening the info screen resets
     * it.
     */
    int playingPosition = -1;

    /**
     * thumbHeight is 202dp in pixels and fullHeight the screen width in pixels, so in fullscreen
     * the cover becomes as tall as the screen is wide.
     */
    private int thumbHeight, fullHeight;

    private List<Video> videos;

    private LayoutInflater inflater;

    private ImageLoader coverLoader, avatarLoader;

    private OnPlayStateListener listener;

    /**
     * The context must be a FragmentActivity for both image loaders; the list starts empty so
     * getCount works before any data arrives.
     */
    public WanWanLiveAdapter(Context context) {
        this.context = context;
        videos = new ArrayList<Video>();
        inflater = LayoutInflater.from(this.context);
        thumbHeight = CommonUtil.dpToPx(context, 202);
        fullHeight = CommonUtil.getScreenWidth(context);
        coverLoader = ImageLoaderManager.getInstance().getWideLoader((FragmentActivity) this.context);
        avatarLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) this.context);
    }

    private Video getVideo(int position) {
        return videos.get(position);
    }

    /**
     * Width is always MATCH_PARENT; only the height switches between fullHeight and thumbHeight.
     */
    private void setLayoutHeight(RelativeLayout layout, boolean fullscreen) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        if (fullscreen) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = fullHeight;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = thumbHeight;
        }
        layout.setLayoutParams(params);
    }

    /**
     * Does nothing until a row has started playing; otherwise shrinks that cover back to
     * thumbHeight and calls the player's toggleFullscreen.
     */
    public final void stopPlayback() {
        if (playingLayout != null) {
            setLayoutHeight(playingLayout, false);
            if (player != null) {
                player.toggleFullscreen();
            }
        }
    }

    public final void setListener(OnPlayStateListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the existing rows; null is ignored and causes no refresh.
     */
    public final void addData(List<Video> videos) {
        if (videos != null) {
            this.videos.addAll(videos);
            notifyDataSetChanged();
        }
    }

    /**
     * Called by the player, which has this adapter as its PlayStateListener; playingLayout is the
     * cover layout recorded by the click that created it.
     */
    @Override
    public final void onFullscreenChanged(boolean fullscreen) {
        setLayoutHeight(playingLayout, fullscreen);
        if (listener != null) {
            listener.onPlayStateChanged(playingPosition, fullscreen);
        }
    }

    /**
     * Copies the given items into the adapter's own list in place of the old ones; null keeps the
     * current rows and skips the refresh.
     */
    public final void setData(List<Video> videos) {
        if (videos != null) {
            this.videos.clear();
            this.videos.addAll(videos);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        WanWanLiveViewHolder holder = null;

        if (convertView == null) {
            holder = new WanWanLiveViewHolder(this);
            convertView = inflater.inflate(R.layout.wan_wan_live_item_new, null);

            holder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.txt_name);
            holder.likeText = (TextView) convertView.findViewById(R.id.txt_wan_wan_live_like);
            holder.commentText = (TextView) convertView
                    .findViewById(R.id.txt_wan_wan_live_comment);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.img_wan_wan_live_cover);
            holder.avatarImage = (ImageView) convertView
                    .findViewById(R.id.img_head);
            holder.coverLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rlt_wan_wan_live_cover);
            holder.playerContainer = (FrameLayout) convertView
                    .findViewById(R.id.flt_wan_wan_live_player);
            holder.clickArea = (FrameLayout) convertView.findViewById(R.id.flt_wan_wan_live_play);
            holder.actionView = convertView.findViewById(R.id.rlt_wan_wan_live_actions);

            convertView.setTag(holder);
        }

        holder = (WanWanLiveViewHolder) convertView.getTag();
        final Video video = getVideo(position);
        if (video != null) {
            holder.position = position;
            holder.titleText.setText(video.getTitle());
            holder.nameText.setText(video.getPublisher());
            holder.likeText.setText("赞" + video.getLikes());
            holder.commentText.setText("评论" + video.getComms());

            coverLoader.displayImage(video.getPicurl(), holder.coverImage);
            avatarLoader.displayRoundImage(video.getPubhead(), holder.avatarImage);

            // a recycled row may still hold the player of another position
            if (playingPosition != position && holder.playerContainer.getChildCount() > 0) {
                // The playing row itself keeps its player across rebinds because its position
                // matches; any other row has the view released and removed.
                VideoPlayView player = (VideoPlayView) holder.playerContainer.getChildAt(0);
                if (player != null) {
                    player.release();
                }
                holder.playerContainer.removeAllViews();
            }

            // The position is stored as an Integer tag so onClick can look the Video up again.
            holder.actionView.setOnClickListener(this);
            holder.actionView.setTag(position);

            // A new listener for each bind captures this holder, video and position, so a tap
            // plays the video of the row as it is bound now.
            holder.clickArea.setOnClickListener(new WanWanLiveClickListener(this, holder, video, position));
        }
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    /**
     * Handles only the action area; the size check skips a tag whose position is no longer in the
     * list, e.g. one set before setData shortened it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlt_wan_wan_live_actions) {
            int position = (Integer) v.getTag();
            if (position < videos.size()) {
                Video video = videos.get(position);
                if (video != null) {
                    // seconds already played, so the detail screen can resume there
                    int playedPosition = -1;
                    // Only the playing row passes its progress, e.g. 12345 from getCurrentPosition
                    // becomes 12; other rows keep -1 and start the screen without the play extras.
                    if (playingPosition == position) {
                        playedPosition = player.getCurrentPosition() / 1000;
                    }
                    Intent intent = new Intent(context, WanWanLiveInfoActivity.class);
                    intent.putExtra("video_id", video.getId());
                    if (playedPosition != -1) {
                        intent.putExtra("extra_prepare_play", true);
                        intent.putExtra("extra_played_position", playedPosition);
                    }
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Clearing playingPosition makes the next rebind remove the player view from
                    // its row; the player itself is released here only if it is still playing.
                    playingPosition = -1;
                    playingLayout = null;
                    this.notifyDataSetChanged();
                    if (player != null && player.isPlaying()) {
                        player.release();
                    }
                }
            }
        }
    }
}
