/*
 * Shows a bar's detail page: a cover header, price, address, notice, goods, detail images,
 * advisers and users who liked it, with buttons to book, pay, share, open the menu, the map or the
 * phone. onCreate restores the id, name and bookable flag from the intent or saved state, binds
 * the views and starts BarDetailTask and BarLikeCountTask. The static helpers showDetail,
 * showLikeUsers and onLoadFailed fill the page from loaded data and take the activity as a
 * parameter. showDetail stores barDetail, menuUrl and distanceText, which the click handlers read
 * later. onInput keeps the like grid and count in step with collect and cancel events, and
 * onDestroy cancels all four tasks and clears the handler.
 */
package com.zallalin.wanwan.activity.shop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.OnlinePayActivity;
import com.zallalin.wanwan.activity.map.MapWayActivity;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
import com.zallalin.wanwan.adapter.ZanUserAdapter;
import com.zallalin.wanwan.adapter.shop.AdviserAdapter;
import com.zallalin.wanwan.adapter.shop.LinearLayoutForListView;
import com.zallalin.wanwan.adapter.shop.ShopDetailImageAdapter;
import com.zallalin.wanwan.adapter.shop.ShopGoodsAdapter;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.shop.BarDetail;
import com.zallalin.wanwan.bean.shop.DetailItem;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.StatisticsManager;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ObservableScrollView;
import com.zallalin.wanwan.view.ValueCallback2;
import com.zallalin.wanwan.view.shop.DetailBottomMenu;
import com.zallalin.wanwan.view.shop.OnInputListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BarChooseDetailActivity extends ZallalinFragmentActivity implements View.OnClickListener, OnInputListener {
	ImageLoader imageLoader;
	/**
	 * productName starts as the intent value and is replaced by the loaded title in showDetail.
	 * menuUrl is set only there and feeds the wine-list page.
	 */
	String productId, productName, menuUrl;
	/**
	 * Set from the loaded detail. A value of 1 shows the activity section, and any other value
	 * hides it.
	 */
	int bookType;
	/**
	 * Decides whether the book button is shown. It is saved across recreation together with the id
	 * and name.
	 */
	private boolean bookable;
	RelativeLayout headerLayout, overlayLayout;
	private ShopDetailImageAdapter detailAdapter;
	private ShopGoodsAdapter relatedAdapter;
	BarDetail barDetail;
	float screenWidth;
	ImageView coverImage, badgeImage;
	TextView titleText, detailText, subtitleText, priceValue, addressText, descText, noticeText;
	View priceRow, noticeRow, locationButton, phoneButton;
	View adviserDivider;
	private LinearLayoutForListView detailListLayout, tagListLayout;
	ObservableScrollView scrollView;
	LoadingView loadingView;
	View contentView, likeLayout;
	LinearLayout activityLayout;
	private LinearLayout wineListButton, payButton;
	View activityDivider;
	GridView likeGrid;
	TextView likeCount;
	private TextView bookButton;
	private DetailBottomMenu bottomMenu;
	/**
	 * Set only by setShareStarted. While it is false, each share tap starts a new BarShareTask;
	 * nothing here sets it back to false.
	 */
	boolean shareStarted;
	ZanUserAdapter zanUserAdapter;
	SharedPreferences userPrefs;
	/**
	 * Distance label built in showDetail and passed to the map screen. It is null until a detail
	 * has loaded.
	 */
	String distanceText;
	/**
	 * Used for distances over 1000, after dividing by 1000; for example, 2500 gives "2.5".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("#0.0");
	/**
	 * Static, so the header height from the latest showDetail is shared by every instance of this
	 * class.
	 */
	static int imageHeight;
	private LayoutInflater inflater;
	private BarLikeCountTask itemsTask;
	private BarShareTask shareTask;
	private BarDetailTask detailTask;
	private LoadBookDetailTask collectTask;
	private Handler handler;
	ObjectAnimator fadeAnimator;
	/**
	 * 45 dp converted to pixels in onCreate; static, like imageHeight.
	 */
	static int iconSize;
	/**
	 * Horizontal adviser list view; its layout manager and adapter are set in showDetail.
	 */
	RecyclerView adviserAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_bar_detail);
		bookable = getIntent().getBooleanExtra("extra_product_book", false);
		productId = getIntent().getStringExtra("extra_product_id");
		productName = getIntent().getStringExtra("extra_product_name");
		// If either the id or the name is missing, all three values come from the bundle, so a
		// saved bookable flag also replaces the intent's value.
		if ((TextUtils.isEmpty(productId) || TextUtils.isEmpty(productName)) && savedInstanceState != null) {
			bookable = savedInstanceState.getBoolean("extra_product_book", false);
			productId = savedInstanceState.getString("extra_product_id");
			productName = savedInstanceState.getString("extra_product_name");
		}
		handler = new Handler();
		screenWidth = CommonUtil.getScreenWidth(this);
		inflater = LayoutInflater.from(this);
		userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		imageLoader = ImageLoaderManager.getInstance().getWideLoader(this);
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		overlayLayout = (RelativeLayout) findViewById(R.id.lay_top_detail);
		titleText = (TextView) findViewById(R.id.large_title);
		coverImage = (ImageView) findViewById(R.id.product_cover);
		detailText = (TextView) findViewById(R.id.watch_detail);
		badgeImage = (ImageView) findViewById(R.id.product_badge);
		subtitleText = (TextView) findViewById(R.id.product_subtitle);
		priceRow = findViewById(R.id.product_price_row);
		priceValue = (TextView) findViewById(R.id.product_price);
		addressText = (TextView) findViewById(R.id.product_address);
		noticeRow = findViewById(R.id.address_row);
		locationButton = findViewById(R.id.product_address_map_lay);
		phoneButton = findViewById(R.id.product_address_phone_lay);
		noticeText = (TextView) findViewById(R.id.product_notice);
		descText = (TextView) findViewById(R.id.product_detail);
		scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
		detailListLayout = (LinearLayoutForListView) findViewById(R.id.lay_detail_container);
		tagListLayout = (LinearLayoutForListView) findViewById(R.id.lay_product_tag);
		wineListButton = (LinearLayout) findViewById(R.id.product_wine_list);
		payButton = (LinearLayout) findViewById(R.id.btn_book_pay);
		activityLayout = (LinearLayout) findViewById(R.id.product_activity_layout);
		activityDivider = findViewById(R.id.product_activity_divider);
		adviserAdapter = (RecyclerView) findViewById(R.id.adviser_adapter);
		adviserDivider = findViewById(R.id.adviser_divider);
		likeLayout = findViewById(R.id.product_like_layout);
		likeGrid = (GridView) findViewById(R.id.product_like_view);
		likeCount = (TextView) findViewById(R.id.product_like_count);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		contentView = findViewById(R.id.lay_container);
		bookButton = (TextView) findViewById(R.id.btn_book);
		bottomMenu = (DetailBottomMenu) findViewById(R.id.detail_bar_menu);
		bottomMenu.setOnMessageListener(this);

		findViewById(R.id.back_Button).setOnClickListener(this);
		findViewById(R.id.share_button).setOnClickListener(this);
		locationButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		wineListButton.setOnClickListener(this);
		payButton.setOnClickListener(this);

		// titleAlphaListener is a field initialiser, so it already exists when onCreate runs.
		scrollView.setScrollViewListener(titleAlphaListener);

		titleText.setText(productName);
		subtitleText.setText(productName);
		// The book button is shown only for bookable products, but it gets a click listener either
		// way.
		bookButton.setVisibility(bookable ? View.VISIBLE : View.GONE);
		bookButton.setOnClickListener(this);
		bottomMenu.setCircleInfo(productId, productName, "0");
		bottomMenu.setOnMessageListener(this);
		iconSize = CommonUtil.dpToPx(getApplicationContext(), 45);
		detailTask = new BarDetailTask(this, productId);
		detailTask.execute(new Void[0]);
		itemsTask = new BarLikeCountTask(this);
		// BarLikeCountTask receives the product id as its execute argument, while BarDetailTask
		// gets it through its constructor.
		itemsTask.execute(new String[]{productId});
		StatisticsManager.getInstance().recordEvent(productId, "2");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the bottom menu on every resume, not only after creation, so returning from
		// another screen reloads its status.
		if (bottomMenu != null)
			bottomMenu.loadStatus();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("extra_product_book", bookable);
		outState.putString("extra_product_id", productId);
		outState.putString("extra_product_name", productName);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All four task fields are cancelled and cleared before the handler's pending work is
		// dropped.
		if (detailTask != null) {
			detailTask.cancel(false);
		}
		detailTask = null;
		if (shareTask != null) {
			shareTask.cancel(false);
		}
		shareTask = null;
		if (itemsTask != null) {
			itemsTask.cancel(false);
		}
		itemsTask = null;
		if (collectTask != null) {
			collectTask.cancel(false);
		}
		collectTask = null;
		// Passing null removes every pending callback and message posted to this handler.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		handler = null;
		if (loadingView != null) {
			loadingView.stopLoading();
		}
	}
	
	private ValueCallback2 titleAlphaListener = new TitleAlphaListener(this);

	// A failed load keeps the content hidden, so only the loading view's message shows
	void onLoadFailed() {
		scrollView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
	}

	// Binds a loaded bar detail to the header, info rows, lists and advisers
	static void showDetail(BarChooseDetailActivity activity, BarDetail detail) {
		// onClick reads these fields later: barDetail for the live, map and phone taps,
		// productName for payment, and menuUrl for the wine list.
		activity.barDetail = detail;
		activity.productName = detail.getTitle();
		activity.bookType = detail.getBookType();
		activity.menuUrl = detail.getMenuUrl();
		activity.titleText.setText(detail.getTitle());
		activity.subtitleText.setText(detail.getTitle());
		activity.descText.setText(detail.getDesc());
		activity.detailText.setText(detail.getWatchDetail());
		activity.addressText.setText(detail.getAddress());
		if (activity.bookType == 1) {
			activity.activityLayout.setVisibility(View.VISIBLE);
			activity.activityDivider.setVisibility(View.VISIBLE);
		} else {
			activity.activityLayout.setVisibility(View.GONE);
			activity.activityDivider.setVisibility(View.GONE);
		}
		// A price of "0" hides the price row. Any other value is shown after the fullwidth yen
		// sign.
		if (!"0".equals(detail.getPrice())) {
			activity.priceValue.setText("\uffe5" + detail.getPrice());
		} else {
			activity.priceRow.setVisibility(View.GONE);
		}
		// The watch-detail text is hidden when it is empty or "0".
		if (TextUtils.isEmpty(detail.getWatchDetail()) || "0".equals(detail.getWatchDetail())) {
			activity.detailText.setVisibility(View.GONE);
		}
		// The notice row and the map and phone buttons are only ever made visible here, never
		// hidden, so a later showDetail with empty values leaves them as they were.
		if (!TextUtils.isEmpty(detail.getNotice())) {
			activity.noticeRow.setVisibility(View.VISIBLE);
			activity.noticeText.setText(detail.getNotice());
		}
		if (!TextUtils.isEmpty(detail.getAddress())) {
			activity.locationButton.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(detail.getPhone())) {
			activity.phoneButton.setVisibility(View.VISIBLE);
		}
		StringBuffer buffer = new StringBuffer();
		float distance = detail.getDistance();
		// Above 100000 a fixed over-100 label is used. Above 1000 the value is divided by 1000 and
		// shown with one decimal and the longer suffix, so 2500 gives "2.5". Otherwise the raw
		// float gets the short suffix, so 850 gives "850.0".
		if (distance > 100000.0F) {
			buffer.append(">100\u5343\u7c73");
		} else if (distance > 1000.0F) {
			buffer.append(activity.decimalFormat.format(distance / 1000.0F)).append("\u5343\u7c73");
		} else {
			buffer.append(distance).append("\u7c73");
		}
		activity.distanceText = buffer.toString();
		// For live bars the image URL is swapped for the live image, the badge is shown and the
		// cover becomes clickable; onClick then opens the live URL.
		if (detail.isLive()) {
			detail.setImageUrl(detail.getLiveImageUrl());
			activity.coverImage.setOnClickListener(activity);
			activity.badgeImage.setVisibility(View.VISIBLE);
		}
		String imageUrl = detail.getCoverUrl();
		View header = activity.headerLayout;
		ImageView cover = activity.coverImage;
		int[] imageSize = CommonUtil.getImageSize(imageUrl);
		float width = activity.screenWidth;
		float height = CommonUtil.dpToPx(activity.getApplicationContext(), 200);
		// Without a size from the URL, the header falls back to the screen width and 200 dp.
		if (imageSize != null) {
			width = imageSize[0];
			height = imageSize[1];
		}
		// Scale the header to the screen width, keeping the image's aspect ratio
		ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
		// For example, a 750x500 image on a 1080-pixel-wide screen gives 500 * (1080 / 750) = 720
		// pixels high.
		imageHeight = (int) (height * (activity.screenWidth / width));
		layoutParams.height = imageHeight;
		layoutParams.width = (int) activity.screenWidth;
		header.setLayoutParams(layoutParams);
		activity.imageLoader.displayImage(imageUrl, cover);
		activity.showBarTags(detail);
		activity.showDetailItems(detail.getDetailItems());
		// The animator is created only once, so a repeated showDetail does not replay the overlay
		// fade from alpha 1 to 0 over 1000 ms after a 50 ms delay.
		if (activity.fadeAnimator == null) {
			activity.fadeAnimator = ObjectAnimator.ofFloat(activity.overlayLayout, "alpha", new float[]{1.0F, 0.0F});
			activity.fadeAnimator.setDuration(1000L);
			activity.fadeAnimator.setStartDelay(50L);
			activity.fadeAnimator.start();
		}
		List<User> advisers = detail.getAdvisers();
		LinearLayoutManager manager = new LinearLayoutManager(activity);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		activity.adviserAdapter.setLayoutManager(manager);
		activity.adviserAdapter.setHasFixedSize(true);
		// Each call sets a new AdviserAdapter. The list and its divider hide when advisers is null
		// or empty.
		AdviserAdapter adapter = new AdviserAdapter(activity);
		activity.adviserAdapter.setAdapter(adapter);
		if (advisers != null && advisers.size() > 0) {
			adapter.setUsers(advisers);
			activity.adviserAdapter.setVisibility(View.VISIBLE);
			activity.adviserDivider.setVisibility(View.VISIBLE);
		} else {
			activity.adviserDivider.setVisibility(View.GONE);
			activity.adviserAdapter.setVisibility(View.GONE);
		}
	}

	// Shows at most 7 liking users in one row
	static void showLikeUsers(BarChooseDetailActivity activity, List users) {
		// The column count is the number of users, capped at 7. A null or empty list hides the
		// whole like row.
		int columnIndex = 7;
		if (users != null && users.size() != 0) {
			int size = CommonUtil.dpToPx(activity, 5);
			activity.likeLayout.setVisibility(View.VISIBLE);
			activity.zanUserAdapter = new ZanUserAdapter(activity);
			activity.likeGrid.setAdapter(activity.zanUserAdapter);
			activity.zanUserAdapter.setUsers(users);
			int count = users.size();
			if (count <= 7) {
				columnIndex = count;
			}
			activity.likeGrid.setNumColumns(columnIndex);
			// Each avatar is 4*size (20 dp) wide with size (5 dp) gaps. For example, 3 users give
			// 3*20 + 2*5 = 70 dp wide and 20 dp tall, with a 30 dp left margin.
			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(4 * size * columnIndex + size * (columnIndex - 1),
					4 * size);
			parms.leftMargin = 6 * size;
			parms.addRule(RelativeLayout.CENTER_VERTICAL);
			activity.likeGrid.setLayoutParams(parms);
		} else {
			activity.likeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Marks sharing as started so later share taps do not start another BarShareTask.
	 */
	static void setShareStarted(BarChooseDetailActivity activity) {
		activity.shareStarted = true;
	}

	/**
	 * Rebuilds the goods section from scratch. When getGoodsCount() exceeds 2, only the first two
	 * goods are listed, followed by the "more" row wired to recommendClickListener. A 10 dp
	 * divider always ends a non-empty section.
	 */
	private void showBarTags(BarDetail barProduct) {
		tagListLayout.removeAllViews();
		List dispRelated = barProduct.getGoods();
		if (dispRelated != null && dispRelated.size() > 0) {
			tagListLayout.setVisibility(View.VISIBLE);
			View header = inflater.inflate(R.layout.item_shop_detail_more, null);
			boolean loadMore = false;
			if (barProduct.getGoodsCount() > 2) {
				header.findViewById(R.id.tv_recommend_desc).setOnClickListener(recommendClickListener);
				loadMore = true;
				dispRelated = dispRelated.subList(0, 2);
			}
			relatedAdapter = new ShopGoodsAdapter(this, dispRelated);
			int count = relatedAdapter.getCount();
			for (int i = 0; i < count; i++) {
				// Each adapter row is added as a plain child view, so nothing is recycled.
				View item = relatedAdapter.getView(i);
				tagListLayout.addView(item);
			}
			if (loadMore) {
				tagListLayout.addView(header);
			}
			View view = new View(this);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(this, 10)));
			view.setBackgroundColor(getResources().getColor(R.color.color_divider2));
			tagListLayout.addView(view);
		} else {
			tagListLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Follows the same pattern as showBarTags for the detail images: each row becomes a child view
	 * and a 10 dp divider follows. A null or empty list hides the section.
	 */
	private void showDetailItems(List<DetailItem> details) {
		detailListLayout.removeAllViews();
		if (details != null && details.size() > 0) {
			detailListLayout.setVisibility(View.VISIBLE);
			detailAdapter = new ShopDetailImageAdapter(this, details);
			int count = detailAdapter.getCount();
			for (int i = 0; i < count; i++) {
				View item = detailAdapter.getView(i);
				detailListLayout.addView(item);
				TextView textView = (TextView) item.findViewById(R.id.tv_detail_des);
				if (textView.getVisibility() == View.VISIBLE) {
					// The runnable is posted rather than run, so it executes on the UI thread
					// after this method has added the row.
					textView.post(new LineSpacingRunnable(this, textView));
				}
			}
			View view = new View(this);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(this, 10)));
			view.setBackgroundColor(getResources().getColor(R.color.color_divider3));
			detailListLayout.addView(view);
		} else {
			detailListLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * "has_collect" puts the current user first and adds 1 to the count. "cancle_collect" removes
	 * the user with the same id and subtracts 1. Without a logged-in user, nothing changes.
	 */
	@Override
	public final void onInput(String inputString) {
		User user = new User();
		// Creates an empty grid adapter when showLikeUsers never set one, so the list below can be
		// edited.
		if (zanUserAdapter == null) {
			zanUserAdapter = new ZanUserAdapter(this);
			likeGrid.setAdapter(zanUserAdapter);
			zanUserAdapter.setUsers(new ArrayList<User>());
		}
		List<User> initUsers = zanUserAdapter.getUsers();
		if (UserUtil.currentUser != null) {
			user = UserUtil.currentUser;
			// likeCount must hold a plain integer, or parseInt throws.
			int zanCount = Integer.parseInt(likeCount.getText().toString());
			if (inputString.equals("has_collect")) {
				initUsers.add(0, user);
				zanUserAdapter.updateUsers(initUsers);
				zanCount = zanCount + 1;
			} else if (inputString.equals("cancle_collect")) {
				// If no id matches, this placeholder is not in the list and remove leaves the list
				// unchanged, but the count still drops by 1.
				User qqUser = new User();
				for (User u : initUsers) {
					if (u.getId().equals(user.getId())) {
						qqUser = u;
						break;
					}
				}
				if (null != qqUser) {
					initUsers.remove(qqUser);
				}
				zanCount = zanCount - 1;
				zanUserAdapter.updateUsers(initUsers);
			}
			likeCount.setText(zanCount + "");
			// Resizes the grid with the same width formula as showLikeUsers, capped at 7 columns.
			int columnIndex = initUsers.size() > 7 ? 7 : initUsers.size();
			int size = CommonUtil.dpToPx(this, 5);
			likeGrid.setNumColumns(columnIndex);
			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(4 * size * columnIndex + size * (columnIndex - 1),
					4 * size);
			parms.leftMargin = 6 * size;
			parms.addRule(RelativeLayout.CENTER_VERTICAL);
			likeGrid.setLayoutParams(parms);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.back_Button) {
			finish();
		} else if (i == R.id.btn_book) {
			// A new booking load starts only after the login check passes, and only if there is no
			// earlier task or its status is not RUNNING.
			if (CommonUtil.checkLoginOrPrompt(this) && (collectTask == null || collectTask.getStatus() != com.novoda.imageloader.core.loader.util.AsyncTask.Status.RUNNING)) {
				collectTask = new LoadBookDetailTask(this);
				collectTask.execute(new String[]{productId});
			}
		} else if (i == R.id.product_cover) {
			// Only showDetail sets the cover's listener, and only for live bars, so barDetail is
			// loaded by this point.
			if (barDetail.isLive()) {
				Intent intent = new Intent();
				intent.setClass(this, CommViewActivity.class);
				intent.putExtra("extra_show_local_title", false);
				intent.putExtra("extra_url", barDetail.getLiveUrl());
				startActivity(intent);
			}
		} else if (i == R.id.product_address_map_lay) {
			MobclickAgent.onEvent(getApplicationContext(), "Shop_Location");
			// Parsing lat and lng throws on missing or malformed values, and the catch turns that
			// into a tap that does nothing.
			try {
				if (barDetail != null) {
					String address = barDetail.getAddress();
					String name = barDetail.getTitle();
					double lat = Double.parseDouble(barDetail.getLat());
					double lnt = Double.parseDouble(barDetail.getLnt());
					// The map opens when the address or the name is non-empty. latLng holds
					// latitude first, then longitude.
					if (!TextUtils.isEmpty(address) || !TextUtils.isEmpty(name)) {
						double[] latLng = new double[2];
						latLng[0] = lat;
						latLng[1] = lnt;
						Intent intent = new Intent();
						intent.setClass(this, MapWayActivity.class);
						intent.putExtra("extra_address", address);
						intent.putExtra("extra_city", "");
						intent.putExtra("extra_name", name);
						intent.putExtra("extra_latlng", latLng);
						intent.putExtra("extra_distance", distanceText);
						startActivity(intent);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (i == R.id.product_address_phone_lay) {
			String phone = barDetail.getPhone();
			if (!TextUtils.isEmpty(phone)) {
				PopUtil.showPhoneDialog(BarChooseDetailActivity.this, phone, phone);
			}
		} else if (i == R.id.share_button) {
			MobclickAgent.onEvent(getApplicationContext(), "Shop_Share");
			if (!shareStarted) {
				shareTask = new BarShareTask(this);
				shareTask.execute(new Void[0]);
			}
		} else if (i == R.id.product_like_layout) {
			MobclickAgent.onEvent(getApplicationContext(), "Shop_People");
			Intent intent = new Intent();
			intent.setClass(this, ShopLikeListActivity.class);
			intent.putExtra("extra_mid", productId);
			startActivity(intent);
		} else if (i == R.id.product_wine_list) {
			Intent intent = new Intent();
			intent.putExtra("extra_title", "酒水单");
			intent.putExtra("extra_url", menuUrl);
			intent.setClass(BarChooseDetailActivity.this, CommViewActivity.class);
			startActivity(intent);
		} else if (i == R.id.btn_book_pay) {
			// Without a logged-in user, a login dialog appears with a RetryListener. Otherwise the
			// payment screen gets the id and the current name, which is the loaded title once
			// showDetail has run.
			if(null == UserUtil.currentUser){
				LoginRegUtil.showLoginDialog(this, new RetryListener(this));
			} else {
				Intent intent = new Intent(this, OnlinePayActivity.class);
				intent.putExtra("sj_obj_id", productId);
				intent.putExtra("sj_obj_name", productName);
				startActivity(intent);
			}
		}
	}

	/**
	 * Field initialiser, so the listener exists before showBarTags attaches it to the "more" row.
	 */
	private View.OnClickListener recommendClickListener = new RecommendClickListener(this);
}
