/*
 * Runs a shop tab that shows a ViewPager with one ShopTypeFragment page per HomeItem tab, plus a
 * full-screen drop-down PopupWindow for picking a city. onCreateView wires the views, the pager
 * and the scroll listeners, then calls initPopup, which starts a LoadHomeTask. applyHome stores
 * the loaded tab items. applyCityList runs once a usable city list is present: it resolves the
 * selected city from SharedPreferences and then builds or refreshes the pages through updateTabs
 * or setDefaultTabs. onCreateView registers three broadcast receivers on the host activity, and
 * onDestroy unregisters them and cancels the loaders.
 */
package com.zallalin.wanwan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.fragment.shop.ShopTypeFragment;
import com.zallalin.wanwan.activity.search.MainSearchActivity2;
import com.zallalin.wanwan.adapter.SelAddressAdapter;
import com.zallalin.wanwan.adapter.home.ShopTypePagerAdapter;
import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.bean.Home;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.home.OnCountChangeListener;
import com.zallalin.wanwan.view.home.ScrollCallback;
import com.zallalin.wanwan.view.home.ScrollableLayout;
import com.zallalin.wanwan.view.home.TabsHorizontalScrollView;
import com.zallalin.wanwan.view.shop.HomeTitleAnimView;
import com.zallalin.wanwan.view.shop.OnToggleListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TabShopFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    
    /**
     * Static, so every instance shares it; applyCityList overwrites it from prefs, and it may end
     * up "" when nothing is stored and no city matches. TabShopFragment2, the home tab, copies its
     * own selectedCityId here.
     */
    public static String selectedCityId = "0";
    
    /**
     * Static, but onCreateView reassigns it each time and onDestroy clears it after removing its
     * pending callbacks and messages.
     */
    private static Handler mainHandler = null;
    
    HomeTabActivity activity;
    ShopTypePagerAdapter pagerAdapter;
    
    LoadingView loadingView;
    
    /**
     * Tab definitions for the pager. applyHome or setDefaultTabs sets it, and updateTabs iterates
     * it and expects it to be non-null.
     */
    List<HomeItem> homeItems;
    
    /**
     * Pages in tab order. They are handed to the pager adapter as a whole list on every updateTabs
     * call.
     */
    private List<ShopTypeFragment> shopTypeFragments;
    /**
     * Maps each HomeItem target id to its page, keeping insertion order. It is created together
     * with shopTypeFragments, so the two are null together. It lets updateTabs reuse a page, so
     * two tabs with the same target id share one fragment.
     */
    private LinkedHashMap<String, ShopTypeFragment> shopTypeFragmentMap;

    TabsHorizontalScrollView tabsScrollView;
    ViewPager viewPager;
    private RelativeLayout addressLayout;
    private TextView addressTitleText;
    private TextView addressSubText;
    
    ListView cityListView;
    PopupWindow addressPopup;
    
    HomeTitleAnimView titleAnimView;
    TextView locationText;
    TextView titleText;
    View locationContainer;
    
    SelAddressAdapter addressAdapter;
    
    /**
     * Set only in applyCityList, and only when a stored selectedCityid exists.
     */
    String currentCityId;
    
    String selectedCityName;
    
    /**
     * Holds the stored cityid from prefs, or the getName() of the City matched in
     * updateLocationText.
     */
    String locationCityId;
    
    String locationCityName;
    
    String latitude;
    
    String longitude;
    
    View searchView;
    
    View maskView;
    
    private LayoutInflater inflater;
    
    /**
     * Kept so onDestroy can cancel the most recently started home load; every start replaces it.
     */
    private LoadHomeTask homeLoadTask;
    
    private LoadCitiesTask cityLoadTask;

    SharedPreferences prefs;
    
    /**
     * A 45dp title-bar height converted to pixels for the current screen.
     */
    private float titleBarHeight;
    
    private ScrollableLayout scrollableLayout;
    
    /**
     * Set to true each time onClick shows the city popup.
     */
    private boolean popupShown;
    
    private View rootView;
    
    private ShopLoginReceiver loginReceiver;
    
    private ShopRefreshReceiver logoutReceiver;
    
    private ShopCityChangeReceiver positionReceiver;
    
    /**
     * Treated as usable only when it is non-empty and its first entry has a non-empty getCode().
     */
    List<City> cityList;
    
    /**
     * These listeners are created once per instance and hold this fragment. shopTypeListener goes
     * to every ShopTypeFragment created in updateTabs; the other two go to scrollableLayout in
     * onCreateView.
     */
    private com.zallalin.wanwan.activity.fragment.shop.ScrollCallback shopTypeListener = new TabShopScrollListener(this);
    private OnCountChangeListener homeScrollListener = new HomeScrollListener(this);
    private com.zallalin.wanwan.view.home.ScrollCallback homeScrollCallback = new HomeTabSwitchListener(this);
    
    private OnToggleListener titleAnimListener = new ShopVisibilityListener(this);
    
    private PopupWindow.OnDismissListener popupDismissListener = 
            new ShopPopupDismissListener(this);
    
    /**
     * Builds the focusable, full-screen city popup, its header row and its city list, then starts
     * a home load. Each call replaces the address views and addressAdapter, so anything that held
     * the old adapter is cut off.
     */
    @SuppressLint("InflateParams") 
    private void initPopup() {
        View v = this.inflater.inflate(2130903269, null);
        
        this.addressPopup = new PopupWindow(v,
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        // PopupWindow needs a background drawable for outside-touch dismissal to take effect on
        // older Android versions; dismissal then reaches popupDismissListener.
        this.addressPopup.setBackgroundDrawable(new BitmapDrawable());
        this.addressPopup.setOutsideTouchable(true);
        this.addressPopup.setOnDismissListener(this.popupDismissListener);
        this.addressPopup.setAnimationStyle(2131427693);
        
        this.addressLayout = (RelativeLayout) v.findViewById(R.id.address_layout);
        this.addressTitleText = (TextView) v.findViewById(R.id.address_title_text);
        this.addressSubText = (TextView) v.findViewById(R.id.address_sub_text);
        this.addressLayout.setOnClickListener(new ShopCityConfirmClickListener(this));
        // Stays unclickable until updateLocationText matches the stored location against cityList.
        this.addressLayout.setClickable(false);
        
        this.cityListView = (ListView) v.findViewById(R.id.city_list_view);
        this.addressAdapter = new SelAddressAdapter(this.activity);
        this.cityListView.setAdapter(this.addressAdapter);
        this.cityListView.setOnItemClickListener(new ShopCityItemClickListener(this));

        // The first popup build also starts the first load of home data.
        this.homeLoadTask = new LoadHomeTask(this);
        this.homeLoadTask.execute(new Void[]{});
    }

    // 没有分类时补一个默认的“推荐”分类
    static void applyHome(TabShopFragment fragment, Home home) {
        // A null tab list is treated as empty.
        fragment.homeItems = home.getTabItems();
        if (fragment.homeItems == null) {
            fragment.homeItems = new ArrayList<HomeItem>();
        }
        if (fragment.homeItems.size() == 0) {
            HomeItem item = new HomeItem();
            item.setTitle("推荐");
            item.setTargetId("99");
            fragment.homeItems.add(item);
            // The default list is written back into home, so home and this fragment hold the same
            // list instance.
            home.setTabItems(fragment.homeItems);
        }
        // The tab strip may not exist yet, in which case only homeItems is updated.
        if (fragment.tabsScrollView != null) {
            fragment.tabsScrollView.setBackgroundColor(fragment.getResources().getColor(2131230794));
            fragment.tabsScrollView.setTabItems(fragment.homeItems);
        }
    }

    /**
     * Updates the shared static id and this instance's name, then stores both under selectedCityid
     * and selectedCityname. commit() writes synchronously, so a later applyCityList reads the new
     * values.
     */
    static void saveSelectedCity(TabShopFragment fragment, String cityId, String cityName) {
        selectedCityId = cityId;
        fragment.selectedCityName = cityName;
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putString("selectedCityid", cityId);
        editor.putString("selectedCityname", cityName);
        editor.commit();
    }
    
    /**
     * Fills the popup header from the stored location (cityid and cityname). It returns early when
     * prefs or any header view is missing, or when addressSubText already holds text, so it only
     * fills a header whose sub text is empty.
     */
    final void updateLocationText() {
        if (this.prefs == null || this.addressTitleText == null ||
                this.addressSubText == null || this.addressLayout == null)
            return;
        if (!"".equals(this.addressSubText.getText().toString()))
            return;
        String id = this.prefs.getString("cityid", "");
        String name = this.prefs.getString("cityname", "定位中");
        // With no stored location the header shows 定位中 and cannot be tapped.
        if (TextUtils.isEmpty(id)) {
            this.addressTitleText.setText("定位中");
            this.addressSubText.setText("");
            this.addressLayout.setClickable(false);
            return;
        }
        // The stored cityid is compared with each City's getName(), and a match shows that City's
        // getCode(). For example, if cityid equals cityList.get(2).getName(), the header shows
        // cityList.get(2).getCode() and the row becomes clickable.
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
        // When there is no match or the list is unusable, the stored cityname is shown in both the
        // header and the title-bar location text.
        this.addressLayout.setClickable(false);
        this.addressTitleText.setText(name);
        this.locationText.setText(name);
    }
    
    /**
     * Creates a page for each target id not seen before, gives the full page list to the adapter
     * and makes the scrollable layout visible. Pages whose ids no longer appear in homeItems stay
     * in the list. Any exception, such as a null homeItems, is printed and swallowed, and the
     * pager keeps its previous state.
     */
    final void updateTabs() {
        try {
            if (this.shopTypeFragments == null) {
                this.shopTypeFragments = new ArrayList<ShopTypeFragment>();
                this.shopTypeFragmentMap = new LinkedHashMap<String, ShopTypeFragment>();
            }
            for (HomeItem item : this.homeItems) {
                String id = item.getTargetId();
                ShopTypeFragment fragment = this.shopTypeFragmentMap.get(id);
                if (fragment == null) {
                    fragment = ShopTypeFragment.newInstance(item.getTargetId());
                    fragment.setScrollCallback(this.shopTypeListener);
                    this.shopTypeFragments.add(fragment);
                    this.shopTypeFragmentMap.put(id, fragment);
                }
            }
            // onCreateView already sets pagerAdapter, so this branch runs only when it is null; it
            // then selects the first tab before attaching a new adapter.
            if (this.pagerAdapter == null) {
                this.tabsScrollView.getTabAdapter().setSelectedPosition(0);
                this.pagerAdapter = new ShopTypePagerAdapter(getChildFragmentManager());
                this.viewPager.setAdapter(this.pagerAdapter);
            }
            this.pagerAdapter.setFragments(this.shopTypeFragments);
            // The offscreen limit equals the tab count, so no page is torn down while switching
            // tabs; with 5 tabs, up to 5 pages on each side are kept.
            this.viewPager.setOffscreenPageLimit(this.homeItems.size());
            if (this.scrollableLayout.getVisibility() == View.GONE)
                this.scrollableLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Replaces homeItems with the same single 推荐 tab (target id 99) that applyHome adds, then
     * builds the pages from it.
     */
    final void setDefaultTabs() {
        this.homeItems = new ArrayList<HomeItem>();
        HomeItem item = new HomeItem();
        item.setTitle("推荐");
        item.setTargetId("99");
        this.homeItems.add(item);
        if (this.tabsScrollView != null) {
            this.tabsScrollView.setBackgroundColor(this.getResources().getColor(2131230794));
            this.tabsScrollView.setTabItems(this.homeItems);
        }
        this.updateTabs();
    }

    // 首页数据之后加载城市列表
    final void fillData() {
        this.cityLoadTask = new LoadCitiesTask(this);
        this.cityLoadTask.execute(new Void[]{});
    }

    final void setupData(Home home) {
        applyHome(this, home);
    }

    final void fetchCityLocation() {
        applyCityList(this);
    }

    /**
     * Stops and hides the loading view only if it is visible. It needs onCreateView to have set
     * loadingView.
     */
    static void hideLoading(TabShopFragment fragment) {
        if (fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.stopProgress();
            fragment.loadingView.setVisibility(View.GONE);
        }
    }

    // 优先使用已选城市，其次是定位城市，最后是列表中的第一个城市
    static void applyCityList(TabShopFragment fragment) {
        // When the list is unusable, the only effect is a network-error tip on a visible loading
        // view; selection and tabs are left alone.
        if (fragment.cityList != null && fragment.cityList.size() > 0 &&
                !TextUtils.isEmpty(fragment.cityList.get(0).getCode())) {
            // Every value here is read fresh from prefs on each call, which overwrites whatever
            // saveSelectedCity or earlier calls left in memory.
            selectedCityId = fragment.prefs.getString("selectedCityid", "");
            fragment.selectedCityName = fragment.prefs.getString("selectedCityname", "");
            fragment.locationCityId = fragment.prefs.getString("cityid", "");
            fragment.latitude = fragment.prefs.getString("latitude", "");
            fragment.longitude = fragment.prefs.getString("longitude", "");
            boolean changed = false;
            // A stored selection wins, and changed stays false, so the adapter's highlighted city
            // is not touched.
            if (!TextUtils.isEmpty(selectedCityId)) {
                fragment.currentCityId = selectedCityId;
                fragment.locationText.setText(fragment.selectedCityName);
            } else if (!TextUtils.isEmpty(fragment.locationCityId)) {
                // The first City whose getName() equals the stored cityid becomes the selection.
                // If none matches, selectedCityId stays empty and the location text keeps its old
                // value.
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
                // With neither value stored, the first city is selected; this choice is not
                // written to prefs here.
                selectedCityId = fragment.cityList.get(0).getName();
                fragment.selectedCityName = fragment.cityList.get(0).getCode();
                fragment.locationText.setText(fragment.selectedCityName);
                changed = true;
            }
            if (changed) {
                fragment.addressAdapter.setSelectedCityId(selectedCityId);
            }
            // Runs whenever a usable city list arrives; builds the pager from the loaded tabs, or
            // from the single default tab when none have loaded.
            if (fragment.homeItems == null || fragment.homeItems.size() == 0) {
                fragment.setDefaultTabs();
            } else {
                fragment.updateTabs();
            }
        } else if (fragment.loadingView != null && fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.setTipText("网络异常");
            fragment.loadingView.stopProgress();
        }
    }
    
    @Override
    public void onClick(View v) {
        // The first location tap that finds no popup only builds it, without showing it. Later
        // taps reload home data if there are no cities, refresh the header, and show the popup
        // under locationContainer while hiding the search and location views and showing the mask.
        int id = v.getId();
        if (id == R.id.location_text) {
            MobclickAgent.onEvent(this.activity.getApplicationContext(), "Home_Location");
            // onCreateView already builds the popup, so this branch runs only if that build never
            // happened.
            if (this.addressPopup == null) {
                this.initPopup();
            } else {
                if (this.cityList == null || this.cityList.size() == 0) {
                    // An empty city list triggers a new LoadHomeTask here, not a city task.
                    this.homeLoadTask = new LoadHomeTask(this);
                    this.homeLoadTask.execute(new Void[]{});
                }
                
                this.updateLocationText();
                popupShown = true;
                // An already showing popup is dismissed first, so the same window is never shown
                // twice.
                if (this.addressPopup != null && this.addressPopup.isShowing()) {
                    this.addressPopup.dismiss();
                }
                this.addressPopup.showAsDropDown(locationContainer);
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
        } else if (id == R.id.popup_mask) {
            if (this.addressPopup != null && this.addressPopup.isShowing()) {
                this.addressPopup.dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: prefs, activity and inflater must be set before initPopup, which uses the
        // inflater and the activity. Creating pagerAdapter here makes updateTabs skip its own
        // adapter setup.
        this.rootView = inflater.inflate(2130903328, container, false);
        this.prefs = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        this.activity = (HomeTabActivity) getActivity();
        this.inflater = inflater;
        this.mainHandler = new Handler();

        this.titleBarHeight = CommonUtil.dip2px(this.activity, 45.0F);
        this.tabsScrollView = (TabsHorizontalScrollView) this.rootView.findViewById(R.id.tabs_scrollview);
        this.scrollableLayout = (ScrollableLayout) this.rootView.findViewById(R.id.scrollable_layout);
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.tabs_list);
        this.titleAnimView = (HomeTitleAnimView) this.rootView.findViewById(R.id.title_anim_view);
        this.locationText = (TextView) this.rootView.findViewById(R.id.location_text);
        this.titleText = (TextView) this.rootView.findViewById(R.id.title_text_view);
        this.locationContainer = this.rootView.findViewById(R.id.map_layout);
        this.loadingView = (LoadingView) this.rootView.findViewById(R.id.loading_view);
        this.searchView = this.rootView.findViewById(R.id.search_view);
        this.maskView = this.rootView.findViewById(R.id.popup_mask);
        
        this.searchView.setOnClickListener(this);
        this.locationText.setOnClickListener(this);
        this.maskView.setOnClickListener(this);
        
        this.titleAnimView.setAnimationListener(this.titleAnimListener);
        
        this.pagerAdapter = new ShopTypePagerAdapter(this.getChildFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabsScrollView.bindViewPager(this.viewPager);
        
        this.scrollableLayout.applyFriction();
        this.scrollableLayout.setViewPager(this.viewPager);
        this.scrollableLayout.setScrollListener(this.homeScrollListener);
        this.scrollableLayout.setScrollCallback(this.homeScrollCallback);
        
        this.initPopup();
        
        // 登陆受信器和注销受信器
        if (this.loginReceiver == null) {
            this.loginReceiver = new ShopLoginReceiver(this);
            IntentFilter loginIntentFilter = new IntentFilter();
            loginIntentFilter.addAction("com.zallalin.wanwan.activity.comm_login");
            this.activity.registerReceiver(this.loginReceiver, loginIntentFilter);
        }
        if (this.logoutReceiver == null) {
            this.logoutReceiver = new ShopRefreshReceiver(this);
            IntentFilter logoutIntentFilter = new IntentFilter();
            logoutIntentFilter.addAction("com.zallalin.wanwan.activity.comm_logout");
            this.activity.registerReceiver(this.logoutReceiver, logoutIntentFilter);
        }
        if (this.positionReceiver == null) {
            this.positionReceiver = new ShopCityChangeReceiver(this);
            IntentFilter positionFilter = new IntentFilter();
            positionFilter.addAction("com.zallalin.wanwan.position_update_boradcast");
            this.activity.registerReceiver(this.positionReceiver, positionFilter);
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Cancels both loaders, unregisters each receiver and nulls every field it handles, so a
     * repeated call skips the unregister calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        this.mainHandler = null;
        if (this.homeLoadTask != null) {
            this.homeLoadTask.cancel(false);
        }
        this.homeLoadTask = null;
        if (this.loadingView != null) {
            this.loadingView.stopLoading();
        }
        
        if (this.cityLoadTask != null) {
            this.cityLoadTask.cancel(false);
        }
        this.cityLoadTask = null;
        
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
     * Each pull-to-refresh starts a new home load and replaces homeLoadTask, so onDestroy can
     * cancel only the latest one.
     */
    @Override
    public void onRefresh() {
        this.homeLoadTask = new LoadHomeTask(this);
        this.homeLoadTask.execute(new Void[]{});
    }
    
}
