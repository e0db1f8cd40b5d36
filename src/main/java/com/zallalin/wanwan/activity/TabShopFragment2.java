/*
 * Shows a home feed as a PullToZoomListView with a PointViewPager header, plus the same
 * city-picker PopupWindow as TabShopFragment. onCreateView registers the broadcast receivers,
 * points the list's zoom, scroll and header callbacks back at this fragment, and ends with
 * initPopup, which starts a LoadCitiesTask2. applyCityList resolves the selected city from
 * SharedPreferences and copies it into TabShopFragment.selectedCityId. List reloads go through a
 * new ShopHomeLoadTask, started on zoom start, on zoom end and from refreshShopList.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.search.MainSearchActivity2;
import com.zallalin.wanwan.adapter.SelAddressAdapter;
import com.zallalin.wanwan.adapter.TabShopAdapter;
import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.ListScrollCallback;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.PullToZoomListView;
import com.zallalin.wanwan.view.ZoomCallback;
import com.zallalin.wanwan.view.home.OnIndexSelectedListener;
import com.zallalin.wanwan.view.home.PointViewPager;
import com.zallalin.wanwan.view.shop.HomeTitleAnimView;
import com.zallalin.wanwan.view.shop.OnToggleListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TabShopFragment2 extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener, 
        ZoomCallback, ListScrollCallback, OnIndexSelectedListener {
    
    /**
     * Static and shared by every instance of this class. saveSelectedCity and applyCityList copy
     * it to TabShopFragment.selectedCityId, which more bars read.
     */
    public static String selectedCityId = "0";

    private static Handler mainHandler = null;
    
    HomeTabActivity activity;
    
    PullToZoomListView listView;
    
    PointViewPager headerPager;
    
    View searchView;
    
    TextView locationText;
    
    TextView titleText;
    
    /**
     * Replaced on every reload; only the latest task is referenced.
     */
    ShopHomeLoadTask refreshTask;
    
    TabShopAdapter listAdapter;
    
    HomeTitleAnimView titleAnimView;
    
    PopupWindow addressPopup;
    
    View maskView;
    
    private RelativeLayout addressLayout;
    private TextView addressTitleText;
    private TextView addressSubText;
    
    ListView cityListView;
    
    LoadingView loadingView;
    
    private View rootView;
    
    SharedPreferences prefs;

    private UserLoginReceiver loginReceiver;

    private NoOpReceiver logoutReceiver;

    private CityChangeReceiver positionReceiver;
    
    private float titleBarHeight;
    
    SelAddressAdapter addressAdapter;

    String selectedCityName;
    String locationCityId;
    String locationCityName;
    String latitude;
    String longitude;
    
    /**
     * The header height reported through onIndexSelected. While it is 0, onListScrolled does
     * nothing.
     */
    private int scrollOffset;
    
    private LayoutInflater inflater;
    
    List<City> cityList;

    private LoadCitiesTask2 cityLoadTask;
    
    /**
     * Serves as both the popup's anchor and the view that onListScrolled hides.
     */
    private View anchorView;
    
    /**
     * Starts at 1. onZoomStart and refreshShopList reset it to 1 before reloading; onZoomEnd
     * leaves it as it is.
     */
    int pageIndex = 1;
    
    private OnToggleListener titleAnimListener = new ShopVisibilityListener2(this);
    
    private PopupWindow.OnDismissListener popupDismissListener = 
            new ShopPopupDismissListener2(this);

    // 两个固定的头部项，之后是活动项，玩圈项按各自的位置插入
    static List buildItems(List huodongs, List wanquans) {
        // View type 16 and view type 18 are the two fixed header rows, 17 marks one HuodongList
        // row and 19 marks one Wanquan row. Each element is cast, so an element of another type
        // throws ClassCastException.
        List<HomeItem> items = new ArrayList<HomeItem>();
        HomeItem firstItem = new HomeItem();
        firstItem.setViewType(16);
        items.add(firstItem);
        HomeItem secondItem = new HomeItem();
        secondItem.setViewType(18);
        items.add(secondItem);
        if (huodongs != null && huodongs.size() > 0) {
            int size = huodongs.size();
            for (int i = 0; i < size; i++) {
                HomeItem item = new HomeItem();
                item.huodongList = (HuodongList) huodongs.get(i);
                item.setViewType(17);
                items.add(item);
            }
        }
        if (wanquans != null && wanquans.size() > 0) {
            int size = wanquans.size();
            for (int i = 0; i < size; i++) {
                HomeItem item = new HomeItem();
                Wanquan wanquan = (Wanquan) wanquans.get(i);
                // The position is shifted past the two headers, clamped to the list size and then
                // reduced by one. With 5 rows, position 0 goes to index 1, position 2 to index 3,
                // and position 10 to index 4 (12 is clamped to 5, then 4). Each insert grows the
                // list, so later positions count the rows inserted before them.
                int index = wanquan.position + 2;
                item.wanquan = wanquan;
                item.setViewType(19);
                if (index > items.size()) {
                    index = items.size();
                }
                if (--index < 0) {
                    index = 0;
                }
                items.add(index, item);
            }
        }
        return items;
    }

    /**
     * Also copies the id into TabShopFragment.selectedCityId, so both tabs share the choice.
     */
    static void saveSelectedCity(TabShopFragment2 fragment, String cityId, String cityName) {
        selectedCityId = cityId;
        TabShopFragment.selectedCityId = cityId;
        fragment.selectedCityName = cityName;
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putString("selectedCityid", cityId);
        editor.putString("selectedCityname", cityName);
        editor.commit();
    }
    
    /**
     * Builds the same city popup as TabShopFragment, but starts a LoadCitiesTask2 instead of a
     * home load. Each call replaces the address views and the adapter.
     */
    private void initPopup() {
        View v = this.inflater.inflate(2130903269, null);
        
        this.addressPopup = new PopupWindow(v,
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        this.addressPopup.setBackgroundDrawable(new BitmapDrawable());
        this.addressPopup.setOutsideTouchable(true);
        this.addressPopup.setOnDismissListener(this.popupDismissListener);
        this.addressPopup.setAnimationStyle(2131427693);
        
        this.addressLayout = (RelativeLayout) v.findViewById(R.id.address_layout);
        this.addressTitleText = (TextView) v.findViewById(R.id.address_title_text);
        this.addressSubText = (TextView) v.findViewById(R.id.address_sub_text);
        this.addressLayout.setOnClickListener(new ShopCityConfirmClickListener2(this));
        this.addressLayout.setClickable(false);
        
        this.cityListView = (ListView) v.findViewById(R.id.city_list_view);
        this.addressAdapter = new SelAddressAdapter(this.activity);
        this.cityListView.setAdapter(this.addressAdapter);
        this.cityListView.setOnItemClickListener(new ShopCityItemClickListener2(this));

        this.cityLoadTask = new LoadCitiesTask2(this);
        this.cityLoadTask.execute(new Void[]{});
    }
    
    /**
     * Uses the same rules as TabShopFragment.updateLocationText: it fills only an empty header,
     * matches the stored cityid against getName() and shows getCode(), and otherwise falls back to
     * the stored cityname.
     */
    final void updateLocationText() {
        if (this.prefs == null || this.addressTitleText == null ||
                this.addressSubText == null || this.addressLayout == null)
            return;
        if (!"".equals(this.addressSubText.getText().toString()))
            return;
        String id = this.prefs.getString("cityid", "");
        String name = this.prefs.getString("cityname", "定位中");
        if (TextUtils.isEmpty(id)) {
            this.addressTitleText.setText("定位中");
            this.addressSubText.setText("");
            this.addressLayout.setClickable(false);
            return;
        }
        if (this.cityList != null && this.cityList.size() > 0 &&
                !TextUtils.isEmpty(this.cityList.get(0).getCode())) {
            for (int i = 0; i < this.cityList.size(); i++) {
                // 把配置中的城市 id 和城市列表进行对比
                if (this.cityList.get(i).getName().equals(id)) {
                    locationCityId = this.cityList.get(i).getName();
                    locationCityName = this.cityList.get(i).getCode();
                    this.addressTitleText.setText(locationCityName);
                    this.addressLayout.setClickable(true);
                    return;
                }
            }
        }
        this.addressLayout.setClickable(false);
        this.addressTitleText.setText(name);
        this.locationText.setText(name);
    }

    // 优先使用已选城市，其次是定位城市，最后是列表中的第一个城市
    static void applyCityList(TabShopFragment2 fragment) {
        if (fragment.cityList != null && fragment.cityList.size() > 0 &&
                !TextUtils.isEmpty(fragment.cityList.get(0).getCode())) {
            selectedCityId = fragment.prefs.getString("selectedCityid", "");
            fragment.selectedCityName = fragment.prefs.getString("selectedCityname", "");
            fragment.locationCityId = fragment.prefs.getString("cityid", "");
            fragment.latitude = fragment.prefs.getString("latitude", "");
            fragment.longitude = fragment.prefs.getString("longitude", "");
            boolean changed = false;
            if (!TextUtils.isEmpty(selectedCityId)) {
                fragment.locationText.setText(fragment.selectedCityName);
            } else if (!TextUtils.isEmpty(fragment.locationCityId)) {
                for (City city : fragment.cityList) {
                    if (city != null && !TextUtils.isEmpty(city.getName()) &&
                            city.getName().equals(fragment.locationCityId)) {
                        selectedCityId = city.getName();
                        fragment.selectedCityName = city.getCode();
                        fragment.locationText.setText(fragment.selectedCityName);
                        changed = true;
                        break;
                    }
                }
            } else {
                selectedCityId = fragment.cityList.get(0).getName();
                fragment.selectedCityName = fragment.cityList.get(0).getCode();
                fragment.locationText.setText(fragment.selectedCityName);
                changed = true;
            }
            if (changed) {
                fragment.addressAdapter.setSelectedCityId(selectedCityId);
            }
            // Runs on every usable list, even when no located city matched, so the other tab can
            // also receive an empty id.
            TabShopFragment.selectedCityId = selectedCityId;
        } else if (fragment.loadingView != null && fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.setTipText("网络异常");
            fragment.loadingView.stopProgress();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Receivers are registered before any view lookup. initPopup comes last because it needs
        // inflater and activity, and its city list must exist before the popup is shown.
        this.rootView = inflater.inflate(2130903327, container, false);
        this.prefs = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        this.activity = (HomeTabActivity) getActivity();
        this.inflater = inflater;
        mainHandler = new Handler();

        this.titleBarHeight = CommonUtil.dip2px(this.activity, 45.0F);
        
        // 登陆受信器和注销受信器
        if (this.loginReceiver == null) {
            this.loginReceiver = new UserLoginReceiver(this);
            IntentFilter loginIntentFilter = new IntentFilter();
            loginIntentFilter.addAction("com.zallalin.wanwan.activity.comm_login");
            this.activity.registerReceiver(this.loginReceiver, loginIntentFilter);
        }
        if (this.logoutReceiver == null) {
            this.logoutReceiver = new NoOpReceiver(this);
            IntentFilter logoutIntentFilter = new IntentFilter();
            logoutIntentFilter.addAction("com.zallalin.wanwan.activity.comm_logout");
            this.activity.registerReceiver(this.logoutReceiver, logoutIntentFilter);
        }
        if (this.positionReceiver == null) {
            this.positionReceiver = new CityChangeReceiver(this);
            IntentFilter positionFilter = new IntentFilter();
            positionFilter.addAction("com.zallalin.wanwan.position_update_boradcast");
            this.activity.registerReceiver(this.positionReceiver, positionFilter);
        }

        this.loadingView = (LoadingView) this.rootView.findViewById(R.id.loading_view);
        this.anchorView = this.rootView.findViewById(R.id.map_layout);
        this.searchView = this.rootView.findViewById(R.id.search_view);
        this.maskView = this.rootView.findViewById(R.id.popup_mask);
        this.titleAnimView = (HomeTitleAnimView) this.rootView.findViewById(R.id.title_anim_view);
        this.locationText = (TextView) this.rootView.findViewById(R.id.location_text);
        this.titleText = (TextView) this.rootView.findViewById(R.id.title_text_view);
        
        this.titleAnimView.setAnimationListener(this.titleAnimListener);
        
        this.searchView.setOnClickListener(this);
        this.locationText.setOnClickListener(this);
        this.maskView.setOnClickListener(this);
        
        this.listView = (PullToZoomListView) this.rootView.findViewById(R.id.list_view);
        this.headerPager = new PointViewPager(this.activity, true);
        this.listAdapter = new TabShopAdapter(this.activity);

        // This fragment is the header pager's listener and receives onIndexSelected, which sets
        // the threshold used by onListScrolled.
        this.headerPager.setPageSizeListener(this);
        this.listView.setHeaderView(this.headerPager);
        this.listView.setLoadMoreEnabled(true);
        this.listView.enableParallax();
        this.listView.setZoomCallback((ZoomCallback) this);
        // Doubling the platform scroll friction makes list flings stop sooner.
        this.listView.setFriction(ViewConfiguration.getScrollFriction() * 2.0F);
        this.listView.setAdapter(this.listAdapter);
        // The adapter also serves as the list's recycler listener and item-click handler.
        this.listView.setRecyclerListener(this.listAdapter);
        this.listView.setOnItemClickListener(this.listAdapter);
        this.listView.setOnScrollListener(this);
        this.listView.setScrollCallback((ListScrollCallback) this);
        
        this.initPopup();
        
        return this.rootView;
    }

    /**
     * Unregisters each receiver from the activity and nulls its field, so a repeated call skips
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (this.activity != null && this.loginReceiver != null) {
            this.activity.unregisterReceiver(this.loginReceiver);
        }
        this.loginReceiver = null;
        if (this.activity != null && this.logoutReceiver != null) {
            this.activity.unregisterReceiver(this.logoutReceiver);
        }
        this.logoutReceiver = null;
        if (this.activity != null && this.positionReceiver != null) {
            this.activity.unregisterReceiver(this.positionReceiver);
        }
        this.positionReceiver = null;
    }

    /**
     * Registered as the list's scroll listener in onCreateView, but both callbacks are empty.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, 
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * A location tap works as in TabShopFragment: the first tap without a popup builds it, and
     * later taps reload cities if none are loaded, refresh the header, and show the popup under
     * anchorView. A search tap opens the search screen. Mask taps reach this method but match no
     * branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.location_text) {
            MobclickAgent.onEvent(this.activity.getApplicationContext(), "Home_Location");
            if (this.addressPopup == null) {
                this.initPopup();
            } else {
                if (this.cityList == null || this.cityList.size() == 0) {
                    // An empty city list triggers a new city load before showing.
                    this.cityLoadTask = new LoadCitiesTask2(this);
                    this.cityLoadTask.execute(new Void[]{});
                }
                
                this.updateLocationText();
                if (this.addressPopup != null && this.addressPopup.isShowing()) {
                    this.addressPopup.dismiss();
                }
                this.addressPopup.showAsDropDown(this.anchorView);
                if (this.titleAnimView != null)
                    this.titleAnimView.startExpandAnimation();
                if (this.searchView != null)
                    this.searchView.setVisibility(View.GONE);
                if (this.locationText != null)
                    this.locationText.setVisibility(View.GONE);
                if (this.maskView != null)
                    this.maskView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.search_view) {
            MobclickAgent.onEvent(this.activity.getApplicationContext(), "Home_Search");
            this.startActivity(new Intent(this.activity, MainSearchActivity2.class));
        }
    }
    
    public static void noOp() {}

    final void fetchCityLocation() {
        applyCityList(this);
    }

    // 定位城市变了：从第一页重新加载列表
    static void refreshShopList(TabShopFragment2 fragment) {
        // Does the same as onZoomStart, from a static entry point taking the fragment.
        fragment.pageIndex = 1;
        fragment.refreshTask = new ShopHomeLoadTask(fragment);
        fragment.refreshTask.execute(new String[]{});
    }

    /**
     * The start of a pull-to-zoom gesture restarts paging at 1 and reloads the list.
     */
    @Override
    public final void onZoomStart() {
        this.pageIndex = 1;
        this.refreshTask = new ShopHomeLoadTask(this);
        this.refreshTask.execute(new String[]{});
    }

    /**
     * The search view's alpha follows the zoom scale; a scale of 0.5 shows it half transparent.
     */
    @Override
    public final void onZoomChanged(float scale) {
        if (this.searchView != null) {
            this.searchView.setAlpha(scale);
        }
    }

    /**
     * Hides anchorView once y passes scrollOffset minus the title bar height, and shows it again
     * below that point. With scrollOffset 600 and titleBarHeight 90, it hides for y above 510.
     * Visibility is set only when it actually changes.
     */
    @Override
    public final void onListScrolled(float y) {
        if (this.scrollOffset == 0)
            return;
        boolean shouldHide = y > this.scrollOffset - this.titleBarHeight;
        int visibility = this.anchorView.getVisibility();
        if (!shouldHide && visibility != View.VISIBLE) {
            this.anchorView.setVisibility(View.VISIBLE);
        } else if (shouldHide && visibility != View.GONE) {
            this.anchorView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Stores the index as the scroll threshold and resets the list's zoom animation with it.
     */
    @Override
    public final void onIndexSelected(int index) {
        this.scrollOffset = index;
        if (this.listView != null)
            this.listView.animateReset(index);
    }

    /**
     * Reloads without resetting pageIndex, so the task sees whatever page value is current.
     */
    @Override
    public final void onZoomEnd() {
        this.refreshTask = new ShopHomeLoadTask(this);
        this.refreshTask.execute(new String[]{});
    }
    
}
