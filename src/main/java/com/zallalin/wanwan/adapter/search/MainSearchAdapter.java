/*
 * Backs the search-results ListView with one mixed list of SearchItem rows, where each item's type
 * field picks both the layout and the binding path. Callers set the keyword and city id with
 * setSearchParams, install the optional header and text listeners, then feed rows through setItems
 * or addItems, each ending in notifyDataSetChanged. getView inflates a layout and caches a holder
 * in the row's tag the first time it sees a view, then binds the item on every call. Header rows
 * hand clicks to SearchMoreClickListener, user rows to UserClickListener and spacer rows to
 * HeaderClickListener. onItemClick handles taps on whole rows, opening profile, activity or circle
 * screens or passing text back through OnTextClickListener.
 */
package com.zallalin.wanwan.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.zallalin.wanwan.activity.circle.QuanZiHomeActivity2;
import com.zallalin.wanwan.activity.fragment.huodong.HuoDongDetailActivity;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.search.SearchItem;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.TagColorUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.XCRoundRectImageView;
import com.zallalin.wanwan.view.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

public class MainSearchAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {
    /**
     * Null until the first setItems or addItems call; getCount reports zero until then.
     */
    private List<SearchItem> items;
    private LayoutInflater inflater;
    /**
     * Package-private so HeaderClickListener can read it when a click happens; it may stay null,
     * in which case spacer clicks do nothing.
     */
    OnHeaderClickListener headerClickListener;
    private OnTextClickListener textClickListener;
    /**
     * Used for activity cover images and circle images.
     */
    private ImageLoader avatarLoader;
    /**
     * Used for user-row avatars and the avatar image on activity rows.
     */
    private ImageLoader userAvatarLoader;
    /**
     * Package-private so SearchMoreClickListener can read them at click time and forward them to
     * SearchMoreActivity; both are null until setSearchParams is called.
     */
    String keyword, cityId;
    /**
     * Must be a FragmentActivity: the constructor and UserClickListener cast it to one, and
     * onItemClick casts it to Activity.
     */
    Context context;

    /**
     * Casts the context to FragmentActivity to get both image loaders, so any other Context type
     * throws ClassCastException here.
     */
    public MainSearchAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        avatarLoader = ImageLoaderManager.getInstance().getWideLoader(
                (FragmentActivity) context);
        userAvatarLoader = ImageLoaderManager.getInstance().getThumbLoader(
                (FragmentActivity) context);
    }

    public final void setHeaderClickListener(OnHeaderClickListener listener) {
        this.headerClickListener = listener;
    }

    public final void setTextClickListener(OnTextClickListener listener) {
        this.textClickListener = listener;
    }

    /**
     * Both values are read only when a header row is clicked, so calling this after rows are bound
     * still affects later clicks.
     */
    public final void setSearchParams(String keyword, String cityId) {
        this.keyword = keyword;
        this.cityId = cityId;
    }

    /**
     * Copies the rows into the adapter's own list, so later changes to the caller's list are not
     * seen. A null list clears every row.
     */
    public final void setItems(List<SearchItem> list) {
        if (items == null) {
            items = new ArrayList<SearchItem>();
        }
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rows. On the first call, the caller's list becomes the backing list itself rather
     * than a copy, so the caller must not change it afterwards.
     */
    public final void addItems(List<SearchItem> list) {
        if (items == null) {
            items = list;
        } else {
            items.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * There is no bounds check; an out-of-range position throws IndexOutOfBoundsException from the
     * list.
     */
    private SearchItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The item's type is returned unchanged, so it must lie in 0 to 9 to stay below
     * getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        SearchItem item = items.get(position);
        return item.type;
    }

    /**
     * Ten slots cover type values 0 through 9; a new type above 9 needs this count raised.
     */
    @Override
    public int getViewTypeCount() {
        return 10;
    }

    /**
     * Works in two passes. When convertView is null, a layout for the type is inflated and its
     * holder stored as the view tag. The item is then bound through that tag. Recycled views
     * arrive with a matching holder because ListView reuses a view only for the same view type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (convertView == null) {
            // types 0, 6, 7 and 9 are section header rows
            if (viewType == 0
                    || viewType == 6
                    || viewType == 7
                    || viewType == 9) {
                // The four header types share one layout; their title and their divider and button
                // visibility are set at bind time.
                FooterHolder holder = new FooterHolder();
                convertView = inflater.inflate(R.layout.item_search_footer,
                        null);
                holder.text = (TextView) convertView
                        .findViewById(R.id.tv_title);
                holder.divider = convertView.findViewById(R.id.view_divider);
                holder.moreButton = convertView.findViewById(R.id.btn_next);

                convertView.setTag(holder);
            } else if (viewType == 1) {
                // Type 1 inflates a fixed layout and binds nothing later.
                EmptyHolder holder = new EmptyHolder();
                convertView = inflater.inflate(R.layout.item_search_empty,
                        null);
                convertView.setTag(holder);
            } else if (viewType == 2) {
                // User rows reuse the message-list row layout.
                UserHolder holder = new UserHolder();
                convertView = inflater.inflate(R.layout.item_message_list,
                        null);
                holder.avatar = (XCRoundRectImageView) convertView
                        .findViewById(R.id.img_avatar);
                holder.name = (TextView) convertView
                        .findViewById(R.id.tv_name_message);
                holder.vipIcon = (ImageView) convertView
                        .findViewById(R.id.iv_auth);
                holder.ageText = (TextView) convertView
                        .findViewById(R.id.tv_age);
                holder.sexView = (SexView) convertView
                        .findViewById(R.id.iv_sex);
                holder.tagOne = (TextView) convertView
                        .findViewById(R.id.tv_tag_one);
                holder.tagTwo = (TextView) convertView
                        .findViewById(R.id.tv_tag_two);
                holder.tagThree = (TextView) convertView
                        .findViewById(R.id.tv_tag_three);
                holder.signature = (TextView) convertView
                        .findViewById(R.id.tv_message_info);
                holder.topDivider = convertView
                        .findViewById(R.id.view_message_top_divider);
                holder.bottomDivider = convertView
                        .findViewById(R.id.view_bottom_divider);

                convertView.setTag(holder);
            } else if (viewType == 3) {
                HuodongHolder holder = new HuodongHolder();
                convertView = inflater.inflate(R.layout.item_huodong_list,
                        null);
                holder.coverImage = (ImageView) convertView
                        .findViewById(R.id.img_cover);
                holder.avatarImage = (ImageView) convertView
                        .findViewById(R.id.img_head_list);
                holder.statusImage = (ImageView) convertView
                        .findViewById(R.id.img_huodong_flag);
                holder.titleText = (TextView) convertView
                        .findViewById(R.id.tv_huodong_title);
                holder.timeText = (TextView) convertView
                        .findViewById(R.id.tv_title);
                holder.statusText = (TextView) convertView
                        .findViewById(R.id.tv_huodong_status);
                holder.infoText = (TextView) convertView
                        .findViewById(R.id.tv_group_desc);
                holder.placeText = (TextView) convertView
                        .findViewById(R.id.tv_where_huodong);

                convertView.setTag(holder);
            } else if (viewType == 5) {
                // Spacer rows keep only their divider line; nothing in them is bound except the
                // row click.
                SpaceHolder holder = new SpaceHolder();
                convertView = inflater.inflate(R.layout.item_space, null);
                holder.divider = convertView.findViewById(R.id.view_line);

                convertView.setTag(holder);
            } else if (viewType == 4) {
                TextHolder holder = new TextHolder();
                convertView = inflater.inflate(R.layout.item_text, null);
                holder.text = (TextView) convertView
                        .findViewById(R.id.tv_text);

                convertView.setTag(holder);
            } else if (viewType == 8) {
                // Circle rows cache their views here; all binding happens in bindQuanziItem.
                QuanziHolder holder = new QuanziHolder();
                convertView = inflater.inflate(R.layout.item_quan_list, null);
                holder.circleType = (TextView) convertView
                        .findViewById(R.id.tv_circle_type);
                holder.circleName = (TextView) convertView
                        .findViewById(R.id.tv_title);
                holder.circleDesc = (TextView) convertView
                        .findViewById(R.id.tv_circle_desc);
                holder.circleImage = (ImageView) convertView
                        .findViewById(R.id.img_cover);
                holder.tagOne = (TextView) convertView
                        .findViewById(R.id.tv_tag_one);
                holder.tagTwo = (TextView) convertView
                        .findViewById(R.id.tv_tag_two);
                holder.tagThree = (TextView) convertView
                        .findViewById(R.id.tv_tag_three);
                holder.divider = convertView
                        .findViewById(R.id.view_bottom_divider);
                convertView.setTag(holder);
            }
        }

        // getItemAt throws rather than returning null for a bad position, so this check only
        // guards null entries inside the list.
        SearchItem item = getItemAt(position);
        if (item != null) {
            if (viewType == 0
                    || viewType == 6
                    || viewType == 7
                    || viewType == 9) {
                // The divider and more button are hidden first, because a recycled header view may
                // still carry the visibility set for another header type.
                FooterHolder holder = (FooterHolder) convertView.getTag();
                holder.divider.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.GONE);
                // Types 0 and 7 show both the divider and the more button, type 9 shows only the
                // more button, and type 6 shows neither.
                if (viewType == 0) {
                    holder.text.setText("用户");
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.moreButton.setVisibility(View.VISIBLE);
                } else if (viewType == 6) {
                    holder.text.setText("历史记录");
                } else if (viewType == 7) {
                    holder.text.setText("晚圈");
                    holder.moreButton.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                } else if (viewType == 9) {
                    holder.moreButton.setVisibility(View.VISIBLE);
                    holder.text.setText("晚圈");
                }

                // The listener goes on the divider view and launches a screen only for types 0 and
                // 7.
                holder.divider.setOnClickListener(new SearchMoreClickListener(
                        this, viewType));
            } else if (viewType == 2) {
                UserHolder holder = (UserHolder) convertView.getTag();

                // On every bind, both dividers are shown and the age text is hidden; the age is
                // passed to SexView instead.
                final User user = item.user;
                holder.topDivider.setVisibility(View.VISIBLE);
                holder.ageText.setVisibility(View.GONE);
                // A null or empty head URL falls back to the default header drawable, which also
                // replaces any avatar left on a recycled view.
                if (!TextUtils.isEmpty(user.getHeadUrl())) {
                    userAvatarLoader
                            .loadImage(user.getHeadUrl(), holder.avatar);
                } else {
                    holder.avatar
                            .setImageResource(R.drawable.icon_default_header);
                }
                holder.bottomDivider.setVisibility(View.VISIBLE);
                holder.name.setText(user.getName());
                // The VIP icon shows only when isvip is exactly the string "1".
                holder.vipIcon.setVisibility("1".equals(user.getIsvip()) ? View.VISIBLE
                        : View.GONE);

                holder.sexView.setSex(user.getConstellation(),
                        CommonUtil.birthdayToAge(user.getBirthday()));
                // Tag texts are read at indexes 0 to 2 with no size check, so every user here
                // needs at least three tags and three tagNames entries.
                String tag1 = user.getTags().get(0).getText();
                String tag2 = user.getTags().get(1).getText();
                String tag3 = user.getTags().get(2).getText();
                // An empty tag text hides its slot. The slot's background comes from tagNames at
                // the same index.
                holder.tagOne.setVisibility(TextUtils.isEmpty(tag1) ? View.GONE
                        : View.VISIBLE);
                holder.tagTwo.setVisibility(TextUtils.isEmpty(tag2) ? View.GONE
                        : View.VISIBLE);
                holder.tagThree
                        .setVisibility(TextUtils.isEmpty(tag3) ? View.GONE
                                : View.VISIBLE);

                holder.tagOne.setText(tag1);
                holder.tagTwo.setText(tag2);
                holder.tagThree.setText(tag3);
                holder.tagOne.setBackgroundResource(TagColorUtil
                        .getTagBackground(user.tagNames.get(0)));
                holder.tagTwo.setBackgroundResource(TagColorUtil
                        .getTagBackground(user.tagNames.get(1)));
                holder.tagThree.setBackgroundResource(TagColorUtil
                        .getTagBackground(user.tagNames.get(2)));
                holder.signature.setText(user.getXinqing());
                // A new listener is set on convertView at each bind, so a recycled row always
                // opens the user it currently shows.
                convertView.setOnClickListener(new UserClickListener(this, user));
            } else if (viewType == 3) {
                HuodongHolder holder = (HuodongHolder) convertView.getTag();
                HuodongList huodong = item.activity;

                String id = huodong.id;
                String title = huodong.title;
                String coverUrl = huodong.coverPic;
                String avatarUrl = huodong.userPic;
                String type = huodong.type;
                String time = huodong.extraTag;
                String status = huodong.status;
                String infoStr = huodong.typeTitle;
                List<String> places = huodong.tags;
                // The info line needs at least two entries in tags, and ruzuNum is used as the
                // third segment.
                String place1 = places.get(0);
                String place2 = places.get(1);
                String place3 = huodong.ruzuNum;
                String manyouPlace1 = "", manyouPlace2 = "", manyouPlce3 = "";
                String titleText = huodong.title;
                manyouPlace1 = place1;
                manyouPlace2 = place2;
                manyouPlce3 = place3;
                // Each non-empty segment gets a " · " prefix and empty ones add nothing. For
                // example, typeTitle "A" with tags ["B", ""] and ruzuNum "5" yields "A · B · 5".
                if (!TextUtils.isEmpty(place1)) {
                    manyouPlace1 = " · " + place1;
                }

                if (!TextUtils.isEmpty(place2)) {
                    manyouPlace2 = " · " + place2;
                }

                if (!TextUtils.isEmpty(place3)) {
                    manyouPlce3 = " · " + place3;
                }

                String infoText = infoStr + manyouPlace1 + manyouPlace2
                        + manyouPlce3;

                holder.infoText.setText(infoText);
                // The status is set to INVISIBLE, keeping its space in the layout, and is shown
                // only when non-empty.
                holder.statusText.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(status)) {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(status);
                }

                // The cover uses the wide loader, while the avatar uses loadHeadImage on the
                // thumbnail loader.
                avatarLoader.loadImage(coverUrl, holder.coverImage);
                userAvatarLoader.loadHeadImage(avatarUrl,
                        holder.avatarImage);

                holder.timeText.setText(time);
                holder.statusText.setText(status);
                holder.titleText.setText(titleText);
            } else if (viewType == 5) {
                // Only the click listener is bound; it forwards to the header listener when one is
                // set.
                convertView.getTag();
                convertView.setOnClickListener(new HeaderClickListener(this));
            } else if (viewType == 4) {
                TextHolder holder = (TextHolder) convertView.getTag();
                // Text rows show the item's title, which onItemClick also passes to the text
                // listener.
                holder.text.setText(item.title);
            } else if (viewType == 8) {
                // Circle binding is done in bindQuanziItem.
                bindQuanziItem(convertView, item);
            }
        }

        return convertView;
    }

    /**
     * Fills a circle row from item.interest. getImage supplies the image URL, cover the
     * description text, location a created-or-joined flag, tags the tag texts, and pictures the
     * matching tag style keys.
     */
    private View bindQuanziItem(View convertView, SearchItem item) {
        QuanziHolder holder = (QuanziHolder) convertView.getTag();
        Wanquan interest = item.interest;
        String id = interest.getImage();
        String name = interest.getName();
        String desc = interest.cover;
        String extra = interest.location;
        String tag1 = "";
        String tag2 = "";
        String tag3 = "";
        List<String> tags = null;
        List<String> tagStyles = null;

        String style1, style2, style3;
        tags = interest.tags;
        tagStyles = interest.pictures;
        // Style keys are read at indexes 0 to 2 unconditionally, so pictures must hold at least
        // three entries even when there are fewer tags.
        style1 = tagStyles.get(0);
        style2 = tagStyles.get(1);
        style3 = tagStyles.get(2);

        // Only the first three tags are used. A one-tag list leaves tag2 and tag3 empty, so those
        // slots stay hidden.
        if (tags != null && tags.size() > 0) {
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    tag1 = tags.get(i);
                } else if (i == 1) {
                    tag2 = tags.get(i);
                } else if (i == 2) {
                    tag3 = tags.get(i);
                }
            }
        }

        holder.divider.setVisibility(View.GONE);
        // Without an image URL, the view tag and drawable are cleared before the placeholder
        // background is set, so a recycled view does not keep the previous circle's image.
        if (!TextUtils.isEmpty(id)) {
            avatarLoader.loadImage(id, holder.circleImage);
        } else {
            holder.circleImage.setTag(null);
            holder.circleImage.setImageDrawable(null);
            holder.circleImage.setBackgroundResource(R.drawable.head_male_nan);
        }

        holder.circleType.setVisibility(View.GONE);
        // A non-empty location shows the type label. The value "1" selects the first text and any
        // other value selects the second.
        if (!TextUtils.isEmpty(extra)) {
            holder.circleType.setVisibility(View.VISIBLE);
            if ("1".equals(extra)) {
                holder.circleType.setText("我创建的圈子");
            } else {
                holder.circleType.setText("我加入的圈子");
            }
        }

        holder.circleName.setText(name);
        holder.circleDesc.setText(desc);
        // All tag slots are hidden first and shown only when their text is non-empty, so recycled
        // rows lose stale tags.
        holder.tagOne.setVisibility(View.GONE);
        holder.tagTwo.setVisibility(View.GONE);
        holder.tagThree.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(tag1)) {
            holder.tagOne.setBackgroundResource(TagColorUtil.getTagBackground(style1));
            holder.tagOne.setVisibility(View.VISIBLE);
            holder.tagOne.setText(tag1);
        }

        if (!TextUtils.isEmpty(tag2)) {
            holder.tagTwo.setBackgroundResource(TagColorUtil.getTagBackground(style2));
            holder.tagTwo.setVisibility(View.VISIBLE);
            holder.tagTwo.setText(tag2);
        }

        if (!TextUtils.isEmpty(tag3)) {
            holder.tagThree.setBackgroundResource(TagColorUtil.getTagBackground(style3));
            holder.tagThree.setVisibility(View.VISIBLE);
            holder.tagThree.setText(tag3);
        }
        return convertView;
    }

    /**
     * Only types 2, 3, 4 and 8 act on a row tap; header, empty and spacer rows are ignored here.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        // the list has one header row before the adapter items
        int index = position - 1;
        // A tap at position 0 gives index -1, which the backing list rejects with
        // IndexOutOfBoundsException.
        SearchItem item = getItemAt(index);
        int type = item.type;
        if (type == 2) {
            User user = item.user;
            // The cast to Activity holds because the constructor already required a
            // FragmentActivity.
            UserUtil.openOtherUser((Activity) context, user);
        } else if (type == 3) {
            HuodongList huodong = item.activity;
            String id_ = huodong.id;
            Intent intent = new Intent();
            intent.setClass(context, HuoDongDetailActivity.class);
            // The detail screen receives only the activity id, under the huodong_id key.
            intent.putExtra("huodong_id",
                    id_);
            context.startActivity(intent);
        } else if (type == 4) {
            // Text rows report their title; with no listener set, the tap is ignored.
            if (textClickListener != null) {
                String text = item.title;
                textClickListener.onTextClick(text);
            }
        } else if (type == 8) {
            Wanquan interest = item.interest;
            // The circle id comes from getId, and qrCode is passed under quanzi_user_id.
            String userId = interest.getId();
            Intent intent = new Intent(context, QuanZiHomeActivity2.class);
            intent.putExtra("quanzi_id", userId);
            intent.putExtra("quanzi_user_id",
                    interest.qrCode);
            context.startActivity(intent);
        }
    }
}
