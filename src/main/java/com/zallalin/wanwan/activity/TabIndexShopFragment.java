/*
 * Builds the shop home tab: a list whose header holds an auto-turning advert pager with point
 * indicators, a message flipper and two featured items, plus a city picker popup. onCreateView
 * builds the views and calls showCityPopup, which starts a CityListTask; onCitiesLoaded picks the
 * saved or first city into the static selectedCityId and starts a HomeDataTask, and showHome fills
 * the header from a Home object. Pull-to-refresh repeats the city load when no city is set and the
 * home load otherwise. A static Handler carries 4-second advert timers that restart on each page
 * change and are cleared in onDestroy along with both tasks.
 */
package com.zallalin.wanwan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.shop.BarChooseDetailActivity;
import com.zallalin.wanwan.adapter.HomeAdvertAdapter;
import com.zallalin.wanwan.adapter.SelAddressAdapter;
import com.zallalin.wanwan.adapter.TabShopAdapter;
import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.bean.Home;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.AutoMessageViewPager;
import com.zallalin.wanwan.view.HomeRefreshListener;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.PagerPointView;
import com.zallalin.wanwan.view.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Shop组建
 */
public class TabIndexShopFragment extends Fragment implements OnPageChangeListener, OnClickListener, HomeRefreshListener{
	HomeTabActivity activity;
	LoadingView loadingView;
	SwipeRefreshLayout refreshLayout;
	/**
	 * Replaced by a new task on each home load and stopped in onDestroy.
	 */
	HomeDataTask homeTask;
	/**
	 * Replaced on each city reload and stopped in onDestroy.
	 */
	private CityListTask cityTask;
	//相应的adapter和Popup
	TabShopAdapter shopAdapter;
	PopupWindow cityPopup;
	ImageLoader imageLoader;
	ListView contentList;
	ListView cityList;
	/**
	 * Used as the pixel width of the advert area; showHome scales the advert height from it.
	 */
	float screenWidth;
	//首页广告的adapter
	HomeAdvertAdapter advertAdapter;
	private View dividerView;
	//自动添加廣告頁面
	AutoMessageViewPager advertPager;
	//广告图点
	PagerPointView pagerPoints;
	//自动轮训信息viewFlipper
	private ViewFlipper messageFlipper;
//	跟随scroll进行滚动的广告图和信息图以及第一个第二个
	RelativeLayout advertLayout;
	View itemsView;
	View firstItemView;
	ImageView firstItemImage;
	TextView firstItemTitle;
	TextView firstItemSubtitle;
	View secondItemView;
	ImageView secondItemImage;
	TextView secondItemTitle;
	TextView secondItemSubtitle;
	
	TextView cityNameView;
	
	private LayoutInflater inflater;
	
	Home home;
	
	SelAddressAdapter cityAdapter;

	List<City> cities;

	/**
	 * Static, so the chosen city is shared by all instances and outlives this one; onRefresh
	 * treats an empty value as no city yet.
	 */
	public static String selectedCityId;
	SharedPreferences prefs;

	/**
	 * Static and shared by all instances: onCreateView puts a new Handler here and onDestroy
	 * clears and nulls it, while showHome and onPageSelected post advert timers on it.
	 */
	static Handler handler = null;
	
	/**
	 * Read from the user prefs file each time onCitiesLoaded handles a non-empty city list.
	 */
	String savedCityId;
	String savedLatitude;
	String savedLongitude;
	
	/**
	 * Index of the advert page last selected, set in onPageSelected.
	 */
	int currentPage;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Builds the list with a header holding the advert pager, points, message flipper and the two
	 * featured items, then calls showCityPopup, which starts the first city load.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		activity = (HomeTabActivity)getActivity();
		rootView = inflater.inflate(R.layout.fragment_tabindex_shop, container, false);
		prefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		imageLoader = ImageLoaderManager.getInstance().getImageLoader(activity);

		screenWidth = CommonUtil.getScreenWidth(activity);
		// The static handler is replaced before showHome or onPageSelected can post to it.
		handler = new Handler();
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.shop_list_container);
		cityNameView = (TextView) rootView.findViewById(R.id.tab_index_shop_title_city);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		contentList = (ListView)rootView.findViewById(R.id.shop_list_content);
		rootView.findViewById(R.id.tab_index_shop_map).setOnClickListener(this);
		cityNameView.setOnClickListener(this);
		shopAdapter = new TabShopAdapter(activity);
		View shopHeader = inflater.inflate(R.layout.header_index_shop, null);
		itemsView = shopHeader.findViewById(R.id.tab_index_shop_items);
		dividerView = shopHeader.findViewById(R.id.tab_home_divider);
		advertLayout = (RelativeLayout) shopHeader.findViewById(R.id.tab_index_shop_advert_layout);
		firstItemView = shopHeader.findViewById(R.id.tab_index_shop_first_item);
		secondItemView = shopHeader.findViewById(R.id.tab_index_shop_second_item);
		messageFlipper = (ViewFlipper) shopHeader.findViewById(R.id.shop_message_flipper);
		advertPager = (AutoMessageViewPager)shopHeader.findViewById(R.id.advert_image_pager);
		pagerPoints = (PagerPointView)shopHeader.findViewById(R.id.advert_image_point_container);
		firstItemImage = (ImageView) shopHeader.findViewById(R.id.common_content_image);
		firstItemTitle = (TextView) shopHeader.findViewById(R.id.common_content_title);
		firstItemSubtitle = (TextView) shopHeader.findViewById(R.id.common_content_subtitle);
		secondItemImage = (ImageView) shopHeader.findViewById(R.id.tab_second_item_content_image);
		secondItemTitle = (TextView) shopHeader.findViewById(R.id.tab_second_item_content_title);
		secondItemSubtitle = (TextView) shopHeader.findViewById(R.id.tab_second_item_content_subtitle);
		// Added as a non-selectable header before setAdapter, which older platform versions
		// require.
		contentList.addHeaderView(shopHeader, null, false);
		contentList.setAdapter(shopAdapter);
		contentList.setOnItemClickListener(shopAdapter);
		refreshLayout.setRefreshListener(this);
		showCityPopup();
		return rootView;
	}
	
	@SuppressLint("InflateParams")
	private void showCityPopup() {
		// Each call builds a new popup with a new adapter and click listener and starts a new
		// CityListTask.
		View contentView = inflater.inflate(R.layout.popup_city_window, null);
		cityPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        cityPopup.setBackgroundDrawable(new BitmapDrawable());
        cityPopup.setOutsideTouchable(true);
        cityList = (ListView)contentView.findViewById(R.id.list_index_popup_city);
        cityAdapter = new SelAddressAdapter(activity);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new ShopCityItemClickListener(this));
    	cityTask = new CityListTask(this);
    	cityTask.start(new Void[0]);
	}

	/**
	 * 显示首页广告和推荐的两个商品
	 */
	static void showHome(TabIndexShopFragment fragment, Home home) {
		List<HomeItem> adverts = home.getAdverts();
		home.getMessages();
		HomeItem firstItem = home.getFirstItem();
		HomeItem secondItem = home.getSecondItem();
		// The featured row shows only when both items exist; with just one, the whole row is
		// hidden.
		if (firstItem != null && secondItem != null) {
			fragment.itemsView.setVisibility(View.VISIBLE);
			fragment.imageLoader.displayImage(firstItem.getImageUrl(), fragment.firstItemImage);
			fragment.imageLoader.displayImage(secondItem.getImageUrl(), fragment.secondItemImage);
			fragment.firstItemTitle.setText(firstItem.getName());
			fragment.secondItemTitle.setText(secondItem.getName());
			fragment.firstItemSubtitle.setText(firstItem.getSummary());
			fragment.secondItemSubtitle.setText(secondItem.getSummary());
			fragment.firstItemView.setOnClickListener(fragment);
			fragment.secondItemView.setOnClickListener(fragment);
		} else {
			fragment.itemsView.setVisibility(View.GONE);
		}
		// The advert area is hidden when the list is null, empty or its first entry is null.
		if (adverts != null && adverts.size() > 0) {
			fragment.advertLayout.setVisibility(View.VISIBLE);
			HomeItem firstAdvert = adverts.get(0);
			if (firstAdvert != null) {
				// 按屏幕宽度等比缩放广告图高度
				float advertWidth = firstAdvert.getWidth();
				// Example: a 720×360 advert on a 1080-wide screen gives 360 × (1080 / 720) = 540
				// for the height.
				float advertHeight = firstAdvert.getHeight() * (fragment.screenWidth / advertWidth);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) fragment.screenWidth, (int) advertHeight);
				// The 5 dip bottom margin is converted to pixels for the layout params.
				params.bottomMargin = CommonUtil.dip2px(fragment.activity, 5.0F);
				fragment.advertLayout.setLayoutParams(params);
				// The adapter and page listener are created once and reused on later refreshes;
				// this fragment receives the page changes.
				if (fragment.advertAdapter == null) {
					fragment.advertAdapter = new HomeAdvertAdapter(fragment.activity);
					fragment.advertPager.setAdapter(fragment.advertAdapter);
					fragment.advertPager.setOnPageChangeListener(fragment);
				}
				// The offscreen limit equals the advert count, so every advert page stays built.
				fragment.advertPager.setOffscreenPageLimit(adverts.size());
				fragment.advertPager.reset();
				fragment.advertAdapter.setData(adverts);
				fragment.pagerPoints.setPointCount(adverts.size());
				// Points show and the first automatic turn is scheduled 4 s later only when there
				// are two or more adverts; a single advert shows no points.
				if (adverts.size() > 1) {
					fragment.pagerPoints.setVisibility(View.VISIBLE);
					handler.postDelayed(new AdvertStartRunnable(fragment), 4000L);
				} else {
					fragment.pagerPoints.setVisibility(View.GONE);
				}
			} else {
				fragment.advertLayout.setVisibility(View.GONE);
			}
		} else {
			fragment.advertLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 城市列表加载后选定城市并加载首页数据
	 */
	static void onCitiesLoaded(TabIndexShopFragment fragment) {
		// A city list counts as loaded only when it is non-empty and its first city has a name;
		// otherwise the refresh ends and, if the loading view is still showing, it switches to its
		// empty-state text.
		if (fragment.cities != null && fragment.cities.size() > 0 && !TextUtils.isEmpty(fragment.cities.get(0).getName())) {
			fragment.savedCityId = fragment.prefs.getString("cityid", "");
			fragment.savedLatitude = fragment.prefs.getString("latitude", "");
			fragment.savedLongitude = fragment.prefs.getString("longitude", "");
			// Example: a saved cityid 12 with list ids 5 and 12 selects 12 and shows its name; an
			// unknown or empty saved id falls back to the first city.
			if (!TextUtils.isEmpty(fragment.savedCityId)) {
				boolean found = false;
				for (int i = 0; i < fragment.cities.size(); i++) {
					if (fragment.cities.get(i).getId().equals(fragment.savedCityId)) {
						selectedCityId = fragment.cities.get(i).getId();
						fragment.cityNameView.setText(fragment.cities.get(i).getName());
						found = true;
						break;
					}
				}
				if (!found) {
					selectedCityId = fragment.cities.get(0).getId();
					fragment.cityNameView.setText(fragment.cities.get(0).getName());
				}
			} else {
				selectedCityId = fragment.cities.get(0).getId();
				fragment.cityNameView.setText(fragment.cities.get(0).getName());
			}
			// A new HomeDataTask starts for the chosen city.
			fragment.homeTask = new HomeDataTask(fragment);
			fragment.homeTask.start(new Void[0]);
		} else {
			if (fragment.refreshLayout != null) {
				fragment.refreshLayout.finishRefresh("");
			}
			if (fragment.loadingView != null && fragment.loadingView.getVisibility() == View.VISIBLE) {
				fragment.loadingView.setEmptyText("\u8fd8\u6ca1\u6709\u5185\u5bb9\u54e6");
				fragment.loadingView.showEmpty();
			}
		}
	}
	
	/**
	 * 响应下拉刷新
	 */
	@Override
	public final void onRefresh() {
		// Without a selected city the refresh reloads the city list first; since selectedCityId is
		// static, a city picked by an earlier instance goes straight to the home load.
		if (TextUtils.isEmpty(selectedCityId)) {
			cityTask = new CityListTask(this);
			cityTask.start(new Void[0]);
		} else {
			homeTask = new HomeDataTask(this);
			homeTask.start(new Void[0]);
		}
	}
	
	@Override
	public void onClick(View v) {
		int resId = v.getId();
		if (resId == R.id.tab_index_shop_title_city) {
			MobclickAgent.onEvent(activity.getApplicationContext(), "Shop002");
			// 点击选择城市
			if (cityPopup == null) {
				// With no popup yet, this tap only builds it and starts the city load; nothing is
				// shown.
				showCityPopup();
			} else {
				// An empty city list starts another city load before the popup drops down.
				if (cities == null || cities.size() == 0) {
					cityTask = new CityListTask(this);
					cityTask.start(new Void[0]);
				}
				cityPopup.showAsDropDown(v);
			}
		} else if (resId == R.id.tab_index_shop_first_item) {
			// The detail screen opens only after home data exists; the item id is passed as a
			// string.
			if (home != null) {
				if (home.getFirstItem() != null) {
					HomeItem item = home.getFirstItem();
					Intent intent = new Intent();
					intent.setClass(activity, BarChooseDetailActivity.class);
					intent.putExtra("extra_product_id", item.getId() + "");
					intent.putExtra("extra_product_name", item.getName());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				}
			}
		
		} else if (resId == R.id.tab_index_shop_second_item) {
			if (home != null) {
				if (home.getSecondItem() != null) {
					HomeItem item = home.getSecondItem();
					Intent intent = new Intent();
					intent.setClass(activity, BarChooseDetailActivity.class);
					intent.putExtra("extra_product_id", item.getId() + "");
					intent.putExtra("extra_product_name", item.getName());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				}
			}
		} else if (resId == R.id.tab_index_shop_map) {
			// The map button passes from_type 1 and the current city id, which may be null if no
			// city has been chosen yet.
			Intent intent = new Intent(activity, MoreBarActivity.class);
			intent.putExtra("from_type", 1);
			intent.putExtra("cityid", selectedCityId);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// currentPage and the point indicator follow the selected page.
		currentPage = position;
		if (pagerPoints != null) {
			pagerPoints.selectPoint(position);
		}
		// Every pending timer on the shared handler, including the first one from showHome, is
		// dropped and a new one is set 4 s out, so a manual swipe restarts the countdown.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new PageSelectRunnable(this, position), 4000L);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPause() {
		super.onPause();
		activity.pager.getCurrentIndex();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		activity.pager.getCurrentIndex();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending callbacks are removed before the static handler is nulled, so no queued advert
		// timer runs after destruction; both tasks are then stopped and their references cleared.
		if(handler != null){
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		if (homeTask != null) {
			homeTask.stop();
		}
		homeTask = null;
		if (cityTask != null) {
			cityTask.stop();
		}
		cityTask = null;
		if (loadingView != null) {
			loadingView.release();
		}
	}
	
	/**
	 * Inflated once in onCreateView and returned as the fragment's view.
	 */
	private View rootView;
}
