/*
 * Shows one shop item's detail page. onCreate takes the goods id from the launching intent or from
 * saved state, binds the views, hooks up clicks and the scroll listener, then starts a
 * GoodsDetailLoadTask for that id. showGoodsDetail fills the text, prices, rows and buy button
 * from a GoodsDetail and keeps it in goodsDetail, which onClick later reads for the map, phone,
 * purchase and bar-choose actions. The handler carries the SoldOutCountdownRunner and must exist
 * before any detail is shown. onDestroy cancels both tasks, clears the handler and stops the
 * loading view.
 */
package com.zallalin.wanwan.activity.shop;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.map.MapWayActivity;
import com.zallalin.wanwan.adapter.shop.LinearLayoutForListView;
import com.zallalin.wanwan.adapter.shop.ShopProductAdapter;
import com.zallalin.wanwan.adapter.shop.ShopDetailImageAdapter;
import com.zallalin.wanwan.bean.shop.DetailItem;
import com.zallalin.wanwan.bean.shop.Goods;
import com.zallalin.wanwan.bean.shop.GoodsDetail;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.DateUtil;
import com.zallalin.wanwan.util.GoodsQuantityPopup;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.StatisticsManager;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ObservableScrollView;
import com.zallalin.wanwan.view.ValueCallback2;
import com.zallalin.wanwan.view.home.OnIndexSelectedListener;
import com.zallalin.wanwan.view.home.PointViewPager;
import com.zallalin.wanwan.view.shop.DetailBottomMenu;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

// 宝点详情页
public class ShopGoodsDetailActivity2 extends ZallalinFragmentActivity implements android.view.View.OnClickListener,OnIndexSelectedListener{

	RelativeLayout headerBar;
	LoadingView loadingView;
	
	// 宝点详情
	TextView titleText;
	TextView countdownText;
	View expireRow;
	TextView tagText;
	TextView noteText;
	
	// 宝店信息
	private RelativeLayout marginLayout;
	ImageView coverImage;
	
	TextView nameText;
	TextView priceText;
	TextView oldPriceText;
	TextView peopleText;
	TextView addressText;
	
	// 宝点图文详情
	private TextView detailText;
	
	private DetailBottomMenu bottomMenu;
	/**
	 * Created only while shared is false, and cancelled in onDestroy.
	 */
	private ShareTask shareTask; 
	ObjectAnimator fadeAnimator;
	
	private float density;
	private PointViewPager bannerPager;
	
	ObservableScrollView scrollView;
	 LinearLayoutForListView detailListView;
	 LinearLayoutForListView reviewListView;
	
	 ShopProductAdapter detailAdapter;
	 GoodsDetail goodsDetail;
	
	 LayoutInflater layoutInflater;
	
	 SharedPreferences userPrefs;
	 
	 ImageLoader imageLoader;
	 
	 /**
	  * Built in showGoodsDetail from the detail's distance and passed to the map page as
	  * extra_distance.
	  */
	 String distanceText;
	 
	 /**
	  * Set by markShared; while it is true, the share button starts no new ShareTask.
	  */
	 boolean shared;
	
	TextView numberText;
	
	TextView featureText;
	
	TextView buyButton;
	
	View mapRow;
	
	View phoneRow;
	
	View couponRow;
	
	View moreRow;
	
	View barChooseRow;
	
	/**
	 * Seconds left, seeded from the detail each time one is shown; whether it is zero, negative or
	 * positive picks the buy-button state.
	 */
	long remainingTime;
	
	GoodsDetailLoadTask detailTask;

	String goodsId;
	
	/**
	 * Always prints one decimal place, so 850 metres prints as 850.0.
	 */
	DecimalFormat distanceFormat = new DecimalFormat("#0.0");
	
	private ValueCallback2 scrollListener = new ScrollAlphaListener(this);
	
	/**
	 * Set true by enableBuy and by the buyable branch of showGoodsDetail, and false when the sale
	 * has not started.
	 */
	boolean buyEnabled;
	
	//购买
	private GoodsQuantityPopup buyPopup;
	
	Handler handler;
	
	/**
	 * 45dp converted to pixels in onCreate; being static, it holds the last value written by any
	 * instance.
	 */
	static int fadeDistance;
	
	static int fadeEndScrollY;
	
	// 把加载到的详情数据填充到界面
	void showGoodsDetail(GoodsDetail detail) {
		// The detail is stored first because onClick and the buy-button branches below read the
		// field rather than the argument.
		goodsDetail = detail;
		numberText.setText(CommonUtil.formatTitle(goodsDetail.getTitle()));
		titleText.setText(detail.getTitle());
		String countdown = "";
		// Zero or negative remaining time shows as expired.
		if (detail.getRemainingSeconds() <= 0L) {
			countdown = "已过期";
		} else {
			long seconds = detail.getRemainingSeconds();
			// 超过一周不显示剩余天数
			if (seconds > 604800L) {
				// Above seven days (604800 s) the countdown stays empty, so countdownText is
				// cleared below.
				expireRow.setVisibility(View.GONE);
			} else {
				// The seconds are divided into days and rounded half up, e.g. 172799 s gives
				// 2天.
				String days = "" + new BigDecimal(seconds).divide(new BigDecimal(60L * 60L * 24L), 0, BigDecimal.ROUND_HALF_UP);
				// For example, 43200 s is 0.5 days and rounds up to 1天, and exactly 604800 s gives
				// 7天.
				countdown = "距离结束还有" + days + "天";
			}
		}
		countdownText.setText(countdown);
		// Without a cover URL, a bundled drawable is shown instead of loading an image.
		if (TextUtils.isEmpty(detail.getCoverUrl())) {
			coverImage.setImageResource(2130838232);
		} else {
			imageLoader.loadImage(detail.getCoverUrl(), coverImage);
		}
		priceText.setText("￥" + detail.getPrice());
		oldPriceText.setText("￥" + detail.getOldPrice());
		CommonUtil.strikeThrough(oldPriceText);
		nameText.setText(detail.getName());
		addressText.setText(detail.getAddress());
		// Each feature becomes its own bulleted line; a null or empty list leaves the previous
		// text in place.
		if (detail.getFeatures() != null && detail.getFeatures().size() > 0) {
			int size = detail.getFeatures().size();
			String features = "";
			for (int i = 0; i < size; i++) {
				features = features + "• " + detail.getFeatures().get(i) + "\n";
			}
			featureText.setText(features);
		}
		if (TextUtils.isEmpty(detail.getNote())) {
			noteText.setVisibility(View.GONE);
		} else {
			noteText.setText(detail.getNote());
		}
		// Tags are joined the same way, one starred line each, and are only replaced when the list
		// is non-empty.
		if (detail.getTags() != null && detail.getTags().size() > 0) {
			int size = detail.getTags().size();
			String tags = "";
			for (int i = 0; i < size; i++) {
				tags = tags + "☆  " + detail.getTags().get(i) + "\n";
			}
			tagText.setText(tags);
		}
		// The row carries the detail as its tag so onClick can open BarChooseDetailActivity from
		// it; the more row appears only when there is more than one product.
		if (detail.hasBarChoose()) {
			barChooseRow.setVisibility(View.VISIBLE);
			barChooseRow.setOnClickListener(this);
			barChooseRow.setTag(detail);
			if (detail.getProductCount() > 1) {
				moreRow.setVisibility(View.VISIBLE);
				moreRow.setOnClickListener(this);
			} else {
				moreRow.setVisibility(View.GONE);
			}
		} else {
			barChooseRow.setVisibility(View.GONE);
		}
		// The map and phone rows show only when there is an address or a phone number to act on.
		if (!TextUtils.isEmpty(detail.getAddress())) {
			mapRow.setVisibility(View.VISIBLE);
		} else {
			mapRow.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(detail.getPhone())) {
			phoneRow.setVisibility(View.VISIBLE);
		} else {
			phoneRow.setVisibility(View.GONE);
		}
		long seconds = detail.getRemainingSeconds();
		// Clearing queued runners first keeps a single SoldOutCountdownRunner chain when a detail
		// is shown again.
		handler.removeCallbacksAndMessages(null);
		remainingTime = seconds;
		String timeText = DateUtil.formatCountdown(remainingTime);
		if (!TextUtils.isEmpty(timeText)) {
			timeText.contains("周");
		}
		// 按剩余时间和库存设置购买按钮状态
		if (remainingTime == 0L) {
			if (goodsDetail.getStock() == 0) {
				buyButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
				buyButton.setText("已卖光");
				buyButton.setTag(null);
			} else if (goodsDetail.getStock() == 2) {
				buyButton.setBackgroundColor(Color.parseColor("#808080"));
				buyButton.setText("还有机会");
				buyButton.setTag(null);
			}
		} else if (remainingTime < 0L) {
			buyButton.setBackgroundColor(Color.parseColor("#808080"));
			buyButton.setText("未开始");
			handler.postDelayed(new SoldOutCountdownRunner(this), 1000L);
			buyEnabled = false;
		} else if (goodsDetail.getStock() == 2) {
			buyButton.setBackgroundColor(Color.parseColor("#808080"));
			buyButton.setText("还有机会");
			buyButton.setTag(null);
		} else {
			buyButton.setBackgroundColor(getResources().getColor(2131230792));
			buyButton.setTag(goodsDetail);
			buyButton.setText("购买");
			handler.postDelayed(new SoldOutCountdownRunner(this), 1000L);
			buyEnabled = true;
		}
		detail.getStatus();
		String peopleCount = "";
		// Codes 1 to 7 map to group-size labels; any other code leaves the label empty.
		int peopleType = detail.getPeopleType();
		if (peopleType == 1) {
			peopleCount = "1人";
		} else if (peopleType == 2) {
			peopleCount = "2人";
		} else if (peopleType == 3) {
			peopleCount = "3~4人";
		} else if (peopleType == 4) {
			peopleCount = "5~6人";
		} else if (peopleType == 5) {
			peopleCount = "7~8人";
		} else if (peopleType == 6) {
			peopleCount = "8~10人";
		} else if (peopleType == 7) {
			peopleCount = "10人以上";
		}
		peopleText.setText(peopleCount);
		StringBuffer buffer = new StringBuffer();
		// For example, 150000 gives >100千米, 1534 gives 1.5千米 (1.534 to one decimal), and 850 gives
		// 850.0米. Exactly 1000 falls into the metre branch as 1000.0米.
		float distance = detail.getDistance();
		if (distance > 100000.0F) {
			buffer.append(">100千米");
		} else if (distance > 1000.0F) {
			buffer.append(distanceFormat.format(distance / 1000.0F)).append("千米");
		} else {
			buffer.append(distanceFormat.format(distance)).append("米");
		}
		distanceText = buffer.toString();
		updateDetailBanner(detail);
		// Until a fade animator exists, the header bar starts fully transparent.
		if (fadeAnimator == null) {
			headerBar.setAlpha(0.0F);
		}
	}
	
	void showDetailList(List list) {
		// Clearing first makes repeated calls replace the section instead of appending to it. A
		// null or empty list hides it.
		detailListView.removeAllViews();
		if (list != null && list.size() > 0) {
			detailListView.setVisibility(View.VISIBLE);
			// A header view is inflated, then each adapter view is built once per index and added
			// directly, with no recycling.
			View header = layoutInflater.inflate(2130903429, null);
			detailListView.addView(header);
			detailAdapter = new ShopProductAdapter(this, list);
			int count = detailAdapter.getCount();
			for (int i = 0; i < count; i++) {
				View itemView = detailAdapter.getView(i);
				// 最后一项不显示分隔线
				if (i == count - 1) {
					itemView.findViewById(2131100957).setVisibility(View.GONE);
				}
				detailListView.addView(itemView);
			}
			// A 10dp coloured spacer closes the section.
			View divider = new View(this);
			divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 10.0F)));
			divider.setBackgroundColor(getResources().getColor(2131230797));
			detailListView.addView(divider);
			return;
		}
		detailListView.setVisibility(View.GONE);
	}
	
	/**
	 * Builds the reviews the same way as showDetailList, but with ShopDetailImageAdapter and no
	 * header. For each item whose text view is visible, a DetailLineSpacingRunner is posted so it
	 * runs only after the item has been added.
	 */
	void showReviewList(List list) {
		reviewListView.removeAllViews();
		if (list != null && list.size() > 0) {
			reviewListView.setVisibility(View.VISIBLE);
			ShopDetailImageAdapter commentAdapter = new ShopDetailImageAdapter(this, list);
			int count = commentAdapter.getCount();
			for (int i = 0; i < count; i++) {
				View itemView = commentAdapter.getView(i);
				reviewListView.addView(itemView);
				TextView textView = (TextView) itemView.findViewById(2131100386);
				if (textView.getVisibility() == View.VISIBLE) {
					textView.post(new DetailLineSpacingRunner(this, textView));
				}
			}
			View divider = new View(this);
			divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 10.0F)));
			divider.setBackgroundColor(getResources().getColor(2131230799));
			reviewListView.addView(divider);
			return;
		}
		reviewListView.setVisibility(View.GONE);
	}
	
	// Shows the recommendations that came with the loaded detail
	void startRecommendListTask() {
		// Before a detail has loaded, this does nothing.
		if (goodsDetail != null) {
			showDetailList(goodsDetail.getProducts());
		}
	}

	// A failed load keeps the page hidden behind the loading view's message
	void showError() {
		scrollView.setVisibility(View.GONE);
	}

	/**
	 * Only sets the flag; the buy button's tag and colour stay as they are.
	 */
	void enableBuy() {
		buyEnabled = true;
	}
	
	void markShared() {
		shared = true;
	}
	
	/**
	 * The first non-empty item text becomes the detail text, and the section shows if any item has
	 * content or an image.
	 */
	private void updateDetailBanner(GoodsDetail goodsDetail){
		String text = "";
		boolean hasDetail = false;
		List<DetailItem> detailItems = goodsDetail.getDetailItems();
		if (detailItems != null && detailItems.size() > 0) {
			for (DetailItem detailItem : detailItems) {
				if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(detailItem.getText())) {
					text = detailItem.getText();
				}
				if (!TextUtils.isEmpty(detailItem.getContent())) {
					hasDetail = true;
				}
				if (!TextUtils.isEmpty(detailItem.getImage())) {
					hasDetail = true;
				}
			}
		}
		detailText.setVisibility(hasDetail ? View.VISIBLE : View.GONE);
		// When no item has text, the previous text stays on the view.
		if (!TextUtils.isEmpty(text)) {
			detailText.setText(buildHighlightText(text));
		}
		// The banner is made non-clickable and is filled with the detail's adverts.
		bannerPager.setClickable(false);
		bannerPager.setFullWidthAdverts(goodsDetail.getAdverts());
	}
	
	// 成对的"-"之间的内容换行并加大加黑显示
	@SuppressLint("UseSparseArrays")
	private SpannableStringBuilder buildHighlightText(String text){
		// The first pass rewrites each opening dash as line break plus dash plus space, and each
		// closing dash as space plus dash. The second pass records every dash index, and
		// consecutive pairs bound the spans. For example, "a-b-c" becomes "a\r\n- b -c" with
		// dashes at 3 and 7, so indices 3 to 8 ("- b -") get black 16dp text.
		SpannableStringBuilder detailBuilder;
		if (!TextUtils.isEmpty(text) && text.contains("-")) {
			StringBuffer replaceBuffer = new StringBuffer();
			boolean contentstart = false;
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				String replaceText;
				if ("-".equals(c+"")) {
					if (!contentstart) {
						contentstart = true;
						replaceText = "\r\n"+c + " ";
					}else {
						replaceText =  " "+c;
						contentstart = false;
					}
				} else {
					replaceText = c+"";
				}
				replaceBuffer.append(replaceText);
			}
			if (replaceBuffer.length() > 0) {
				text = replaceBuffer.toString();
			}
			List<Integer> contentPos = new ArrayList<Integer>();
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if ("-".equals(c+"")) {
					contentPos.add(i);
				}
			}
			try {
				if (!contentPos.isEmpty()) {
					detailBuilder = new SpannableStringBuilder(text);
					int textSize = CommonUtil.dip2px(this, 16.0F);
					// With an odd dash count, the last dash stays unstyled because only size/2
					// pairs are walked.
					for (int i = 0; i < (contentPos.size()/2); i++) {
						
						int start = contentPos.get(i*2);
						int end = contentPos.get(i*2+1)+1;
						if (start != -1 && end != -1) {
							ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#000000"));
							AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize);
							detailBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
							detailBuilder.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						}
					}
				} else {
					detailBuilder = new SpannableStringBuilder(text);
				}
			} catch (Exception e) {
				detailBuilder = new SpannableStringBuilder(text);
				e.printStackTrace();
			}
			return detailBuilder;
		}
		// Empty text, or text with no dash, is returned as it is.
		detailBuilder = new SpannableStringBuilder(text);
		return detailBuilder;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Each branch is picked by the clicked view's id; the rows and buttons were registered in
		// onCreate or showGoodsDetail.
		if (viewId == R.id.button_titlebar_left) {
			this.finish();
		}else if (viewId == R.id.detail_map) { // 地图
			
			try {
				if (goodsDetail != null) {
					String address = goodsDetail.getAddress();
					String name = goodsDetail.getName();
					
					String longitudeValue = goodsDetail.getLongitude();
					String latitudeValue = goodsDetail.getLatitude();
					
					// Missing or non-numeric coordinates throw here, and the catch below means the
					// map page is not opened.
					double longitudeF = Double.parseDouble(longitudeValue);
					double latitudeF = Double.parseDouble(latitudeValue);
					
					if (!TextUtils.isEmpty(address) || !TextUtils.isEmpty(name)) {
						// Latitude goes first, then longitude.
						double[] dpLoc = new double[]{latitudeF,longitudeF};
					
						Intent intent = new Intent();
						intent.setClass(this, MapWayActivity.class);
						intent.putExtra("extra_address", address);
						intent.putExtra("extra_city", "");
						intent.putExtra("extra_name", name);
						intent.putExtra("extra_latlng", dpLoc);
						intent.putExtra("extra_distance", distanceText);
						startActivity(intent);
					}
				}
					
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else if (viewId == R.id.detail_phone) { // 电话
			// This row is only visible when the loaded detail has a phone number; an empty number
			// shows no dialog.
			String phoneNumber = goodsDetail.getPhone();
			if(!TextUtils.isEmpty(phoneNumber)){
				PopUtil.showCallDialog(ShopGoodsDetailActivity2.this, phoneNumber, phoneNumber);
			}
			
		}else if (viewId == R.id.button_share) { // 分享
			
			MobclickAgent.onEvent(getApplicationContext(), "Product_Share");// 产品分享
			
			// Sharing is counted on every tap, but a new ShareTask starts only until markShared is
			// called.
			if (!shared) {
				shareTask = new ShareTask(this);
				shareTask.execute(new Void[0]);
			}
			
		}else if (viewId == R.id.button_findmore) { // 更多
			Intent intent = new Intent(this, ShopDetailListActivity.class);
			intent.putExtra("extra_mid", goodsId);
			startActivity(intent);
			
		}else if (viewId == R.id.detail_buy) { // 预定
			// Purchase needs a login, a non-null tag (set only in the buyable branch of
			// showGoodsDetail) and a stock other than zero.
			if(CommonUtil.checkLogin(this)){
				Object object = v.getTag();
				if (object != null) {
					Goods goods = (Goods) object;
					
					if (goods.getStock() != 0) {
						
						// Any open popup is dismissed so that only one quantity popup shows at a
						// time.
						if(buyPopup!=null&&buyPopup.isShowing()){
							buyPopup.dismiss();
						}
						buyPopup = new GoodsQuantityPopup(this, v, goods);
						MobclickAgent.onEvent(getApplicationContext(), "Product_Buy");
					}
				}
			}
			
		}else if (viewId == R.id.baochao) { // 吧超
			// The tag is the detail stored by showGoodsDetail; with no tag, nothing opens.
			Object object = v.getTag();
			if (object != null) {
				GoodsDetail goodsDetail = (GoodsDetail) object;
				Intent intent = new Intent();
				intent.setClass(this, BarChooseDetailActivity.class);
				intent.putExtra("extra_product_id", goodsDetail.getProductId());
				intent.putExtra("extra_product_name", goodsDetail.getName());
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_shop_goods_detail);
		
		// The id comes from the intent, or from the state saved by onSaveInstanceState when the
		// intent lacks it.
		goodsId = getIntent().getStringExtra("extra_goods_id");
		if (TextUtils.isEmpty(goodsId)) {
			if (savedInstanceState != null) {
				goodsId = savedInstanceState.getString("extra_goods_id");
			}
		}
		
		// The handler must exist before the load task starts, because showGoodsDetail posts
		// runners on it.
		handler = new Handler();
		
		density = CommonUtil.getDensity(this);
		layoutInflater = LayoutInflater.from(this);
		userPrefs = getSharedPreferences("user", MODE_PRIVATE);
		imageLoader = ImageLoaderManager.getInstance().getWideLoader(this);
		
		numberText = (TextView) findViewById(R.id.detail_number);
		headerBar = (RelativeLayout)findViewById(R.id.layout_header);
		
		titleText = (TextView) findViewById(R.id.detail_title);
		countdownText = (TextView) findViewById(R.id.detail_countdown);
		expireRow = findViewById(R.id.detail_expire_area);
		tagText = (TextView) findViewById(R.id.detail_tag);
		noteText = (TextView) findViewById(R.id.detail_note);
		
		marginLayout = (RelativeLayout) findViewById(R.id.fragment_detail_1);
		
		coverImage = (ImageView) findViewById(R.id.detail_coverimage);
		detailText = (TextView) findViewById(R.id.detail_text);
		
		// Adds 10dp left and right margins to the info block.
		int margin = CommonUtil.dip2px(this, 10.0F);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) marginLayout.getLayoutParams();
		params.setMargins(margin, 0, margin, 0);
		marginLayout.setLayoutParams(params);
		
		peopleText = (TextView) findViewById(R.id.detail_people);
		
		nameText = (TextView) findViewById(R.id.detail_name);
		oldPriceText = (TextView) findViewById(R.id.detail_oldprice);
		
		addressText = (TextView) findViewById(R.id.detail_address);
		
		featureText = (TextView) findViewById(R.id.detail_feature);
		priceText = (TextView) findViewById(R.id.detail_price);

		buyButton = (TextView) findViewById(R.id.detail_buy);
		
		mapRow = findViewById(R.id.detail_map);
		phoneRow = findViewById(R.id.detail_phone);
		barChooseRow = findViewById(R.id.baochao);
    	couponRow = findViewById(R.id.rel_detail_comment);
    	moreRow = findViewById(R.id.button_findmore);
    	
    	bannerPager = (PointViewPager)findViewById(R.id.banner_pager);

		scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
		detailListView = (LinearLayoutForListView) findViewById(R.id.listview_detail);
		reviewListView = (LinearLayoutForListView) findViewById(R.id.detail_reviews);
	
		loadingView = (LoadingView) findViewById(R.id.layout_loading);
		bottomMenu =  (DetailBottomMenu) findViewById(R.id.detail_menu);
		
		findViewById(R.id.button_titlebar_left).setOnClickListener(this);
		findViewById(R.id.button_share).setOnClickListener(this);
		
		buyButton.setOnClickListener(this);
		mapRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);
		
		// The scroll listener was built from this activity when the field was set.
		scrollView.setScrollListener(scrollListener);
		
		bottomMenu.setCircleInfo(goodsId, "", "1");
		// Written before the load starts; as a static field, it is shared with every instance.
		fadeDistance = CommonUtil.dip2px(getApplicationContext(), 45.0F);
		
		bannerPager.setPageSizeListener(this);
		
		// The load runs for the resolved goods id, which may still be null if neither source had
		// it.
		detailTask = new GoodsDetailLoadTask(this,goodsId);
		detailTask.execute(new Void[0]);
		
		StatisticsManager.getInstance().recordEvent(goodsId, "10");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each task is cancelled with false, so running work is not interrupted, and the reference
		// is dropped.
		if(detailTask!=null){
			detailTask.cancel(false);
		}
		detailTask = null;
		
		if (shareTask != null) {
			shareTask.cancel(false);
		}
		shareTask = null;
		
		// Removing queued messages stops the countdown runner from firing after the page is gone.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		
		if(loadingView!=null){	
			loadingView.stopLoading();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The bottom menu reloads its status on every return to the page.
		if(bottomMenu!=null){
			bottomMenu.loadStatus();
		}
	}

	@Override
	public final void onIndexSelected(int index) {
		// The banner reports its height; the header fade ends there. This is static, so it is
		// shared across instances.
		fadeEndScrollY = index;
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same key that onCreate falls back to.
		outState.putString("extra_goods_id", goodsId);
	}

}
