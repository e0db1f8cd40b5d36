/*
 * Backs the list for one post's detail. Row 0 is an InterestCircleContentView built from content,
 * and row 1 is a praise strip with an avatar grid and a count. Each row from 2 on shows one entry
 * of comments. setData, appendData, setDisplayType and removeComment change the data, and each of
 * them, when it changes anything, calls notifyDataSetChanged. The companion listeners and
 * DeleteCommentTask read and write the package-private fields context, handler, content,
 * popupDialog and commentTask directly, so those fields are state shared across the package.
 */
package com.zallalin.wanwan.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Comment;
import com.zallalin.wanwan.bean.interest.InterestCircleContent;
import com.zallalin.wanwan.chatface.EmojiManager;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.UserHeadLayout;
import com.zallalin.wanwan.view.home.DeleteCallback;
import com.zallalin.wanwan.view.home.InterestCircleContentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 动态详情：内容、点赞和评论列表
 */
public final class InterestCircleAdapter2 extends BaseAdapter implements DeleteCallback {
    private LayoutInflater inflater;
    /**
     * This list is cleared and refilled in place, never replaced, so it is never null.
     */
    private List<Comment> comments = new ArrayList<Comment>();

    private StringCallback listener;

    /**
     * Null until setData receives a "dyn" entry; the listeners read its id when they are clicked.
     */
    InterestCircleContent content;

    /**
     * Passed with contentHeight to the InterestCircleContentView built for row 0.
     */
    private int contentWidth;
    private int contentHeight;

    private boolean showComments = true;
    private boolean refreshing;

    /**
     * 语音播放部分
     */
    private AnimationDrawable animation;
    private ImageView playingIcon;
    private MediaPlayer mediaPlayer;
    private String playingUrl = "";

    /**
     * The handler passed to the constructor; comment listeners send delayed messages to it and
     * DeleteCommentTask posts its result to it.
     */
    Handler handler;

    Context context;

    DeleteCommentTask commentTask;

    /**
     * The options menu currently shown for a comment, kept here so CommentOptionsClickListener can
     * tell whether one is open.
     */
    AlertDialog popupDialog;

    public InterestCircleAdapter2(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(this.context);
    }

    public final InterestCircleContent getCurrentContent() {
        return getContent();
    }

    public final InterestCircleContent getDynContent() {
        return getContent();
    }

    public final InterestCircleContent getContent() {
        // Both branches return content itself, so this is the field or null.
        return content == null ? null : content;
    }

    public final void setCircleSize(int width, int height) {
        contentWidth = width;
        contentHeight = height;
    }

    public final void setListener(StringCallback listener) {
        this.listener = listener;
    }

    /**
     * Reads the stored count from content as a string, lowers it by one only when a comment with
     * this id is found, and writes it back. For example, "5" with a match becomes "4", and without
     * a match "5" is written back unchanged. content must be set and its count numeric, or
     * parseInt throws.
     */
    public final void removeComment(String id) {
        int count = Integer.parseInt(content.getCommentCount());
        Comment temp = null;
        for (Comment item : comments) {
            if (id.equals(item.getId())) {
                temp = item;
                break;
            }
        }
        if (temp != null) {
            comments.remove(temp);
            count--;
        }
        content.setCommentCount(count + "");
        notifyDataSetChanged();
    }

    /**
     * Adds the page's comments after the existing ones without checking for duplicates; a map
     * lacking "commList" changes nothing and does not notify.
     */
    public final void appendData(Map<String, Object> list) {
        if (list != null && list.get("commList") != null) {
            comments.addAll((List<Comment>) list.get("commList"));
            notifyDataSetChanged();
        }
    }

    /**
     * The detail's comments and the view type of its content row (the second value of
     * setCircleSize, handed to InterestCircleContentView).
     */
    public final void setDisplayType(List<Comment> list, int viewType) {
        // A null list keeps the current comments, but the view type is still stored and the list
        // refreshed.
        if (list != null) {
            comments.clear();
            comments.addAll(list);
        }
        contentHeight = viewType;
        notifyDataSetChanged();
    }

    public final void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    /**
     * Clears the playing url and creates a player only when none exists, so an existing player is
     * reused.
     */
    public final void preparePlayer() {
        playingUrl = "";
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    @Override
    public final void onDeleted(String dynId) {
        // Forwards the deleted post id from the content view to the listener set by setListener,
        // if any.
        if (listener != null) listener.onResult(dynId);
    }

    /**
     * Each key is applied only when present, so a map without "dyn" keeps the old content and one
     * without "commList" keeps the old comments; a null map does nothing.
     */
    public final void setData(Map<String, Object> map) {
        if (map != null) {
            if (map.get("dyn") != null) {
                content = (InterestCircleContent) map.get("dyn");
            }
            if (map.get("commList") != null) {
                comments.clear();
                comments.addAll((List<Comment>) map.get("commList"));
            }
            notifyDataSetChanged();
        }
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Resets the playing state and restores the play icon. It then releases the player and sets it
     * to null, so preparePlayer will create a new one. Any exception along the way is ignored.
     */
    public final void stopPlayback() {
        try {
            playingUrl = "";
            if (animation != null && animation.isRunning()) {
                animation.stop();
            }
            if (playingIcon != null) {
                playingIcon.setImageResource(R.drawable.voice_play_up);
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            // Do Nothing
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final int getCount() {
        // Two fixed rows (content and praise) come before the comments, so an empty comment list
        // still gives 2 rows.
        return comments.size() + 2;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View target;
        if (position == 0) {
            final InterestCircleContentView contentView = new InterestCircleContentView(context, contentWidth,
                    contentHeight, content, true);
            contentView.hideMenu();
            contentView.setContentListener(this);
            target = contentView;
        } else if (position == 1) {
            target = inflater.inflate(R.layout.praise_view, null);
            GridView praiseGridView = (GridView) target.findViewById(R.id.dyn_praise_view);
            final TextView countText = (TextView) target.findViewById(R.id.praise_count_size_textview);
            final View addView = target.findViewById(R.id.add_praise_layout);
            // With no content the grid is hidden, and the count text and add view keep their
            // layout defaults.
            if (content == null) {
                praiseGridView.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams layoutParams = praiseGridView.getLayoutParams();
                int space = (int) (CommonUtil.dpToPxFloat(context, 5));
                int itemWidth = (int) (CommonUtil.dpToPxFloat(context, 30));
                // The praise count is stored as a string and must parse as an integer.
                int praiseCount = Integer.parseInt(content.getPraiseCount());

                addView.setVisibility(View.VISIBLE);
                // Width is columns times 30 dp plus the 5 dp gaps between them. For 4 praises that
                // is 4*30 + 3*5 = 135 dp, and above 6 it stays at 6*30 + 5*5 = 205 dp. Each dp
                // value is cast to int pixels before the product.
                if (praiseCount > 6) {// 超过6个头像默认一排展示
                    praiseGridView.setNumColumns(6);
                    layoutParams.width = 6 * itemWidth + (6 - 1) * space;
                } else if (praiseCount > 0) {
                    layoutParams.width = praiseCount * itemWidth + (praiseCount - 1) * space;
                    praiseGridView.setNumColumns(praiseCount);
                } else {
                    // No praises gives a zero-width grid and hides the view that opens the praise
                    // list.
                    layoutParams.width = 0;
                    addView.setVisibility(View.GONE);
                }
                praiseGridView.setLayoutParams(layoutParams);
                countText.setText(content.getPraiseCount());

                // A new PraiseAdapter is made each bind; it both feeds the grid and handles taps
                // on its avatars.
                PraiseAdapter adapter = new PraiseAdapter(context);
                praiseGridView.setAdapter(adapter);

                adapter.addUsers(content.getZanList());
                praiseGridView.setOnItemClickListener(adapter);
                addView.setOnClickListener(new OpenDynUserClickListener(this));
            }
        } else {
            UserItemHolder holder;
            // A recycled view is reused only if it carries a holder tag; otherwise a new comment
            // row is inflated and tagged.
            if (view == null || view.getTag() == null) {
                holder = new UserItemHolder(this);
                target = inflater.inflate(R.layout.user_list_item_views, null);
                holder.headLayout = (UserHeadLayout) target.findViewById(R.id.user_list_item_headlayout);
                holder.nameView = (TextView) target.findViewById(R.id.user_list_item_name);
                holder.sexView = (SexView) target.findViewById(R.id.user_list_item_sexview);
                holder.subtitleView = (TextView) target.findViewById(R.id.user_list_item_subtitle);
                holder.timeView = (TextView) target.findViewById(R.id.user_list_item_subtitle2);

                target.setTag(holder);
            } else {
                target = view;
                holder = (UserItemHolder) target.getTag();
            }
            Comment comment;
            // Row index minus the two fixed rows gives the comment's index.
            comment = comments.get(position - 2);

            String headUrl = comment.getUser().getHeadUrl();
            comment.getUser().getIsvip();
            holder.headLayout.setAvatar(headUrl);
            // A new listener is attached on each bind, so a recycled row acts on the comment it
            // now shows.
            holder.headLayout.setOnClickListener(new CommentAvatarClickListener(this, comment));
            holder.nameView.setText(comment.getUser().getName());

            // This local named content hides the field of the same name; from here on it is the
            // comment text with emoji expressions parsed.
            SpannableString content = EmojiManager.getInstance().parseExpressions(context,
                    comment.getContent());

            // For a reply, the prefix is "回复", then the replied user's name, then "：". Only the
            // name is coloured: the span starts after the two-character "回复" and covers nameLength
            // characters. For a name "ab" the prefix is "回复ab：" and the span covers indices 2 to
            // 4.
            if (comment.getReplyUser() != null) {
                String prefix = "回复" + comment.getReplyUser().getName() + "：";
                int nameLength = comment.getReplyUser().getName().length();

                SpannableString spnPrefix = new SpannableString(prefix);

                int sepIndex = 2;
                int color = Color.parseColor("#BD9E6F");

                ForegroundColorSpan spn = new ForegroundColorSpan(color);
                spnPrefix.setSpan(spn, sepIndex, sepIndex + nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder nameColor = new SpannableStringBuilder();

                nameColor.append(spnPrefix);
                nameColor.append(content);
                holder.subtitleView.setText(nameColor);
            } else {
                holder.subtitleView.setText(content);
            }
            holder.timeView.setText(comment.getTime());
            holder.sexView.setSex(comment.getUser().getConstellation(), comment.getUser().getBirthday());

            // Tapping anywhere on the comment row opens the delete or reply menu through
            // CommentOptionsClickListener.
            target.setOnClickListener(new CommentOptionsClickListener(this, comment));
        }
        return target;
    }
}
