/*
 * Feeds a ListView whose rows come in many kinds, picked per row by each HomeItem's view type;
 * getView inflates a layout for that kind, keeps its child views in a holder tag, then fills them
 * from the item. Some rows host nested pagers or horizontal RecyclerViews, using adapters that
 * this class creates and keeps in fields. The header row auto-advances its pager through one
 * shared Handler, which is stored on the row view as a tag; onMovedToScrapHeap uses that tag to
 * cancel pending switches when the row is recycled. Clicks on panel views come back to onClick,
 * which either runs a home action or opens YewanActivity.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.activity.huodong.YewanActivity;
import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.home.HomeBannerAdapter;
import com.zallalin.wanwan.adapter.home.HomeItemAdapter;
import com.zallalin.wanwan.adapter.home.UserListAdapter;
import com.zallalin.wanwan.bean.Action;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.JingxuanContent;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.HomeActionUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.AutoMessageViewPager;
import com.zallalin.wanwan.view.PagerPointView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the list's item-click, recycler and view-click listener, so one instance serves the
 * adapter, the scrap-heap callback and the panel buttons.
 */
public class TabShopAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AbsListView.RecyclerListener,
        View.OnClickListener {

    /**
     * Stays null until setItems or appendItems runs; getCount reports 0 while it is null, so no
     * other accessor is reached before then.
     */
    private List<HomeItem> items;

    private LayoutInflater inflater;

    Context context;

    /**
     * Ten dp converted to pixels, used as the gap on each side of a card.
     */
    private float horizontalPadding;

    /**
     * Card width in pixels: the screen width minus the padding on both sides; every card row
     * scales its height against this value.
     */
    private float contentWidth;

    /**
     * Header height used when the first banner item gives no usable size.
     */
    private int defaultHeight;

    private ImageLoader thumbLoader;

    private ImageLoader imageLoader;

    /**
     * One Handler for the whole adapter, passed to every header row through a view tag, so
     * cancelling it stops switches posted by any header.
     */
    private Handler handler;

    /**
     * Created on the first header bind and reused for every later header, with its items replaced
     * each time.
     */
    private HomeAdvertAdapter advertAdapter;

    /**
     * Created and attached on the first type 3 bind only; later binds just reuse the field.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Like the layout manager above, built once and then refilled from each row's enter list.
     */
    private HomeItemAdapter topicAdapter;

    /**
     * Built on the first type 14 bind and refilled with the row's wanyou list on each bind.
     */
    private UserListAdapter playerAdapter;

    /**
     * When non-empty, type 17 rows drop the summary prefix from their description.
     */
    private String filterText;

    private ImageLoader iconLoader;

    /**
     * The context must be a FragmentActivity, because it is cast to one for each loader; later
     * binds and clicks also cast it to Activity.
     */
    public TabShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoaderManager.getInstance()
                .getWideLoader((FragmentActivity) context);
        thumbLoader = ImageLoaderManager.getInstance()
                .getListLoader((FragmentActivity) context);
        iconLoader = ImageLoaderManager.getInstance()
                .getThumbLoader((FragmentActivity) context);
        // Each loader shows its own placeholder drawable while an image is still loading.
        imageLoader.setLoadingImage(2130837619);
        thumbLoader.setLoadingImage(2130837621);
        iconLoader.setLoadingImage(2130838551);

        horizontalPadding = CommonUtil.dpToPx(this.context, 10.0F);
        // For a 1080 px wide screen at density 3, the padding is 30 px, so contentWidth = 1080 -
        // 60 = 1020 px.
        contentWidth = CommonUtil.getScreenWidth(context) - horizontalPadding * 2.0F;
        defaultHeight = CommonUtil.dpToPx(this.context, 200.0F);

        handler = new Handler();
    }

    /**
     * Only stored here; it takes effect when type 17 rows are next bound, since this call does not
     * notify the list.
     */
    public final void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    /**
     * Copies the given entries into the adapter's own list instead of keeping the caller's list,
     * so later changes to that list do not show up. A null argument makes addAll throw
     * NullPointerException.
     */
    public final void setItems(List<HomeItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<HomeItem>();
        }
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Same behaviour as appendItems; kept as a second entry point.
     */
    public final void addItems(List<HomeItem> items) {
        appendItems(items);
    }

    /**
     * Adds after the current entries and refreshes the list; if no list exists yet, it creates one
     * first.
     */
    public final void appendItems(List<HomeItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<HomeItem>();
        }
        this.items.addAll(items);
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
     * The position serves as the id, so ids are not stable when entries are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The value must lie in 0..19 to fit getViewTypeCount; the ListView relies on it to hand back
     * only recycled views of the same kind.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Works in two passes: it inflates and tags a holder only when there is no recycled view, then
     * binds the current item into whichever holder the tag holds. Because the ListView recycles
     * per view type, the casts of getTag in the bind pass match the holders built here.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A type that matches no branch leaves convertView null, and that null is what the method
        // returns.
        if (convertView == null) {
            if (type == 5) {
                CardViewHolder holder = new CardViewHolder();
                convertView = inflater.inflate(2130903373, null);
                holder.layout = (RelativeLayout) convertView.findViewById(2131100872);
                holder.textView = (TextView) convertView.findViewById(2131100873);
                holder.imageView = (ImageView) convertView.findViewById(2131099810);
                holder.divider = convertView.findViewById(2131100871);
                convertView.setTag(holder);
            } else if (type == 0) {
                TabShopHeaderHolder holder = new TabShopHeaderHolder();
                convertView = inflater.inflate(2130903467, null);
                holder.container = (RelativeLayout) convertView.findViewById(2131100033);
                holder.viewPager = (AutoMessageViewPager) convertView
                        .findViewById(2131101006);
                holder.pointView = (PagerPointView) convertView
                        .findViewById(2131101007);
                convertView.setTag(holder);
                // The handler driving the auto-scroll is kept on the view so it can be stopped when recycled
                convertView.setTag(2130903467, handler);
            } else if (type == 6) {
                DetailCardViewHolder holder = new DetailCardViewHolder();
                convertView = inflater.inflate(2130903372, null);
                holder.layout = (RelativeLayout) convertView.findViewById(2131100872);
                holder.imageView = (ImageView) convertView.findViewById(2131099810);
                holder.textView = (TextView) convertView.findViewById(2131100873);
                holder.subtextView = (TextView) convertView.findViewById(2131099889);
                holder.priceView = (TextView) convertView.findViewById(2131100870);
                holder.bottomDivider = convertView.findViewById(2131100871);
                holder.topDivider = convertView.findViewById(2131100875);
                convertView.setTag(holder);
            } else if (type == 2) {
                TransactionInfoHolder holder = new TransactionInfoHolder();
                convertView = inflater.inflate(2130903442, null);
                holder.nameText = (TextView) convertView.findViewById(2131100386);
                holder.timeText = (TextView) convertView.findViewById(2131100963);
                holder.amountText = (TextView) convertView.findViewById(2131100964);
                holder.avatarImage = (ImageView) convertView.findViewById(2131099810);
                convertView.setTag(holder);
            } else if (type == 3) {
                TabShopRecyclerHolder holder = new TabShopRecyclerHolder();
                convertView = inflater.inflate(2130903443, null);
                holder.recyclerView = (RecyclerView) convertView.findViewById(2131099881);
                convertView.setTag(holder);
            } else if (type == 4 || type == 1) {
                TitleHolder holder = new TitleHolder();
                convertView = inflater.inflate(2130903434, null);
                holder.titleText = (TextView) convertView.findViewById(2131099889);
                holder.container = convertView.findViewById(2131100871);
                convertView.setTag(holder);
            } else if (type == 7) {
                LinearRowsHolder holder = new LinearRowsHolder();
                convertView = inflater.inflate(2130903552, null);
                holder.icon = (ImageView) convertView.findViewById(2131101252);
                holder.rowOne = (LinearLayout) convertView.findViewById(2131101251);
                holder.rowTwo = (LinearLayout) convertView.findViewById(2131101253);
                holder.rowThree = (LinearLayout) convertView.findViewById(2131101254);
                holder.rowFour = (LinearLayout) convertView.findViewById(2131101255);
                convertView.setTag(holder);
            } else if (type == 8) {
                DetailPanelsHolder holder = new DetailPanelsHolder();
                convertView = inflater.inflate(2130903440, null);
                holder.panelOne = convertView.findViewById(2131100948);
                holder.panelTwo = convertView.findViewById(2131100949);
                holder.panelThree = convertView.findViewById(2131100950);
                holder.panelFour = convertView.findViewById(2131100951);
                
                holder.iconOne = (ImageView) convertView.findViewById(2131100368);
                holder.iconTwo = (ImageView) convertView.findViewById(2131100369);
                holder.iconThree = (ImageView) convertView.findViewById(2131100370);
                holder.iconFour = (ImageView) convertView.findViewById(2131100701);
                
                holder.labelOne = (TextView) convertView.findViewById(2131099983);
                holder.labelTwo = (TextView) convertView.findViewById(2131099985);
                holder.labelThree = (TextView) convertView.findViewById(2131099987);
                holder.labelFour = (TextView) convertView.findViewById(2131099989);
                convertView.setTag(holder);
            } else if (type == 9) {
                DividerViewHolder holder = new DividerViewHolder();
                convertView = inflater.inflate(R.layout.list_item_tab_shop_divider, null);
                holder.topView = convertView.findViewById(R.id.tab_shop_divider_top);
                holder.bottomView = convertView.findViewById(R.id.tab_shop_divider_bottom);
                convertView.setTag(holder);
            } else if (type == 10) {
                ShopItemViewHolder holder = new ShopItemViewHolder();
                convertView = inflater.inflate(R.layout.list_item_tab_shop_bar, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.tab_shop_bar_icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.tab_shop_bar_distance);
                holder.priceView = (TextView) convertView.findViewById(R.id.tab_shop_bar_name);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.tab_shop_bar_long_name);
                holder.leftImageView = (ImageView) convertView.findViewById(R.id.tab_shop_bar_order);
                holder.badgeView = (ImageView) convertView.findViewById(R.id.tab_shop_bar_ours);
                holder.rightImageView = (ImageView) convertView.findViewById(R.id.tab_shop_bar_hui);
                holder.tagView = (TextView) convertView.findViewById(R.id.tab_shop_bar_live);
                convertView.setTag(holder);
            } else if (type == 11
                    || type == 12
                    || type == 15
                    || type == 18) {
                // Types 11, 12, 15 and 18 all use this one label layout; only the label text
                // differs in the bind pass.
                LabelHolder holder = new LabelHolder();
                convertView = inflater.inflate(2130903435, null);
                holder.labelText = (TextView) convertView.findViewById(2131099943);
                convertView.setTag(holder);
            } else if (type == 13) {
                RecyclerHolder holder = new RecyclerHolder();
                convertView = inflater.inflate(2130903441, null);
                holder.recyclerView = (RecyclerView) convertView.findViewById(2131100962);
                convertView.setTag(holder);
            } else if (type == 14) {
                RecyclerViewHolder holder = new RecyclerViewHolder();
                convertView = inflater.inflate(2130903439, null);
                holder.recyclerView = (RecyclerView) convertView.findViewById(2131099881);
                convertView.setTag(holder);
            } else if (type == 16) {
                ItemPanelsHolder holder = new ItemPanelsHolder();
                convertView = inflater.inflate(2130903606, null);
                holder.itemOne = convertView.findViewById(2131101349);
                holder.itemTwo = convertView.findViewById(2131101350);
                holder.itemThree = convertView.findViewById(2131101351);
                holder.itemFour = convertView.findViewById(2131101352);
                holder.itemFive = convertView.findViewById(2131101353);
                convertView.setTag(holder);
            } else if (type == 17) {
                MediaCardHolder holder = new MediaCardHolder();
                convertView = inflater.inflate(2130903376, null);

                holder.coverImage = (ImageView) convertView.findViewById(2131099810);
                holder.thumbImage = (ImageView) convertView.findViewById(2131100718);

                holder.iconImage = (ImageView) convertView.findViewById(2131100877);
                holder.titleText = (TextView) convertView.findViewById(2131100129);
                holder.authorText = (TextView) convertView.findViewById(2131099943);
                holder.dateText = (TextView) convertView.findViewById(2131100878);
                holder.countText = (TextView) convertView.findViewById(2131100153);
                convertView.setTag(holder);
            } else if (type == 19) {
                UserProfileHolder holder = new UserProfileHolder();
                convertView = inflater.inflate(2130903374, null);
                holder.avatarImage = (ImageView) convertView.findViewById(2131099810);
                holder.badgeImage = (ImageView) convertView.findViewById(2131100023);
                holder.nameText = (TextView) convertView.findViewById(2131099943);
                holder.ageText = (TextView) convertView.findViewById(2131100263);
                holder.heightText = (TextView) convertView.findViewById(2131100265);
                holder.heightText = (TextView) convertView.findViewById(2131100265);
                holder.cityText = (TextView) convertView.findViewById(2131099949);
                holder.jobText = (TextView) convertView.findViewById(2131100153);
                holder.summaryText = (TextView) convertView.findViewById(2131100290);
                convertView.setTag(holder);
            }
        }

        // Throws for an index outside the list; there is no bounds check in getItemAt.
        HomeItem item = getItemAt(position);

        // A null entry keeps whatever the recycled view last showed.
        if (item != null) {
            if (type == 0) {
                TabShopHeaderHolder holder = (TabShopHeaderHolder) convertView.getTag();
                List<HomeItem> list = item.getItemList();
                // The banner list must hold at least one entry; the first one sets the aspect
                // ratio of the whole header.
                HomeItem tempItem = list.get(0);
                float width = tempItem.getWidth();
                float height = tempItem.getHeight();
                // contentWidth plus both paddings equals the screen width. A first item of 750x300
                // on a 1080 px screen gives 300 * 1080 / 750 = 432 px.
                float resultHeight = height * ((contentWidth + horizontalPadding * 2.0F) / width);

                ViewGroup.LayoutParams params = holder.container
                        .getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // A result that is zero, negative or infinite (a first item of width 0) falls back
                // to the 200dp default height.
                params.height = (int) (resultHeight <= 0.0F || Float.isInfinite(resultHeight)
                        ? defaultHeight : resultHeight);
                holder.container.setLayoutParams(params);
                // Shared across binds, so setItems below replaces the pages each time the header
                // is rebound.
                if (advertAdapter == null) {
                    advertAdapter = new HomeAdvertAdapter(context);
                }
                advertAdapter.setItems(list);
                holder.viewPager.setAdapter(advertAdapter);
                // Setting the limit to the page count keeps every page alive, so auto-switching
                // never rebuilds pages.
                holder.viewPager.setOffscreenPageLimit(list.size());
                holder.pointView.setCount(list.size());
                // With one page there is nothing to switch to, so the indicator is hidden and no
                // switch is scheduled.
                if (list.size() == 1) {
                    holder.pointView.setVisibility(View.INVISIBLE);
                } else {
                    holder.pointView.setVisibility(View.VISIBLE);
                    // The tag is set only when this adapter inflated the header, so a recycled
                    // header still carries it.
                    Object tag = convertView.getTag(2130903467);
                    if (tag != null) {
                        Handler handler = (Handler) tag;
                        // The last listener is kept as a tag on the pager; removing it before
                        // adding a new one stops each rebind from stacking another listener.
                        Object oldListener = holder.viewPager.getTag(2131101006);
                        if (oldListener != null) {
                            holder.viewPager.removeOnPageChangeListener((TabShopPageChangeListener) oldListener);
                        }
                        TabShopPageChangeListener pageListener = new TabShopPageChangeListener(this, holder, handler);
                        holder.viewPager.setTag(2131101006, pageListener);
                        holder.viewPager.addOnPageChangeListener(pageListener);
                        holder.pointView.setSelectedIndex(0);
                        // Schedules the first switch 4000 ms later on the shared handler;
                        // onMovedToScrapHeap removes it if the row is scrapped first.
                        handler.postDelayed(new TabShopSwitchRunnable(this, holder), 4000L);
                    }
                }
            } else if (type == 5) {
                CardViewHolder holder = (CardViewHolder) convertView.getTag();
                // Only the row at position 0 shows the divider.
                if (position == 0) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }

                float width = item.getWidth();
                float height = item.getHeight();

                // A missing width falls back to contentWidth and a missing height to 100 dp, so a
                // zero size yields a 100 dp tall card.
                width = width == 0 ? contentWidth : width;
                height = height == 0 ? CommonUtil.dpToPx(context, 100.0F) : height;
                // Scales the source size to the card width: 640x320 with contentWidth 1020 gives
                // 320 * 1020 / 640 = 510 px.
                float cardHeight = height * contentWidth / width;
                ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
                params.height = (int) cardHeight;
                params.width = (int) contentWidth;
                holder.layout.setLayoutParams(params);

                if (TextUtils.isEmpty(item.getLabels())) {
                    holder.textView.setVisibility(View.GONE);
                } else {
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.textView.setText(item.getLabels());
                }

                String url = item.getImage();
                // An empty URL shows a fixed placeholder instead of starting a load.
                if (TextUtils.isEmpty(url)) {
                    holder.imageView.setImageResource(2130838229);
                } else {
                    imageLoader.loadImage(url, holder.imageView);
                }

            } else if (type == 6) {
                DetailCardViewHolder holder = (DetailCardViewHolder) convertView.getTag();
                if (position == 0) {
                    holder.bottomDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomDivider.setVisibility(View.GONE);
                }
                // Only the first two entries of the parsed array are read, as width and height;
                // zeros take the same fallbacks as type 5.
                int[] propic = CommonUtil.parseSize(item.getPropic());

                float width = propic[0];
                float height = propic[1];
                width = width == 0 ? contentWidth : width;
                height = height == 0 ? CommonUtil.dpToPx(context, 100.0F) : height;
                float cardHeight = height * contentWidth / width;
                ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
                params.height = (int) cardHeight;
                params.width = (int) contentWidth;
                holder.layout.setLayoutParams(params);

                holder.subtextView.setText(item.getTitle());
                holder.priceView.setText(item.getDeadline());
                if (TextUtils.isEmpty(item.getLabels())) {
                    holder.textView.setVisibility(View.GONE);
                } else {
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.textView.setText(item.getLabels());
                }

                String url = item.getPropic();
                if (TextUtils.isEmpty(url)) {
                    holder.imageView.setImageResource(2130838229);
                } else {
                    imageLoader.loadImage(url, holder.imageView);
                }
                // Only a mark flag of "1" shows the top divider; any other value, null included,
                // leaves its space as INVISIBLE.
                if ("1".equals(item.getMarkFlag())) {
                    holder.topDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.topDivider.setVisibility(View.INVISIBLE);
                }

            } else if (type == 2) {
                TransactionInfoHolder holder = (TransactionInfoHolder) convertView.getTag();
                holder.nameText.setText(item.getTitle());
                // The view count goes into timeText and the comment count into amountText, as the
                // holder fields are named.
                holder.timeText.setText(item.getViewCount());
                holder.amountText.setText(item.getCommentCount());
                String url = item.getImage();

                // Unlike the card rows, this passes the URL to thumbLoader even when it is empty.
                thumbLoader.loadImage(url, holder.avatarImage);

            } else if (type == 3) {
                TabShopRecyclerHolder holder = (TabShopRecyclerHolder) convertView.getTag();
                // Only the recycler bound when the field is still null gets a layout manager and
                // fixed-size flag.
                if (linearLayoutManager == null) {
                    linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.recyclerView.setHasFixedSize(true);
                    holder.recyclerView.setLayoutManager(linearLayoutManager);
                }
                if (topicAdapter == null) {
                    topicAdapter = new HomeItemAdapter((Activity) context);
                    holder.recyclerView.setAdapter(topicAdapter);
                }

                // The enter list is pushed into the shared topic adapter on every bind.
                topicAdapter.setItems(item.getEnterList());

            } else if (type == 1 || type == 4) {
                TitleHolder holder = (TitleHolder) convertView.getTag();
                // Each title kind sets its own text and shows or hides the container.
                if (type == 1) {
                    holder.titleText.setText("今晚推荐");
                    holder.container.setVisibility(View.VISIBLE);
                } else if (type == 4) {
                    holder.titleText.setText("哪里好玩");
                    holder.container.setVisibility(View.GONE);
                }
                // After the text is set, the whole row is hidden on every bind.
                convertView.setVisibility(View.GONE);
            } else if (type == 7) {
                LinearRowsHolder holder = (LinearRowsHolder) convertView.getTag();
                // All four rows route to onClick, which acts only on the ids listed in its switch.
                holder.rowOne.setOnClickListener(this);
                holder.rowTwo.setOnClickListener(this);
                holder.rowThree.setOnClickListener(this);
                holder.rowFour.setOnClickListener(this);
            } else if (type == 8) {
                DetailPanelsHolder holder = (DetailPanelsHolder) convertView.getTag();
                ImageView[] imageArray = new ImageView[]{holder.iconOne, holder.iconTwo,
                        holder.iconThree, holder.iconFour};
                
                TextView[] textArray = new TextView[]{
                        holder.labelOne, holder.labelTwo, holder.labelThree, holder.labelFour};
                
                View[] layoutArray = new View[]{holder.panelOne, holder.panelTwo, holder.panelThree, holder.panelFour};
                
                // Fills up to four panels from the enter list; panels beyond the list size are
                // hidden. For example, a list of 2 shows panels 0 and 1 and hides 2 and 3.
                for (int i = 0; i < 4; i++) {
                    if (i < item.getEnterList().size()) {
                        layoutArray[i].setVisibility(View.VISIBLE);
                        HomeItem listItem = item.getEnterList().get(i);
                        String url = listItem.getImage();
                        if (TextUtils.isEmpty(url)) {
                            imageArray[i].setImageResource(2130837621);
                        } else {
                            thumbLoader.loadImage(url, imageArray[i]);
                        }
                        textArray[i].setText(listItem.getTitle());
                        // onClick maps these panel ids to openActionAt(0..3), which reads the
                        // enter list of the item at index 2.
                        layoutArray[i].setOnClickListener(this);
                    } else {
                        layoutArray[i].setVisibility(View.GONE);
                    }
                }
                
            } else if (type == 9) {
                DividerViewHolder holder = (DividerViewHolder) convertView.getTag();
                // Both views pass their clicks to onClick.
                holder.bottomView.setOnClickListener(this);
                holder.topView.setOnClickListener(this);
            } else if (type == 10) {
                ShopItemViewHolder holder = (ShopItemViewHolder) convertView.getTag();
                // Type 10 rows must carry bar content, because its fields are read without a null
                // check.
                JingxuanContent content = item.getBarContent();
                String pict = content.getPict();
                String distanceString = content.getDistance();
                String name = content.getName();
                String longname = content.getLongName();
                String typeOrder = content.getTypeOrder();

                // The distance string must parse as an integer. It is divided by 1000, so "1250"
                // becomes 1.25.
                float distance = Integer.parseInt(distanceString) / 1000f;

                BigDecimal bd = new BigDecimal(distance);
                // Rounds to one decimal, half up, so 1.25 becomes 1.3 and the row shows "1.3" with
                // the unit suffix.
                bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                distance = (float) bd.doubleValue();
                if (!TextUtils.isEmpty(pict)) {
                    thumbLoader.loadImage(pict, holder.iconView);
                } else {
                    holder.iconView.setImageResource(2130837620);
                }

                // Any value above 100 after rounding gets one fixed label instead of a number.
                if (distance > 100) {
                    holder.titleView.setText(">100千米");
                } else {
                    holder.titleView.setText(distance + "千米");
                }
                holder.priceView.setText(name);
                holder.subtitleView.setText(longname);
                // The left image shows only when typeOrder is "0"; the three flags below show
                // their views only for "1".
                if ("0".equals(typeOrder)) {
                    holder.leftImageView.setVisibility(View.VISIBLE);
                } else {
                    holder.leftImageView.setVisibility(View.GONE);
                }

                if ("1".equals(content.getIsour())) {
                    holder.badgeView.setVisibility(View.VISIBLE);
                } else {
                    holder.badgeView.setVisibility(View.GONE);
                }

                if ("1".equals(content.getHui())) {
                    holder.rightImageView.setVisibility(View.VISIBLE);
                } else {
                    holder.rightImageView.setVisibility(View.GONE);
                }

                if ("1".equals(content.getIsLive())) {
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }

                // Sets a fresh listener on each bind, replacing the one from the row's last use.
                convertView.setOnClickListener(new JingxuanItemClickListener(this, content));

            } else if (type == 11
                    || type == 12
                    || type == 15
                    || type == 18) {
                LabelHolder holder = (LabelHolder) convertView.getTag();
                if (type == 11) {
                    holder.labelText.setText("玩乐主题");
                } else if (type == 12) {
                    holder.labelText.setText("热门酒吧");
                } else if (type == 15) {
                    holder.labelText.setText("玩友推荐");
                } else if (type == 18) {
                    holder.labelText.setText("夜玩精选");
                }
                // The row's type goes to the listener, so one listener class can serve all four
                // label kinds.
                holder.labelText.setOnClickListener(new HomeEnterClickListener(this, type));
            } else if (type == 13) {
                RecyclerHolder holder = (RecyclerHolder) convertView.getTag();
                // A new layout manager and banner adapter are made on every bind, so nothing
                // carries over from the view's last use.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recyclerView.setLayoutManager(layoutManager);
                holder.recyclerView.setHasFixedSize(true);
                HomeBannerAdapter bannerAdapter = new HomeBannerAdapter((Activity) context);
                holder.recyclerView.setAdapter(bannerAdapter);
                if (item.getThemeList() != null) {
                    bannerAdapter.setItems(item.getThemeList());
                    LinearLayoutManager tempManager = (LinearLayoutManager) holder.recyclerView
                            .getLayoutManager();
                    // Centres a 260 dp wide page: on a 1080 px screen at density 3, (1080 - 780) /
                    // 2 = 150 px.
                    int padding = (CommonUtil.getScreenWidth(context) - CommonUtil.dpToPx(context, 260.0F)) / 2;
                    // Uses integer division: 5 themes give 5 / 2 * 100 - 1 = 199 as the start
                    // position, with the offset computed above.
                    tempManager.scrollToPositionWithOffset(item.getThemeList().size() / 2 * 100 - 1, padding);
                }
            } else if (type == 14) {
                RecyclerViewHolder holder = (RecyclerViewHolder) convertView.getTag();
                // Creates the layout manager only once per recycler view; a recycled row keeps the
                // one it already has.
                if (holder.recyclerView.getLayoutManager() == null) {
                    LinearLayoutManager playerLayoutManager = new LinearLayoutManager(context);
                    playerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.recyclerView.setHasFixedSize(true);
                    holder.recyclerView.setLayoutManager(playerLayoutManager);
                }
                // Only the recycler bound first gets the shared adapter attached; later binds
                // refill it.
                if (playerAdapter == null) {
                    playerAdapter = new UserListAdapter((Activity) context);
                    holder.recyclerView.setAdapter(playerAdapter);
                }

                playerAdapter.setUsers(item.getWanyouList());
            } else if (type == 16) {
                ItemPanelsHolder holder = (ItemPanelsHolder) convertView.getTag();
                // onClick maps these five ids to openYewanActivity(0..4).
                holder.itemOne.setOnClickListener(this);
                holder.itemTwo.setOnClickListener(this);
                holder.itemThree.setOnClickListener(this);
                holder.itemFour.setOnClickListener(this);
                holder.itemFive.setOnClickListener(this);
            } else if (type == 17) {
                MediaCardHolder holder = (MediaCardHolder) convertView.getTag();
                // The item must carry a huodongList, and its labels list must hold at least two
                // entries, because get(0) and get(1) are read without checks.
                HuodongList entity = item.huodongList;
                String id = entity.id;
                String comment = entity.pattern;
                String picUrl = entity.coverPic;
                String faceUrl = entity.userPic;
                String city = entity.type;
                String distance = String.valueOf(entity.distance);
                String time = entity.drStr;
                String summary = entity.typeTitle;
                List<String> labels = entity.labels;
                String label = labels.get(0);
                String dist = labels.get(1);
                String num = entity.num;

                String timeStr = entity.title;

                // Only non-empty parts get the " · " prefix, so empty parts add nothing to desc.
                if (!TextUtils.isEmpty(label)) {
                    label = " · " + label;
                }
                if (!TextUtils.isEmpty(dist)) {
                    dist = " · " + dist;
                }
                if (!TextUtils.isEmpty(num)) {
                    num = " · " + num;
                }

                String desc = summary + label + dist + num;

                if (!TextUtils.isEmpty(filterText)) {
                    // With a filter set, cuts the summary and the first 3-character separator. For
                    // summary "AB" and label "x" the text "AB · x · y" becomes "x · y"; Math.min
                    // keeps the start within the string.
                    desc = desc.substring(Math.min(summary.length() + 3, desc.length()), desc.length());
                }
                holder.countText.setText(desc);

                // The type codes "1" through "6" each choose an icon; any other value clears the
                // image.
                if ("1".equals(city)) {
                    holder.iconImage.setImageResource(2130838091);
                } else if ("2".equals(city)) {
                    holder.iconImage.setImageResource(2130838066);
                } else if ("3".equals(city)) {
                    holder.iconImage.setImageResource(2130837953);
                } else if ("4".equals(city)) {
                    holder.iconImage.setImageResource(2130837955);
                } else if ("5".equals(city)) {
                    holder.iconImage.setImageResource(2130838090);
                } else if ("6".equals(city)) {
                    holder.iconImage.setImageResource(2130838065);
                } else {
                    holder.iconImage.setImageBitmap(null);
                }

                // The cover goes through the wide loader and the avatar through the icon loader's
                // loadIcon.
                imageLoader.loadImage(picUrl, holder.coverImage);
                iconLoader.loadIcon(faceUrl, holder.thumbImage);
                holder.authorText.setText(distance);

                // Without a time string the date view is hidden, and its left drawable is not
                // touched.
                if (TextUtils.isEmpty(time)) {
                    holder.dateText.setVisibility(View.GONE);
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.dateText.setText(time);
                    // A pattern of "0" chooses one left drawable; every other value, null
                    // included, chooses the other.
                    if ("0".equals(comment)) {
                        Drawable drawable = context.getResources().getDrawable(2130838194);
                        // setCompoundDrawables draws only within the drawable's own bounds, so the
                        // bounds are set to its minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        holder.dateText.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        Drawable drawable = context.getResources().getDrawable(2130838193);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        holder.dateText.setCompoundDrawables(drawable, null, null, null);
                    }
                }

                holder.titleText.setText(timeStr);

                // The activity id goes to the listener, which replaces the one from any earlier
                // bind.
                convertView.setOnClickListener(new HuoDongClickListener(this, id));

            } else if (type == 19) {
                // The view returned by the helper is the same view, so it is not reassigned.
                bindWanquanView(convertView, item);
            }

        }

        return convertView;
    }

    /**
     * Fills a type 19 row from item.wanquan, which must be non-null, and returns the same layout
     * it was given.
     */
    private View bindWanquanView(View layout, HomeItem item) {

        UserProfileHolder wanquanHolder = (UserProfileHolder) layout.getTag();
        Wanquan wanquan = item.wanquan;

        String faceUrl = wanquan.coverPic;
        String pictUrl = wanquan.getImage();
        String name = wanquan.getName();
        String summary = wanquan.signature;
        String id = wanquan.getId();
        String distance = String.valueOf(wanquan.memberCount);
        List<String> labels = wanquan.amusements;
        String labelsString = "";
        int size = 0;
        // Joins the amusement labels with " · ": ["a", "b", "c"] gives "a · b · c". A null or
        // empty list leaves the text empty.
        if (labels != null && (size = labels.size()) > 0) {
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    labelsString = labels.get(i);
                } else {
                    labelsString += " · " + labels.get(i);
                }
            }
        }

        // An empty cover URL shows a fixed placeholder instead of loading.
        if (!TextUtils.isEmpty(faceUrl)) {
            imageLoader.loadImage(faceUrl, wanquanHolder.avatarImage);
        } else {
            wanquanHolder.avatarImage
                    .setImageResource(2130838337);
        }

        if (!TextUtils.isEmpty(pictUrl)) {
            thumbLoader.loadIcon(pictUrl, wanquanHolder.badgeImage);
        } else {
            wanquanHolder.badgeImage
                    .setImageResource(2130837928);
        }

        wanquanHolder.nameText.setText(name);
        wanquanHolder.ageText.setText(summary);
        // The id and member count are shown with fixed prefixes; a null id becomes the text "null"
        // after the prefix.
        wanquanHolder.heightText.setText("ID:" + id);
        wanquanHolder.cityText.setText("成员:" + distance);
        wanquanHolder.jobText.setText(labelsString);

        // Hidden by default, then shown only when isInCoterie is empty or "0".
        wanquanHolder.summaryText.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(wanquan.isInCoterie) || "0".equals(wanquan.isInCoterie)) {
            wanquanHolder.summaryText.setVisibility(View.VISIBLE);
        }

        // The click listener gets both the id and the whole wanquan object.
        layout.setOnClickListener(new QuanZiClickListener(this, id, wanquan));

        return layout;
    }

    /**
     * Must be greater than the largest type, 19, that getItemViewType can return; view types have
     * to fall in [0, count).
     */
    @Override
    public int getViewTypeCount() {
        return 20;
    }

    /**
     * No bounds or null check: the caller must pass an index within the list.
     */
    private HomeItem getItemAt(int index) {
        return items.get(index);
    }

    /**
     * Views whose ids are not listed here fall to the default branch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131100948:
                openActionAt(0);
                break;
            case 2131100949:
                openActionAt(1);
                break;
            case 2131100950:
                openActionAt(2);
                break;
            case 2131100951:
                openActionAt(3);
                break;
            case 2131101349:
                openYewanActivity(0);
                break;
            case 2131101350:
                openYewanActivity(1);
                break;
            case 2131101351:
                openYewanActivity(2);
                break;
            case 2131101352:
                openYewanActivity(3);
                break;
            case 2131101353:
                openYewanActivity(4);
                break;
            default:
                break;
        }
    }

    /**
     * Expects the entry at list index 2 to be the row whose enter list fills the panels. The
     * action opens only when buildActions returns at least two actions, and only the first two are
     * used.
     */
    private void openActionAt(int position) {
        HomeItem item = items.get(2).getEnterList().get(position);

        if (item != null) {
            List<Action> actions = HomeActionUtil.buildActions(item);
            if (actions != null && actions.size() >= 2) {
                HomeActionUtil.openAction((Activity) context, actions.get(0),
                        actions.get(1));
            }
        }
    }

    /**
     * The int passed in goes to YewanActivity as "extra_type"; FLAG_ACTIVITY_NEW_TASK lets
     * startActivity work from a context that is not an Activity.
     */
    private void openYewanActivity(int what) {
        Intent intent = new Intent();
        intent.setClass(context, YewanActivity.class);
        intent.putExtra("extra_type", what);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Logs the "Home_Content" analytics event under the application context; it does not navigate
     * anywhere.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(context.getApplicationContext(), "Home_Content");
    }

    /**
     * Only header rows carry the handler tag, so other rows pass through unchanged. The handler is
     * shared, so removing all its callbacks and messages cancels pending switches for every
     * header; the pager's adapter is cleared as well.
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        Object tag = view.getTag(2130903467);
        if (tag != null) {
            Handler handler = (Handler) tag;
            handler.removeCallbacksAndMessages(null);
            TabShopHeaderHolder holder = (TabShopHeaderHolder) view.getTag();
            holder.viewPager.setAdapter(null);
        }

    }
}
