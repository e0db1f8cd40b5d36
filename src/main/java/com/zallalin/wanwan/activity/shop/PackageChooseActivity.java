/*
 * Shows one bookable product: its cover and banner, score, price, distance, a row of date tags,
 * the packages and booked users for the selected date, and a link to popularity details. When no
 * date is selected, onResume starts a LoadTask for the default page. When a date is selected and
 * the pause lasted over 30 minutes, it starts a RefreshTask instead. Either way it also starts an
 * OrderThread that queries the wanna state. Results come back through static helpers:
 * bindComboConfig fills the header once, then shows packages and users per date, caching both by
 * date string. Two DateTagAdapters, inline and in a floating bottom bar, get the same tags and
 * share listeners, while static fields keep layout heights computed in onCreate.
 */
package com.zallalin.wanwan.activity.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.map.MapWayActivity;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
import com.zallalin.wanwan.activity.webview.ShareWebviewActivity;
import com.zallalin.wanwan.adapter.shop.ComboDetailAdapter;
import com.zallalin.wanwan.adapter.shop.DateTagAdapter;
import com.zallalin.wanwan.adapter.shop.OnDateTagSelectedListener;
import com.zallalin.wanwan.adapter.shop.DateTagCallback;
import com.zallalin.wanwan.adapter.shop.LinearLayoutForListView;
import com.zallalin.wanwan.adapter.shop.PackageShopAdapter;
import com.zallalin.wanwan.adapter.shop.UserListAdapter;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.shop.BarPopuDetail;
import com.zallalin.wanwan.bean.shop.BarWannaState;
import com.zallalin.wanwan.bean.shop.ComboConfig;
import com.zallalin.wanwan.bean.shop.DateTag;
import com.zallalin.wanwan.bean.shop.PackageShop;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.DateUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.SpannedUtils;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ObservableScrollListener;
import com.zallalin.wanwan.view.ObservableScrollView;
import com.zallalin.wanwan.view.shop.BarImageView;
import com.zallalin.wanwan.view.shop.StartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约套餐页面
 */
public class PackageChooseActivity extends ZallalinFragmentActivity implements View.OnClickListener {

    /**
     * 距离格式
     */
    DecimalFormat priceFormat = new DecimalFormat("#0.0");

    /**
     * Both come from the intent, or from saved state when missing; productName is replaced by the
     * config name once a config with code 1000 arrives.
     */
    String productId, productName;

    /**
     * Static, so these values are shared by all instances and hold whatever the most recently
     * created instance computed in onCreate.
     */
    static int scrollThreshold = 0, titleBarHeight, headerHeight;

    private static int tabHeight;

    /**
     * Both offsets are set back to 0 through the static reset helpers, each of which also returns
     * 0.
     */
    int scrollOffsetX, scrollOffsetY;

    /**
     * Cover height scaled from the screen width plus the title bar height; the header layout is
     * given exactly this height.
     */
    float topHeight;

    int selectedIndex;

    /**
     * 想去状态请求线程
     */
    private OrderThread orderThread;

    /**
     * 已经加载配置
     */
    boolean configLoaded;
    /**
     * 是否有人气详情
     */
    boolean hasDetails;

    /**
     * While this is null or has an empty date, onResume reloads the default page; the user-list
     * click also needs it to build the detail URL.
     */
    DateTag selectedDate;

    /**
     * Set only when a config with code 1000 arrives; until then, map clicks and cover or banner
     * clicks do nothing.
     */
    ComboConfig comboConfig;
    ComboDetailAdapter comboDetailAdapter;

    BarWannaState wannaState;

    /**
     * 刷新任务
     */
    RefreshTask refreshTask;

    /**
     * 加载任务
     */
    private LoadTask loadTask;

    private int footerHeight;

    ImageLoader imageLoader;

    /**
     * onDestroy removes every pending callback and message from this handler and then clears the
     * field.
     */
    Handler handler = new UiHandler(this);

    /**
     * 主界面
     */
    RelativeLayout contentLayout;

    private RelativeLayout headerLayout;

    /**
     * 主滚动视图
     */
    ObservableScrollView scrollView;
    /**
     * 套餐列表
     */
    LinearLayoutForListView shopListView;

    /**
     * 套餐列表适配器
     */
    private PackageShopAdapter shopAdapter;

    /**
     * 套餐详情view
     */
    LinearLayoutForListView detailListView;

    /**
     * banner
     */
    ImageView bannerImage;

    /**
     * Its inner ImageView receives the first image of the config.
     */
    BarImageView coverImage;

    private RelativeLayout mapLayout;

    /**
     * 用户列表布局
     */
    View userLayout;

    /**
     * 用户列表recyclerview
     */
    private RecyclerView userRecyclerView;

    /**
     * Inline date tag row, fed by dateAdapter.
     */
    RecyclerView dateRecyclerView;

    /**
     * Date tag row inside the floating bottom layout, fed by tagAdapter with the same tag list as
     * the inline row.
     */
    RecyclerView tagRecyclerView;

    /**
     * 用户列表adapter
     */
    private UserListAdapter userAdapter;

    DateTagAdapter dateAdapter, tagAdapter;

    /**
     * 浮动日期布局
     */
    LinearLayout bottomLayout;

    private View extraView;

    ImageView errorImage, retryImage;
    TextView errorText;

    /**
     * bindComboConfig makes this and ratingLayout visible once a successful config has been bound.
     */
    View ratingBarLayout;

    View ratingLayout;

    int tagMargin;

    int tagPadding;

    /**
     * 日期栏高度
     */
    private int tagHeight;

    /**
     * Shows the score rather than a price: bindComboConfig writes the integer part at 15dp and the
     * decimals at 12dp.
     */
    TextView priceView;

    /**
     * 价格view
     */
    TextView sellPriceView;

    /**
     * 查看详情
     */
    View detailLink, detailButton;

    /**
     * Both views get the same detail count text.
     */
    TextView tipView, tipShadowView;

    /**
     * distanceView also supplies the distance text passed to the map page; countBadge shows the
     * image count for content type 0.
     */
    TextView distanceView, countBadge;

    StartView ratingView;

    /**
     * wineCountView is given the product name and a maximum width measured in onCreate.
     */
    TextView peopleView, nameView, wineCountView, addressView;

    /**
     * 暂停时间计
     */
    private long pausedTime;

    /**
     * 产品列表缓存
     */
    Map<String, List<PackageShop>> dateShopCache = new HashMap<String, List<PackageShop>>();

    /**
     * 用户列表缓存
     */
    Map<String, List<User>> dateUserCache = new HashMap<String, List<User>>();

    /**
     * 用户预约数
     */
    private TextView userCountView;

    /**
     * 日期tag
     */
    private OnDateTagSelectedListener tagListener = new DateTagSelectListener(this);

    /**
     * 日期tag
     */
    private DateTagCallback dateListener = new DateTagChangeListener(this);

    /**
     * scrollview滑动回调
     */
    private ObservableScrollListener scrollListener = new ScrollListener(this);

    /**
     * 日期列表布局管理
     */
    private LinearLayoutManager dateLayoutManager;

    /**
     * 浮动日期列表布局管理
     */
    private LinearLayoutManager tagLayoutManager;

    /**
     * 想去按钮
     */
    private View favoriteButton;

    ImageView avatarImage;

    TextView favoriteText;

    /**
     * A one-item list whose only PackageShop has type 1.
     */
    static List<PackageShop> createDefaultShopList() {
        return createShopList(1);
    }

    /**
     * 创建只有一个指定类型商品的列表
     */
    private static List<PackageShop> createShopList(int number) {
        // The single item carries nothing but its type; bindComboConfig uses type 2 when a config
        // has no packages.
        List<PackageShop> packageList = new ArrayList<PackageShop>();
        PackageShop shop = new PackageShop();
        shop.setType(number);
        packageList.add(shop);
        return packageList;
    }

    /**
     * Returns null when the cache map has been cleared away by onDestroy and when the date was
     * never cached; a cached entry can itself be null, because bindComboConfig stores the users
     * list as it arrives.
     */
    static List<User> getCachedUsers(PackageChooseActivity activity, String date) {
        return activity.dateUserCache != null && activity.dateUserCache.containsKey(date)
                ? activity.dateUserCache.get(date) : null;
    }

    /**
     * 首次加载时展示套餐配置,之后展示对应日期的商品和用户
     */
    static void bindComboConfig(PackageChooseActivity activity, ComboConfig config, DateTag tag) {
        // The header block runs until one config with code 1000 has been bound; after that
        // configLoaded stays true and later calls go straight to the per-date part. A null or
        // failed config leaves it false, so a later result can still fill the header.
        if (!activity.configLoaded) {
            if (config != null) {
                // Code 1000 is the only success case; any other code shows the error view with the
                // config's message.
                if (config.getCode() == 1000) {
                    activity.comboConfig = config;
                    activity.scrollView.setVisibility(View.VISIBLE);
                    // Ten StepRunnables are posted on the content layout 50 ms apart, at 50, 100,
                    // ... 500 ms, each with its step number from 1 to 10.
                    for (int i = 1; i <= 10; i++) {
                        activity.contentLayout.postDelayed(new StepRunnable(activity, i), i * 50);
                    }
                    activity.configLoaded = true;
                    activity.productName = config.getName();
                    activity.nameView.setText(config.getName());
                    activity.wineCountView.setText(config.getName());
                    activity.addressView.setText(config.getAddress());
                    activity.peopleView.setText(config.getPeopleCount() + "人");
                    StringBuffer buffer = new StringBuffer();
                    double distance = config.getDistance();
                    // Distance is treated as metres and formatted with one decimal: 250 gives
                    // "250.0米", 2345 gives "2.3千米", and anything above 100000 gives ">100千米".
                    if (distance > 100000.0) {
                        buffer.append(">100千米");
                    } else if (distance > 1000.0) {
                        buffer.append(activity.priceFormat.format(distance / 1000.0)).append("千米");
                    } else {
                        buffer.append(activity.priceFormat.format(distance)).append("米");
                    }
                    activity.distanceView.setText(buffer.toString());
                    List<String> images = config.getImages();
                    // Only the first image is used for the cover; an empty or missing list leaves
                    // the cover unchanged.
                    if (images != null && images.size() > 0) {
                        activity.imageLoader.displayImage(images.get(0), activity.coverImage.getImageView());
                    }
                    if (!TextUtils.isEmpty(config.getBannerUrl())) {
                        activity.imageLoader.displayImage(config.getBannerUrl(), activity.bannerImage);
                    }
                    activity.ratingLayout.setVisibility(View.VISIBLE);
                    activity.ratingBarLayout.setVisibility(View.VISIBLE);
                    // 分数拆成整数和小数两部分,用不同字号显示
                    String integerPart = "" + config.getScore();
                    String decimalPart = "";
                    // Example: a score that prints as 4.5 becomes "4." and "5"; a score printed
                    // without a dot stays whole, with an empty decimal part.
                    if (!TextUtils.isEmpty(integerPart) && integerPart.contains(".")) {
                        try {
                            String[] parts = integerPart.split("\\.");
                            integerPart = parts[0] + ".";
                            decimalPart = parts[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    activity.priceView.setText(SpannedUtils.getSizeSpanned(integerPart, decimalPart,
                            CommonUtil.dipToPx(activity.getApplicationContext(), 15.0F),
                            CommonUtil.dipToPx(activity.getApplicationContext(), 12.0F)));
                    activity.ratingView.setRating(config.getScore());
                    activity.sellPriceView.setText("￥" + config.getPrice());
                    // The detail count arrives as a string; a null, empty or "0" value hides the
                    // link and sets hasDetails to false.
                    if (!TextUtils.isEmpty(config.getDetailCount()) && !"0".equals(config.getDetailCount())) {
                        activity.tipView.setText(activity.getResources().getString(R.string.bar_detail_count,
                                config.getDetailCount()));
                        activity.tipShadowView.setText(activity.getResources().getString(R.string.bar_detail_count,
                                config.getDetailCount()));
                        activity.detailLink.setVisibility(View.VISIBLE);
                        activity.detailLink.setOnClickListener(activity);
                        activity.detailButton.setOnClickListener(activity);
                        List<BarPopuDetail> details = config.getDetails();
                        // The inline detail list appears only when the config also carries detail
                        // items; otherwise just the link and count show.
                        if (details != null && details.size() > 0) {
                            activity.detailListView.setVisibility(View.VISIBLE);
                            activity.comboDetailAdapter = new ComboDetailAdapter(activity, details, activity.productName);
                            activity.detailListView.setAdapter(activity.comboDetailAdapter);
                        }
                        activity.hasDetails = true;
                    } else {
                        activity.hasDetails = false;
                        activity.detailLink.setVisibility(View.GONE);
                    }
                    // The badge shows only for content type 0, the type whose cover click opens
                    // the photo wall.
                    if (config.getImageCount() > 0 && activity.comboConfig.getContentType() == 0) {
                        activity.countBadge.setVisibility(View.VISIBLE);
                        activity.countBadge.setText("" + config.getImageCount());
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set here to 10dp by 9dp first.
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_image_count);
                        drawable.setBounds(0, 0, CommonUtil.dipToPx(activity.getApplicationContext(), 10.0F),
                                CommonUtil.dipToPx(activity.getApplicationContext(), 9.0F));
                        activity.countBadge.setCompoundDrawables(drawable, null, null, null);
                    }
                } else {
                    activity.showError(config);
                }
            } else {
                activity.showError(config);
            }
        }
        // Runs for every non-null config, including one whose code was not 1000. Users are cached
        // under the tag's date, packages only the first time that date is seen, and an empty
        // package list shows one type-2 placeholder with a new DateTag.
        if (config != null) {
            List<PackageShop> shops = config.getPackages();
            List<User> users = config.getUsers();
            activity.dateUserCache.put(tag.getDate(), users);
            if (shops != null && shops.size() > 0) {
                if (tag != null && !activity.dateShopCache.containsKey(tag.getDate())) {
                    activity.dateShopCache.put(tag.getDate(), shops);
                }
                activity.showShopsAndUsers(shops, tag, users);
            } else {
                activity.showShopsAndUsers(createShopList(2), new DateTag(), users);
            }
        }
    }

    static void updateDateTags(PackageChooseActivity activity, List<DateTag> tags) {
        activity.setDateTags(tags);
    }

    /**
     * 展示错误界面
     */
    private void showError(ComboConfig config) {
        // A non-null config means a reply arrived, so its message is shown, or a default
        // data-error text if it has none; a null config is shown as a network error. The retry
        // image is hidden in both cases.
        if (config != null) {
            // 显示错误界面
            errorImage.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            retryImage.setVisibility(View.GONE);
            String errorMessage = config.getMessage();
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "数据出错啦~";
            }
            errorText.setText(errorMessage);
            return;
        }
        // 显示错误界面
        errorImage.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.VISIBLE);
        retryImage.setVisibility(View.GONE);
        errorText.setText("网络出错啦~");
    }

    /**
     * 设置日期tag到recyclerview
     */
    private void setDateTags(List<DateTag> tags) {
        // Both rows receive the same list, so the inline and floating date bars show the same
        // dates.
        dateAdapter.setTags(tags);
        tagAdapter.setTags(tags);
    }

    /**
     * 展示商品列表
     * 
     * @param shops
     */
    final void showShopsAndUsers(List<PackageShop> shops, DateTag tag, List<User> users) {
        // 最多展示的用户数
        int overFlowCount = 5;
        // 是否显示用户列表
        if (users != null && users.size() > 0) {
            // 展示列表
            int size = users.size();
            // Example: 8 users are cut to the first 5, the row width is 5 × 25dp and the count
            // text still reads 8; with 3 users the width is 3 × 25dp.
            if (size > overFlowCount) {
                users = users.subList(0, 5);
            } else {
                overFlowCount = size;
            }
            // 显示用户列表
            userLayout.setVisibility(View.VISIBLE);
            // 第一个用户作为点击数据
            userLayout.setTag(users.get(0));
            // 更新用户列表
            userAdapter.setUsers(users);
            userAdapter.notifyDataSetChanged();
            // size is the full count taken before trimming to five.
            userCountView.setText("" + size);
            // 计算宽度
            ViewGroup.LayoutParams layoutParams = userRecyclerView.getLayoutParams();
            layoutParams.width = (overFlowCount) * CommonUtil.dipToPx(getApplicationContext(), 25.0F);
            userRecyclerView.setLayoutParams(layoutParams);
        } else {
            // 没有用户时隐藏layout
            userLayout.setVisibility(View.GONE);
        }

        // A fresh adapter is built on every call instead of updating the previous one.
        shopAdapter = new PackageShopAdapter(this, shops);
        shopListView.setAdapter(shopAdapter);
    }

    static int resetScrollOffsetX(PackageChooseActivity activity) {
        activity.scrollOffsetX = 0;
        return 0;
    }

    static int resetScrollOffsetY(PackageChooseActivity activity) {
        activity.scrollOffsetY = 0;
        return 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.package_choose_back) {
            //返回
            finish();
        } else if (id == R.id.package_choose_map) {
            //点击地图跳转到地图页面
            try {
                if (comboConfig != null) {
                    String address = comboConfig.getAddress();
                    String city = "";
                    String name = comboConfig.getName();

                    // parseDouble throws on null or non-numeric coordinates; the catch below then
                    // drops the click without opening the map.
                    double lat = Double.parseDouble(comboConfig.getLatitude());
                    double lng = Double.parseDouble(comboConfig.getLongitude());

                    // The map opens when either the address or the name is present; the city is
                    // always sent as an empty string.
                    if (!TextUtils.isEmpty(address) || !TextUtils.isEmpty(name)) {
                        double[] latlng = {
                            lat, lng
                        };
                        Intent intent = new Intent();
                        intent.setClass(PackageChooseActivity.this, MapWayActivity.class);
                        intent.putExtra("extra_address", address);
                        intent.putExtra("extra_city", city);
                        intent.putExtra("extra_name", name);
                        intent.putExtra("extra_latlng", latlng);
                        intent.putExtra("extra_distance", distanceView.getText().toString());
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.package_choose_user_layout) {
            //点击用户列表跳转到H5展示详情
            User user = (User) v.getTag();
            if (user != null) {
                if (selectedDate != null) {
                    // The detail page URL is built from the product id, the tapped user's uid and
                    // the selected date.
                    String url = Constant.SERVER_URL + "order!showact.htm?mid=" + productId + "&act=" + user.getUid()
                                + "&date=" + selectedDate.getDate();
                    Intent intent = new Intent();
                    intent.setClass(PackageChooseActivity.this, ShareWebviewActivity.class);
                    intent.putExtra("extra_title", "详情");
                    intent.putExtra("extra_url", url);
                    intent.putExtra("extra_id", user.getUid());
                    intent.putExtra("extra_type", 1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                return;
            }
            return;
        } else if (id == R.id.package_choose_wanna_button) {
            //点击wanna
            // 点击wanna之后弹出是否登录界面
            if (UserUtil.currentUser == null) {
                // to login
                LoginRegUtil.showLoginDialog(PackageChooseActivity.this, new LoginCallback(PackageChooseActivity.this));
            } else {
                // 执行wanna功能
                orderThread = new OrderThread(PackageChooseActivity.this, UserUtil.currentUser.getUid(), productId, 2);
                orderThread.start();
            }
        } else if (id == R.id.package_choose_cover_image || id == R.id.package_choose_banner_image) {
            //点击封面或banner进入图册
            if (comboConfig != null) {
                // Content type 0 opens the photo wall for this product, type 1 opens a web page
                // for the product content, and other types do nothing.
                int type = comboConfig.getContentType();
                if (type == 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, BarPhotoWallActivity.class);
                    intent.putExtra("extra_title", productName);
                    intent.putExtra("extra_mid", productId);
                    startActivity(intent);
                } else if (type == 1) {
                    Intent intent = new Intent();
                    intent.setClass(this, CommViewActivity.class);
                    intent.putExtra("extra_title", productName);
                    intent.putExtra("extra_url", Constant.SERVER_URL + "order!pcontent.htm?mid=" + productId);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.pack_choose_detail_link || id == R.id.pack_choose_detail_button) {
            //点击详情统一跳转到详情界面
            Intent intent = new Intent();
            intent.setClass(this, BarPopuDetailActivity.class);
            intent.putExtra("extra_mid", productId);
            intent.putExtra("extra_name", productName);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_choose);

        productId = getIntent().getStringExtra("extra_product_id");
        productName = getIntent().getStringExtra("extra_product_name");
        // default activity will be finished, restore data
        if ((TextUtils.isEmpty(productId)) && (savedInstanceState != null)) {
            productId = savedInstanceState.getString("extra_product_id");
        }
        if ((TextUtils.isEmpty(productName)) && (savedInstanceState != null)) {
            productName = savedInstanceState.getString("extra_product_name");
        }

        footerHeight = CommonUtil.dipToPx(this, 60.0f);
        imageLoader = ImageLoaderManager.getInstance().getLoader(this);

        findViewById(R.id.package_choose_back).setOnClickListener(this);

        shopListView = (LinearLayoutForListView) findViewById(R.id.package_choose_nearby_list);
        detailListView = (LinearLayoutForListView) findViewById(R.id.package_choose_detail_list);
        scrollView = (ObservableScrollView) findViewById(R.id.pack_choose_scrollview);
        contentLayout = (RelativeLayout) findViewById(R.id.package_choose_root);

        mapLayout = (RelativeLayout) findViewById(R.id.package_choose_map);

        headerLayout = (RelativeLayout) findViewById(R.id.package_choose_map_banner);

        detailButton = findViewById(R.id.pack_choose_detail_button); //向下箭头，查看产品详情
        detailLink = findViewById(R.id.pack_choose_detail_link); //查看产品详情

        dateRecyclerView = (RecyclerView) findViewById(R.id.package_choose_date_tag);
        favoriteButton = findViewById(R.id.package_choose_wanna_button);
        avatarImage = (ImageView) findViewById(R.id.package_choose_avatar_image);
        favoriteText = (TextView) findViewById(R.id.package_choose_wanna_text);
        userLayout = findViewById(R.id.package_choose_user_layout);
        userCountView = (TextView) findViewById(R.id.user_count);
        userRecyclerView = (RecyclerView) findViewById(R.id.user_list_recyclerview);

        errorImage = (ImageView) findViewById(R.id.photo_wall_empty);
        retryImage = (ImageView) findViewById(R.id.photo_wall_error_retry);
        errorText = (TextView) findViewById(R.id.photo_wall_error_message);

        tipView = (TextView) findViewById(R.id.bottom_pull_tip);
        tipShadowView = (TextView) findViewById(R.id.bottom_pull_tip_shadow);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_have_view);
        tagRecyclerView = (RecyclerView) findViewById(R.id.bottom_have_date_tag);

        ratingLayout = findViewById(R.id.package_choose_map_banner_cover);
        ratingBarLayout = findViewById(R.id.active_detail_rating_bar);
        coverImage = (BarImageView) findViewById(R.id.package_choose_cover_image);

        bannerImage = (ImageView) findViewById(R.id.package_choose_banner_image);
        priceView = (TextView) findViewById(R.id.package_choose_price);
        ratingView = (StartView) findViewById(R.id.package_choose_stars);
        sellPriceView = (TextView) findViewById(R.id.package_choose_sell_price);
        countBadge = (TextView) findViewById(R.id.package_choose_badge);
        extraView = findViewById(R.id.package_choose_bottom_extra);
        nameView = (TextView) findViewById(R.id.package_choose_activity_name);
        peopleView = (TextView) findViewById(R.id.package_choose_people);
        addressView = (TextView) findViewById(R.id.package_choose_address);
        wineCountView = (TextView) findViewById(R.id.info_activity_item_count);

        distanceView = (TextView) findViewById(R.id.package_choose_distance);

        // 滚动回调接口
        scrollView.setScrollListener(scrollListener);

        // 点击事件
        favoriteButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);

        Paint paint = wineCountView.getPaint();
        // Caps the name width at the measured width of eleven repeated sample characters in this
        // view's paint.
        wineCountView.setMaxWidth((int) paint.measureText("酒酒酒酒酒酒酒酒酒酒酒"));
        nameView.setText(productName);

        titleBarHeight = CommonUtil.dipToPx(getApplicationContext(), 40.0f);

        // 封面按屏幕宽度等比缩放,加上标题栏高度
        float coverWidth = CommonUtil.getScreenWidth(this);
        // Example: a 1080-pixel screen, a 2:1 cover ratio and a density of 3 give 540 + 120 = 660
        // pixels.
        topHeight = coverWidth / BarImageView.widthRatio * BarImageView.heightRatio + titleBarHeight;
        ViewGroup.LayoutParams layoutParams1 = (headerLayout.getLayoutParams());
        layoutParams1.width = (int) coverWidth;
        layoutParams1.height = (int) topHeight;
        // 需要滚动的高度,随着imageview的高度适配
        headerLayout.setLayoutParams(layoutParams1);

        headerHeight = CommonUtil.dipToPx(getApplicationContext(), 45.0f);

        tabHeight = CommonUtil.dipToPx(getApplicationContext(), 40.0f);
        tagHeight = CommonUtil.dipToPx(getApplicationContext(), 41.0f);
        tagMargin = CommonUtil.dipToPx(getApplicationContext(), 10.0f);
        tagPadding = CommonUtil.dipToPx(getApplicationContext(), 4.0f);

        // Continuing the example: 660 + 123 (41dp) − 135 (45dp) = 648 pixels.
        scrollThreshold = (int) (topHeight + tagHeight) - headerHeight; // 底部偏移量

        dateLayoutManager = new LinearLayoutManager(this);
        dateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateAdapter = new DateTagAdapter(this);
        // Both date adapters share the same scroll and click listeners, so a tag chosen or
        // scrolled in either row reaches the same handlers.
        dateAdapter.setDateTagScrollListener(dateListener);
        dateAdapter.setTagClickListener(tagListener);
        dateRecyclerView.setHasFixedSize(true);
        dateRecyclerView.setLayoutManager(dateLayoutManager);
        dateRecyclerView.setAdapter(dateAdapter);

        tagLayoutManager = new LinearLayoutManager(this);
        tagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagAdapter = new DateTagAdapter(this);
        tagAdapter.setDateTagScrollListener(dateListener);
        tagAdapter.setTagClickListener(tagListener);
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setLayoutManager(tagLayoutManager);
        tagRecyclerView.setAdapter(tagAdapter);

        userAdapter = new UserListAdapter(this);
        LinearLayoutManager userLayoutManager = new LinearLayoutManager(this);
        userLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userRecyclerView.setHasFixedSize(true);
        userRecyclerView.setLayoutManager(userLayoutManager);
        userRecyclerView.setAdapter(userAdapter);

        // The inline row gets a ProductListScrollListener and the floating row a
        // DateListScrollListener.
        dateRecyclerView.addOnScrollListener(new ProductListScrollListener(this));
        tagRecyclerView.addOnScrollListener(new DateListScrollListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending handler work is removed before the field is cleared; both tasks are then
        // cancelled and both caches emptied and released.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        loadTask = null;
        if (refreshTask != null) {
            refreshTask.cancel(false);
        }
        refreshTask = null;
        if (dateShopCache != null) {
            dateShopCache.clear();
        }
        dateShopCache = null;
        if (dateUserCache != null) {
            dateUserCache.clear();
        }
        dateUserCache = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stored so onResume can tell how long the page stayed in the background.
        pausedTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 根据日期tag加载页面
        if (selectedDate == null || TextUtils.isEmpty(selectedDate.getDate())) {
            // 加载默认页面
            List<DateTag> tags = DateUtil.getDateTags("");
            setDateTags(tags);
            loadTask = new LoadTask(this);
            loadTask.execute(new Void[]{});
        } else {
            // 判断刷新时间超过半小时刷新(成员信息)
            long mills = System.currentTimeMillis() - pausedTime;
            // 30 minutes is 1,800,000 ms; a longer pause refreshes the selected date using the
            // first two entries of the stored location.
            if (mills > 1000 * 60 * 30) {
                String[] pref = UserUtil.getLocation(getApplicationContext());
                refreshTask = new RefreshTask(PackageChooseActivity.this, productId, selectedDate, pref[0], pref[1]);
                refreshTask.execute(new Void[]{});
            }
        }
        // When nobody is logged in the user id stays empty, and the status query still runs.
        String userId = "";
        if (UserUtil.currentUser != null) {
            userId = UserUtil.currentUser.getUid();
        }
        // 查询wanna状态
        orderThread = new OrderThread(PackageChooseActivity.this, userId, productId, 1);
        orderThread.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the product id is saved; onCreate reads the name from the intent first.
        outState.putString("extra_product_id", productId);
    }
}
