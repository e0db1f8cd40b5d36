/*
 * Renders a video detail screen as one list of VideoDetail items in seven view types, chosen by
 * each item's getType: 0 cover, 1 author, 2 and 4 labels, 3 video, 5 a user entry with content and
 * time, 6 a comment layout that is left unbound. getView builds and tags a type-specific holder
 * only when no recycled view is given, then binds the item into it. The author action calls
 * onMoreClick, a type-5 avatar or name opens that user through UserUtil, and an item click on a
 * type-3 row passes its id to the VideoDetailListener. setSelectedPosition and setCommentCount
 * only store values, so these appear at the next rebind.
 */
package com.zallalin.wanwan.adapter.video;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.video.VideoDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

public class VideoDetailAdapter extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Must stay above the largest type value, since the list view expects getItemViewType to lie
     * in 0 to getViewTypeCount() - 1; types here run from 0 to 6.
     */
    private static final int TYPE_COUNT = 7;

    private Context context;

    private LayoutInflater inflater;

    /**
     * imageLoader draws the round cover and avatar images; avatarLoader draws the type-3 video
     * cover.
     */
    private ImageLoader imageLoader, avatarLoader;

    private List<VideoDetail> details;

    private VideoDetailListener listener;

    /**
     * A type-3 row one past this index shows its divider; it starts at 0, so row 1 has the divider
     * until this is set.
     */
    private int selectedPosition;

    /** The number of comments, shown on the comment label row. */
    private int commentCount;

    /**
     * The context must be a FragmentActivity, since both loaders are fetched with that cast;
     * onClick later casts it to Activity.
     */
    public VideoDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        imageLoader = ImageLoaderManager.getInstance().getThumbLoader(
                (FragmentActivity) this.context);
        avatarLoader = ImageLoaderManager.getInstance().getListLoader(
                (FragmentActivity) this.context);
    }

    private VideoDetail getDetail(int position) {
        return details.get(position);
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public final void setListener(VideoDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, not a copy, and refreshes; null empties the view, since
     * getCount then returns 0.
     */
    public final void setData(List<VideoDetail> details) {

        this.details = details;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The item's own type drives both layout choice and recycling, so each VideoDetail must report
     * a value from 0 to 6.
     */
    @Override
    public int getItemViewType(int position) {
        return getDetail(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VideoDetail detail = getDetail(position);
        int type = getItemViewType(position);

        // Holders are made only for fresh views; a recycled convertView already carries the holder
        // for its type, because the list view recycles by getItemViewType.
        if (convertView == null) {
            if (type == 0) {

                VideoDetailCoverHolder holder = new VideoDetailCoverHolder(this);
                convertView = inflater.inflate(R.layout.video_detail_cover_item, null);

                holder.coverImage = (ImageView) convertView
                        .findViewById(R.id.img_head);
                holder.subtitleText = (TextView) convertView
                        .findViewById(R.id.txt_video_detail_cover_subtitle);
                holder.titleText = (TextView) convertView
                        .findViewById(R.id.txt_name);

                convertView.setTag(holder);
            } else if (type == 1) {

                VideoDetailUserHolder holder = new VideoDetailUserHolder(this);
                convertView = inflater.inflate(R.layout.group_detail_author_item, null);

                holder.avatarImage = (ImageView) convertView
                        .findViewById(R.id.img_group_detail_author_avatar);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.txt_group_detail_author_name);
                holder.subtitleText = (TextView) convertView
                        .findViewById(R.id.txt_group_detail_author_subtitle);
                holder.actionText = (TextView) convertView
                        .findViewById(R.id.txt_group_detail_author_action);

                convertView.setTag(holder);
            } else if (type == 3) {

                VideoDetailVideoHolder holder = new VideoDetailVideoHolder(this);
                convertView = inflater.inflate(R.layout.group_detail_video_item, null);

                holder.coverImage = (ImageView) convertView
                        .findViewById(R.id.img_group_detail_video_cover);
                holder.titleText = (TextView) convertView
                        .findViewById(R.id.txt_title);
                holder.likeText = (TextView) convertView
                        .findViewById(R.id.txt_group_detail_video_like);
                holder.commentText = (TextView) convertView
                        .findViewById(R.id.txt_group_detail_video_comment);
                holder.dividerView = convertView
                        .findViewById(R.id.view_group_detail_video_divider);

                convertView.setTag(holder);
            } else if (type == 5) {

                VideoDetailAdditionalHolder holder = new VideoDetailAdditionalHolder(this);
                convertView = inflater.inflate(R.layout.group_detail_additional_item, null);

                holder.coverImage = (ImageView) convertView
                        .findViewById(R.id.img_head);
                holder.titleText = (TextView) convertView
                        .findViewById(R.id.txt_name);
                holder.subtitleText = (TextView) convertView
                        .findViewById(R.id.txt_group_detail_additional_subtitle);
                holder.timeText = (TextView) convertView
                        .findViewById(R.id.txt_group_detail_additional_time);

                convertView.setTag(holder);
            } else if (type == 2 || type == 4) {

                VideoDetailLabelHolder holder = new VideoDetailLabelHolder(this);
                convertView = inflater.inflate(R.layout.group_detail_label_item, null);

                holder.labelText = (TextView) convertView
                        .findViewById(R.id.txt_title);

                convertView.setTag(holder);
            } else if (type == 6) {

                // Type 6 gets no holder or tag and is skipped in binding below, so it shows the
                // layout as inflated.
                convertView = inflater.inflate(R.layout.comment_list_item, null);
            }
        }

        if (detail != null) {
            if (type == 0) {

                VideoDetailCoverHolder holder = (VideoDetailCoverHolder) convertView.getTag();
                imageLoader.displayRoundImage(detail.getImage(), holder.coverImage);
                holder.subtitleText.setText(detail.getContent());
                holder.titleText.setText(detail.getName());
            } else if (type == 1) {

                VideoDetailUserHolder holder = (VideoDetailUserHolder) convertView.getTag();
                imageLoader.displayRoundImage(detail.getImage(), holder.avatarImage);
                holder.subtitleText.setText(detail.getContent());
                holder.nameText.setText(detail.getName());
                holder.actionText.setOnClickListener(this);
            } else if (type == 3) {

                VideoDetailVideoHolder holder = (VideoDetailVideoHolder) convertView.getTag();
                avatarLoader.displayImage(detail.getImage(), holder.coverImage);
                holder.titleText.setText(detail.getContent());
                holder.likeText.setText("赞" + detail.getPraiseCount());
                holder.commentText.setText("评论" + detail.getCommentCount());

                // only the row right after the selected position shows the divider
                if (position == selectedPosition + 1) {
                    // E.g. with selectedPosition 4, row 5 shows it; every other type-3 row hides
                    // it, so a recycled row keeps no stale divider.
                    holder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    holder.dividerView.setVisibility(View.GONE);
                }
            } else if (type == 5) {

                VideoDetailAdditionalHolder holder = (VideoDetailAdditionalHolder) convertView
                        .getTag();

                // Title and cover are reset before the user check, so a recycled row whose detail
                // has no user doesn't keep the previous user's name or avatar.
                holder.titleText.setText("");
                holder.subtitleText.setText(detail.getContent());
                holder.timeText.setText(detail.getTime());
                holder.coverImage.setImageResource(R.drawable.circle_default_img);
                // Both views route to onClick, which opens the User found in their tag and does
                // nothing when the tag is null.
                holder.coverImage.setOnClickListener(this);
                holder.titleText.setOnClickListener(this);

                User user = detail.getUser();
                if (user != null) {
                    imageLoader.displayRoundImage(user.getHeadUrl(), holder.coverImage);
                    holder.titleText.setText(user.getName());
                    holder.coverImage.setTag(user);
                    holder.titleText.setTag(user);
                }
            } else if (type == 2 || type == 4) {

                VideoDetailLabelHolder holder = (VideoDetailLabelHolder) convertView.getTag();

                // Type 2 gets a fixed label; type 4 adds the comment count only when it is
                // positive, e.g. 5 gives the label with "(5)", while 0 gives the bare label.
                String label = "";
                if (type == 2) {
                    label = "推荐";
                } else if (type == 4) {
                    label = commentCount > 0 ? "评论(" + commentCount + ")" : "评论";
                }
                holder.labelText.setText(label);
            }
        }

        return convertView;
    }

    /**
     * Dispatches by view id: the author action needs a listener to be set, and the avatar or name
     * of a type-5 row needs a User tag; type-0 rows share those ids but get no click listener
     * here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_group_detail_author_action) {
            if (listener != null) {
                listener.onMoreClick();
            }
        } else if (id == R.id.img_head || id == R.id.txt_name) {
            Object tag = v.getTag();
            if (tag != null) {
                User user = (User) tag;
                UserUtil.openOtherUser((Activity) context, user);
            }
        }
    }

    /**
     * Only type-3 rows with a non-empty id and a set listener report a click; the position is used
     * directly as an index into details.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoDetail videoDetail = getDetail(position);
        if (videoDetail != null && !TextUtils.isEmpty(videoDetail.getId()) && videoDetail.getType() == 3 && listener != null) {
            listener.onVideoClick(videoDetail.getId());
        }
    }
}
