/*
 * Confirms and submits a shop order in one of two modes taken from the intent: an activity order
 * (type 1) or a product order (type 2). onCreate reads the extras, falling back to the saved
 * bundle, binds the views, and then either fills the page from a passed ActivitiesOrder or starts
 * LoadActivityOrderTask for an organizer list; type 2 instead starts LoadComboOrderTask on every
 * resume. The quantity buttons call changeQuantity, which recomputes totalPrice from the unit
 * price, and the pay button runs checkAndConfirm, which checks arrival time, organizer and mobile
 * before routing by total to a dialog or to submitOrder. Static helpers receive the activity as a
 * parameter and write its fields directly, and a static stop timestamp expires the order after it
 * spends five minutes in the background.
 */
package com.zallalin.wanwan.activity.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.LinearLayoutForListView;
import com.zallalin.wanwan.adapter.shop.OnListItemClickListener;
import com.zallalin.wanwan.adapter.shop.ShopManagerAdapter;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.shop.ActivitiesOrder;
import com.zallalin.wanwan.bean.shop.OrganizeShop;
import com.zallalin.wanwan.bean.shop.ShopManager;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.DateUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PayController;
import com.zallalin.wanwan.util.PayFinishCallback;
import com.zallalin.wanwan.util.PayResultListener;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.SpannedUtils;
import com.zallalin.wanwan.util.TimeUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.VerifyCallback;
import com.zallalin.wanwan.view.VerifyMobileDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 确认订单
 */
public class ShopOrderConfirmActivity extends ZallalinFragmentActivity implements View.OnClickListener, ScrollPositionCallback {

	/**
	 * onActivityResult finishes this screen only when a result carries this request code together
	 * with RESULT_OK.
	 */
	private static final int REQUEST_CODE = 1000;
	TextView decreaseButton, increaseButton, hiddenFocusView;
	/**
	 * Holds the uptime in milliseconds at the last onStop, and 0 means there is no pending timeout
	 * check; because the field is static, onDestroy and checkAndConfirm reset it so that a stale
	 * value cannot expire another instance.
	 */
	private static long lastStopTime = 0L;
	Handler uiHandler = null;
	ImageView coverImage;
	private ImageView logoImage;
	private LinearLayout organizerLayout;

	TextView payButton;
	private TextView timeView;
	private TextView organizerHintView;
	
	EditText quantityInput;
	AlertDialog highAmountDialog;
	ImageLoader imageLoader;
	private SubmitOrderTask submitTask;
	AlertDialog freeConfirmDialog;
	private LoadComboOrderTask orderStatusTask;
	
	private LoadActivityOrderTask activitiesTask;
	
	private InputMethodManager inputMethodManager;
	AlertDialog timeoutDialog;
	ShopManagerAdapter orderAdapter;
	LoadingView loadingView;
	/**
	 * Pads to at least two digits, so an hour of 9 formats as "09"; it is used for hour and minute
	 * text, not for prices.
	 */
	DecimalFormat priceFormat = new DecimalFormat("#00");
	/**
	 * -1 means no organizer row is selected, and setManagers resets it whenever the list is
	 * rebuilt.
	 */
	int selectedPosition = -1;
	View priceRow, activityHeaderView;
	VerifyMobileDialog mobileDialog;
	LinearLayoutForListView listView;
	OnListItemClickListener itemListener = new ShopItemSelectListener(this);
	List<ShopManager> managers;
	
	/**
	 * Passed to each VerifyMobileDialog that showMobileDialog creates.
	 */
	private VerifyCallback mobileVerifyListener = new PaymentPickerListener(this);
	private PayResultListener userLocationListener = new OrderResultListener(this);
	private PayFinishCallback activityLoadListener = new PaymentDoneListener(this);

	private static final String EXTRA_ORDER_TYPE = "extra_order_type";
	
	private static final String EXTRA_PRODUCT_ID = "extra_product_id";
	private static final String EXTRA_PRODUCT_DATE = "extra_product_date";
	
	
	private static final String EXTRA_ACTIVITIES_ORDER = "extra_activities_order";
	private static final String EXTRA_MID = "extra_mid";
	private static final String EXTRA_ACTIVITY_ID = "extra_act_id";
	private static final String EXTRA_ACTIVITY_DATE = "extra_act_date";
	
	
	private ActivitiesOrder activitiesOrder;

	/**
	 * 1 is an activity order and 2 is a product order; 0 means the extra was absent, and only then
	 * is the saved bundle consulted. sourceType is 1 when a full ActivitiesOrder was passed and 2
	 * when organizers are loaded by activity id and date.
	 */
	int orderType;
	int sourceType;
	
	String mobile;
	
	String merchantId;
	private String activityId;
	private String activityDate;
	
	private String productId;
	String productDate;
	
	String shopName;
	String dateText;
	/**
	 * The unit price multiplied by quantity, kept as a decimal string; checkAndConfirm parses it
	 * to choose between a large-amount dialog, a free confirmation and direct submission.
	 */
	String totalPrice = "0";
	String price;
	String quantity = "1";
	String orderFlag = "0";
	String organizerId;
	/**
	 * The upper bound for the increase button when sourceType is 2, taken from the chosen
	 * organizer.
	 */
	int maxQuantity;
	boolean showStock;
	String unusedText = "";

	private String arrivalTime;
	/**
	 * Holds "HH:mm" for the current server time when the product date is today; while it is empty,
	 * no arrival time is rejected as too early.
	 */
	String earliestArrival = "";
	/**
	 * The earliest hour and minute, which seed the time picker and are set by
	 * updateEarliestArrival.
	 */
	int hour, minute;
	String pendingText;
	/**
	 * True when the product date is not today's server date, which skips the "too early" check.
	 */
	boolean isFutureDate;
	
	/**
	 * True when the verify dialog was opened to change an existing number rather than to ask for a
	 * first one.
	 */
	boolean changingMobile;
	String verifyCode;
	String discountId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);

		// The intent extra takes priority, and the saved bundle is read only when the extra is
		// missing and therefore defaults to 0.
		orderType = getIntent().getIntExtra(EXTRA_ORDER_TYPE, 0);
		if (orderType == 0 && savedInstanceState != null) {
			orderType = savedInstanceState.getInt(EXTRA_ORDER_TYPE);
		}
		if (orderType == 1) {
			activitiesOrder = (ActivitiesOrder) getIntent().getSerializableExtra(EXTRA_ACTIVITIES_ORDER);
			merchantId = getIntent().getStringExtra(EXTRA_MID);
			activityId = getIntent().getStringExtra(EXTRA_ACTIVITY_ID);
			activityDate = getIntent().getStringExtra(EXTRA_ACTIVITY_DATE);
			// Each field falls back to the saved bundle on its own, only when its intent extra is
			// null.
			if (activitiesOrder == null && savedInstanceState != null) {
				activitiesOrder = (ActivitiesOrder) savedInstanceState.getSerializable(EXTRA_ACTIVITIES_ORDER);
			}
			if (merchantId == null && savedInstanceState != null) {
				merchantId = savedInstanceState.getString(EXTRA_MID);
			}
			if (activityId == null && savedInstanceState != null) {
				activityId = savedInstanceState.getString(EXTRA_ACTIVITY_ID);
			}
			if (activityDate == null && savedInstanceState != null) {
				activityDate = savedInstanceState.getString(EXTRA_ACTIVITY_DATE);
			}
		} else if (orderType == 2) {
			productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
			productDate = getIntent().getStringExtra(EXTRA_PRODUCT_DATE);
			// Product id and date are restored as a pair, and only when the id is empty.
			if (TextUtils.isEmpty(productId) && savedInstanceState != null) {
				productId = savedInstanceState.getString(EXTRA_PRODUCT_ID);
				productDate = savedInstanceState.getString(EXTRA_PRODUCT_DATE);
			}
			
		}
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imageLoader = ImageLoaderManager.getInstance().getListLoader(this);
		uiHandler = new Handler(getMainLooper());
		
		TitleLayout title = (TitleLayout) findViewById(R.id.title);
		title.setCallback(this);

		hiddenFocusView = (TextView) findViewById(R.id.focus_hidden_view);
		coverImage = (ImageView) findViewById(R.id.activity_detail_cover_image);
		shopNameView = (TextView) findViewById(R.id.activity_detail_shop_name);
		priceView = (TextView) findViewById(R.id.activity_detail_price_tag);
		quantityView = (TextView) findViewById(R.id.activity_detail_quantity_tag);
		priceRow = findViewById(R.id.activity_detail_price_row);
		
		addressLabel = (TextView) findViewById(R.id.activity_detail_address_label);
		activityTitleView = (TextView) findViewById(R.id.activity_detail_activity_title);
		addressTitleLabel = (TextView) findViewById(R.id.activity_detail_address_title_label);
		descriptionView = (TextView) findViewById(R.id.activity_detail_activity_desc);
		dateLabel = (TextView) findViewById(R.id.activity_detail_activity_date_label);
		dateView = (TextView) findViewById(R.id.order_feedback_date_view);
		timeLabel = (TextView) findViewById(R.id.activity_detail_time_label);
		timeView = (TextView) findViewById(R.id.activity_detail_time_view);
		logoImage = (ImageView) findViewById(R.id.activity_detail_turnover_logo);
		addressView = (TextView) findViewById(R.id.activity_detail_address_view);
		hintText = (TextView) findViewById(R.id.title_hint_text_save);
		mobileView = (TextView) findViewById(R.id.activity_detail_mobile_view);
		decreaseButton = (TextView) findViewById(R.id.activity_detail_quantity_decrease);
		payButton = (TextView) findViewById(R.id.activity_detail_pay_button);
		quantityInput = (EditText) findViewById(R.id.activity_detail_quantity_view);
		increaseButton = (TextView) findViewById(R.id.activity_detail_quantity_increase);
		organizerHintView = (TextView) findViewById(R.id.activity_detail_dj_label);
		loadingView = (LoadingView) findViewById(R.id.loading);
		
		activityHeaderView = findViewById(R.id.activity_detail_activity_layout);
		productInfoLayout = (RelativeLayout) findViewById(R.id.activity_detail_product_info0);
		activityInfoLayout = (RelativeLayout) findViewById(R.id.activity_detail_activity_info0);
		mobileLayout = (RelativeLayout) findViewById(R.id.activity_detail_mobile_layout1);
		organizerLayout = (LinearLayout) findViewById(R.id.activity_detail_dj_layout);
		listView = (LinearLayoutForListView) findViewById(R.id.manager_list);

		timeView.setOnClickListener(this);
		decreaseButton.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		mobileView.setOnClickListener(this);
		payButton.setOnClickListener(this);

		if (orderType == 1) {
			 addressLabel.setText("活动地点");
			 addressTitleLabel.setText("具体地址");
			 dateLabel.setText("活动时间");
			 
			if (activitiesOrder != null) {
				sourceType = 1;
				activityHeaderView.setVisibility(View.VISIBLE);
				activityInfoLayout.setVisibility(View.VISIBLE);
				productInfoLayout.setVisibility(View.GONE);
				organizerLayout.setVisibility(View.GONE);

				OrganizeShop shop = activitiesOrder.getShop();
				// Price and total start equal because the quantity starts at 1.
				price = totalPrice = shop.getPrice();
				organizerId = shop.getOrganizerId();
				
				if (imageLoader != null) {
					imageLoader.displayImage(shop.getCoverUrl(), coverImage);
					imageLoader.displayIcon(shop.getLogoUrl(), logoImage);
				}
				shopName = shop.getShopName();
				activityId = shop.getActivityId();
				shopNameView.setText(shopName);
				addressView.setText(shop.getAddress());
				merchantId = activitiesOrder.getMerchantId();
				dateText = activitiesOrder.getDate();
				
				// Two pixel sizes converted from 12dp and 18dp are passed along with the currency
				// sign and the price to build the styled price text.
				final int smallSize = CommonUtil.dpToPx(this, 12f);
				final int largeSize = CommonUtil.dpToPx(this, 18f);
				SpannableStringBuilder spanBuilder = SpannedUtils.createSizedSpannable("¥", shop.getPrice(), smallSize, largeSize);
				
				priceView.setText(spanBuilder);
				dateView.setText(dateText + " " + shop.getTime());
				activityTitleView.setText(activitiesOrder.getTitle());
				String desc = activitiesOrder.getDescription();
				descriptionView.setText(desc);
				// Descriptions longer than 20 characters drop to 12sp; shorter or empty ones use
				// 16sp.
				if (!TextUtils.isEmpty(desc) && desc.length() > 20) {
					descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
				} else {
					descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
				}
				
				// This local shadows the field and stays -1 when the price is not an integer, so a
				// price such as "9.9" always takes the paid branch.
				int totalPrice = -1;
				try {
					totalPrice = Integer.parseInt(this.totalPrice);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Free sign-up applies only to user type "0" with a zero price; removing the plus
				// and minus listeners and disabling the input keeps the quantity at 1.
				if ("0".equals(UserUtil.currentUser.getUserType()) && totalPrice == 0) {
					payButton.setText("免费报名");
					payButton.setBackgroundResource(R.drawable.button1_selector);
					decreaseButton.setBackgroundResource(R.drawable.minus_sign_disabled);
					increaseButton.setBackgroundResource(R.drawable.plus_sign_red_disabled);
					
					decreaseButton.setOnClickListener(null);
					increaseButton.setOnClickListener(null);
					quantityInput.setEnabled(false);
				} else {
					payButton.setText("马上支付(¥" + shop.getPrice() + ")");
					payButton.setBackgroundResource(R.drawable.button3_selector);
				}

			} else if (!TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(activityDate)) {
				sourceType = 2;
				dateText = activityDate;
				activityInfoLayout.setVisibility(View.GONE);
				productInfoLayout.setVisibility(View.GONE);
				organizerLayout.setVisibility(View.VISIBLE);
				
				organizerHintView.setText("选择一位组织者为您现场服务");
				
				activitiesTask = new LoadActivityOrderTask(this, merchantId, activityId, activityDate);
				activitiesTask.execute(new Void[0]);
			}
			
		} else if (orderType == 2) {
			activityInfoLayout.setVisibility(View.GONE);
			productInfoLayout.setVisibility(View.VISIBLE);
			organizerLayout.setVisibility(View.VISIBLE);
			
			addressLabel.setText("消费地点");
			addressTitleLabel.setText("具体地址");
			dateLabel.setText("消费日期");
		}
		// When no mobile is known, the field stays null and checkAndConfirm opens the verify
		// dialog instead of submitting.
		if (UserUtil.currentUser != null && !TextUtils.isEmpty(UserUtil.currentUser.getMobile())) {
			mobile = UserUtil.currentUser.getMobile();
			mobileLayout.setVisibility(View.VISIBLE);
			mobileView.setText(mobile);
		} else {
			mobileLayout.setVisibility(View.GONE);
		}
		// Both quantity listeners are attached after the initial setup.
		quantityInput.setOnFocusChangeListener(new QuantityFocusListener(this));
		quantityInput.addTextChangedListener(new QuantityTextWatcher(this));
	}
	TextView activityTitleView;
	private RelativeLayout productInfoLayout;
	TextView descriptionView;
	TextView dateView;
	TextView shopNameView;
	TextView priceView;
	TextView quantityView;
	private TextView addressView;
	private TextView addressLabel;
	private TextView dateLabel;
	private TextView timeLabel;
	private TextView hintText;
	private RelativeLayout activityInfoLayout;
	RelativeLayout mobileLayout;

	private TextView addressTitleLabel;

	TextView mobileView;

	/**
	 * Derives the earliest selectable arrival time from the server time;
	 * a date other than today starts at 21:00 with no lower limit.
	 */
	static void updateEarliestArrival(ShopOrderConfirmActivity activity, BaseHttpResult result) {
		String time;
		// The server time is preferred, and the fallback formats the device clock with the same
		// format, so the prefix test below sees the same layout.
		if (result != null && !TextUtils.isEmpty(result.getServerTime())) {
			time = result.getServerTime();
		} else {
			time = DateUtil.formatTime(System.currentTimeMillis(), DateUtil.DATE_TIME_FORMAT);
		}
		try {
			// Today is detected by string prefix, so productDate must use the date layout that
			// starts DATE_TIME_FORMAT output.
			if (!time.startsWith(activity.productDate)) {
				activity.hour = 21;
				activity.minute = 0;
				activity.isFutureDate = true;
			} else {
				Date date = DateUtil.DATE_TIME_FORMAT.parse(time);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				activity.hour = calendar.get(Calendar.HOUR_OF_DAY);
				activity.minute = calendar.get(Calendar.MINUTE);
				// earliestArrival is written only in this branch; for example, a server time of
				// 9:05 gives "09:05". A ParseException leaves hour, minute and earliestArrival
				// unchanged.
				activity.earliestArrival = new StringBuilder(String.valueOf(activity.priceFormat.format(activity.hour))).append(":")
						.append(activity.priceFormat.format(activity.minute)).toString();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the price and quantity limit of the chosen organizer
	 */
	static void onManagerSelected(ShopOrderConfirmActivity activity, ShopManager manager) {
		// Only activity orders with an organizer list react; for any other mode this method does
		// nothing.
		if (activity.orderType == 1 && activity.sourceType == 2) {
			// The organizer's unit price replaces both price and total, matching the quantity
			// reset to "1" below.
			activity.totalPrice = activity.price = manager.getPrice();
			activity.maxQuantity = manager.getMaxQuantity();
			final int smallSize = CommonUtil.dpToPx(activity, 12f);
			final int largeSize = CommonUtil.dpToPx(activity, 18f);
			SpannableStringBuilder spanBuilder = SpannedUtils.createSizedSpannable("¥", activity.price, smallSize, largeSize);
			activity.priceView.setText(spanBuilder);
			activity.decreaseButton.setBackgroundResource(R.drawable.minus_sign_disabled);
			activity.increaseButton.setBackgroundResource(R.drawable.plus_sign);
			activity.quantityInput.setText("1");
			try {
				// A non-integer price throws, is caught, and falls through to the paid path.
				if (Integer.parseInt(activity.price) == 0 && "0".equals(UserUtil.currentUser.getUserType())) {
					activity.increaseButton.setBackgroundResource(R.drawable.plus_sign_red_disabled);
					activity.decreaseButton.setOnClickListener(null);
					activity.increaseButton.setOnClickListener(null);
					activity.payButton.setText("免费报名");
					activity.quantityInput.setEnabled(false);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A disabled input means an earlier free organizer locked the controls, so they are
			// unlocked and the listeners reattached.
			if (!activity.quantityInput.isEnabled()) {
				activity.increaseButton.setBackgroundResource(R.drawable.plus_sign);
				activity.decreaseButton.setOnClickListener(activity);
				activity.increaseButton.setOnClickListener(activity);
				activity.quantityInput.setEnabled(true);
			}
		}
	}

	/**
	 * Each call replaces the adapter and clears the selection, so a stale position cannot point
	 * into the new list.
	 */
	static void setManagers(ShopOrderConfirmActivity activity, List list, boolean enabled) {
		activity.orderAdapter = new ShopManagerAdapter(activity, list, enabled);
		activity.listView.setAdapter(activity.orderAdapter);
		activity.listView.setClickListener(activity.itemListener);
		activity.selectedPosition = -1;
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Resetting the static stamp and the paying flag stops the next instance from inheriting
		// them; every task is cancelled with false, which does not interrupt a running thread.
		lastStopTime = 0L;
		PayController.paying = false;
		if (orderStatusTask != null) {
			orderStatusTask.cancel(false);
		}
		orderStatusTask = null;
		if (submitTask != null) {
			submitTask.cancel(false);
		}
		submitTask = null;
		if (activitiesTask != null) {
			activitiesTask.cancel(false);
		}
		activitiesTask = null;
		if (mobileDialog != null && mobileDialog.isShowing()) {
			mobileDialog.dismiss();
		}
	
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
    
	@Override
	public final void onPositionChanged(int index) {
		// Only index 0 from the title callback acts, and it behaves like the back key.
		if (index == 0) {
			onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean finished = false;
		if (lastStopTime != 0) {
			// uptimeMillis does not advance during deep sleep, so time the device spends asleep is
			// not counted toward the limit.
			long duration = SystemClock.uptimeMillis() - lastStopTime;
			// an order left in the background for more than five minutes has expired
			if (duration > 300000L) {
				finished = true;
				timeoutDialog = PopUtil.showMessageDialog(this, "订单已经超时,请重新选择!", new CancelClickListener(this));
			}
		}
		
		// A product order reloads on every resume that has not expired, including the first one
		// after onCreate; any earlier load is cancelled first.
		if (!finished) {
			if (orderType == 2) {
				if (orderStatusTask != null) {
					orderStatusTask.cancel(false);
				}
				orderStatusTask = new LoadComboOrderTask(this, productId, productDate);
				orderStatusTask.execute(new Void[0]);
				
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onResume reads this stamp to measure how long the screen was away.
		lastStopTime = SystemClock.uptimeMillis();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt(EXTRA_ORDER_TYPE, orderType);
		if (orderType == 2) {
			outState.putString(EXTRA_PRODUCT_ID, productId);
			outState.putString(EXTRA_PRODUCT_DATE, productDate);
			
		} else if (orderType == 1) {
			outState.putSerializable(EXTRA_ACTIVITIES_ORDER, activitiesOrder);
			outState.putString(EXTRA_MID, merchantId);
			outState.putString(EXTRA_ACTIVITY_ID, activityId);
			outState.putString(EXTRA_ACTIVITY_DATE, activityDate);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Hiding the keyboard and moving focus to the hidden view takes focus off the quantity
		// input before any button is handled.
		inputMethodManager.hideSoftInputFromWindow(quantityInput.getWindowToken(), 0);
		hiddenFocusView.requestFocus();

		int id = v.getId();
		if (id == R.id.activity_detail_quantity_decrease) {
			try {
				String text = quantityInput.getEditableText().toString();
				if (TextUtils.isEmpty(text)) {
					text = "0";
				}
				// Empty text counts as 0, and the result is clamped to at least 1; for example,
				// "3" becomes 2 and "1" stays 1.
				int count = Integer.parseInt(text) - 1;
				
				count = count <= 0 ? 1 : count;
				quantityInput.setText(new StringBuilder().append(count).toString());
				quantityView.setText(new StringBuilder("X").append(count).toString());
				changeQuantity(count);
				if (count <= 1) {
					decreaseButton.setBackgroundResource(R.drawable.minus_sign_disabled);
				}
				increaseButton.setBackgroundResource(R.drawable.plus_sign);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (id == R.id.activity_detail_quantity_increase) {
			try {
				String text = quantityInput.getEditableText().toString();
				if (TextUtils.isEmpty(text)) {
					text = "0";
				}
				int count = Integer.parseInt(text);
				
				// With an organizer limit, reaching max-1 jumps straight to the limit, so with max
				// 5 a count of 4 or 5 gives 5. Otherwise the count stops at 999, so 998 and 999
				// both give 999.
				if (sourceType == 2 && count >= maxQuantity - 1) {
					count = maxQuantity;
					increaseButton.setBackgroundResource(R.drawable.plus_sign_red_disabled);
				} else {
					if (count > 998) {
						count = 999;
					} else {
						count++;
					}
				}
				quantityInput.setText(new StringBuilder().append(count).toString());
				quantityView.setText(new StringBuilder("X").append(count).toString());
				changeQuantity(count);
				if (count > 1) {
					decreaseButton.setBackgroundResource(R.drawable.minus_sign);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else if (id == R.id.activity_detail_pay_button) {
			checkAndConfirm();

		} else if (id == R.id.activity_detail_time_view) {
			// The picker opens two hours after the earliest hour unless that hour is 22 or later;
			// for example, 20 gives 22 and 23 stays 23.
			int hr = hour, mn = minute;
			if (hr < 22) {
				hr += 2;
			}
			TimeUtil.showTimePicker(this, (TextView)v, hr, mn);
		} else if (id == R.id.activity_detail_mobile_view) {
			// Forced mode opens the dialog even when a number exists, so the user can change it.
			showMobileDialog(true);
		}
	}

	final void checkAndConfirm() {
		quantityInput.clearFocus();
		if (orderType == 2) {
			// Only product orders need an arrival time, and it is read back from the text view
			// that the time picker fills.
			String time = timeView.getText().toString();
			boolean hint = true;
			if (TextUtils.isEmpty(time) || !time.contains(":")) {
				showMessage("请选择到店时间哟~");
				hint = false;
			} else {
				arrivalTime = time;
				// The times are compared as strings, which orders correctly only for equal-width
				// "HH:mm" values: "09:05" is less than "10:00". An empty earliestArrival never
				// compares greater.
				if (!isFutureDate && earliestArrival.compareTo(arrivalTime) > 0) {
					showMessage("到店时间太早啦，请选择晚一点的时间哦");
					hint = false;
				}
			}
			if (!hint) {
				return;
			}
			
			if (TextUtils.isEmpty(organizerId)) {
				showMessage("请选择为您现场服务的VIP经理哟~");
				return;
			}
		}
		
		if (orderType == 1 && sourceType == 2) {
			if (TextUtils.isEmpty(organizerId)) {
				showMessage("请选择为您现场服务的组织者哟~");
				return;
			}
		}
		
		// When no mobile is known, the dialog is shown and this call returns without submitting.
		if (showMobileDialog(false)) {
			return;
		}
		// Clearing the stamp means a resume before the next onStop skips the timeout check.
		lastStopTime = 0L;

		try {
			// A total of 5000 or more shows the large-amount dialog, exactly 0 asks for
			// confirmation, and anything else submits directly. An unparseable total ends the
			// method with no dialog and no submission.
			double price = Double.parseDouble(totalPrice);
			if (price >= 5000.0) {
				highAmountDialog = PopUtil.showLargeAmountDialog(this, new HighAmountClickListener(this));
			} else {
				if (price == 0.0) {
					freeConfirmDialog = PopUtil.showConfirmDialog(this, new DismissClickListener(this), new ConfirmOkListener(this), "确定参与活动吗?" , "取消", "确定");
				} else {
					submitOrder();
				}
			}
		} catch (Exception e) {

		}
	}

	// The verify dialog has finished, so a later dialog starts as a first entry again
	void onMobileVerified() {
		changingMobile = false;
	}

	private boolean showMobileDialog(boolean forceShow) {
		// When a mobile is known and the dialog is not forced, this returns false without touching
		// the UI. Otherwise it replaces any showing dialog and returns true.
		if (!TextUtils.isEmpty(mobile) && !forceShow) {
			return false;
		}
		
		changingMobile = forceShow;
		
		if (mobileDialog != null && mobileDialog.isShowing()) {
			mobileDialog.dismiss();
		}
		
		mobileDialog = new VerifyMobileDialog(this);
		String message = !forceShow ? "请留下联系方式,方便我们联系您哦~" : "更换手机号";
		
		mobileDialog.setMessage(message);
		mobileDialog.setOriginalMobile(mobile);
		mobileDialog.setVerifyCallback(mobileVerifyListener);
		mobileDialog.show();
		return true;
	}

	/**
	 * 数量计数
	 */
	void changeQuantity(int quantity) {
		try {
			// BigDecimal keeps decimal prices exact, so "9.9" times 3 gives "29.7", and
			// toPlainString avoids exponent notation. An unparseable price throws here, before
			// quantity or total change.
			BigDecimal price = new BigDecimal(this.price);

			this.quantity = new StringBuilder().append(quantity).toString();
			totalPrice = price.multiply(BigDecimal.valueOf(quantity)).toPlainString();
			
			// The free label applies only to activity orders for user type "0" at a zero unit
			// price.
			if ("0".equals(UserUtil.currentUser.getUserType()) && price.signum() == 0 && orderType == 1) {
				payButton.setText("免费报名");
				payButton.setBackgroundResource(R.drawable.button1_selector);
			} else {
				payButton.setText("马上支付(¥" + this.totalPrice + ")");
				payButton.setBackgroundResource(R.drawable.button3_selector);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付
	 */
	public final void submitOrder() {
		// The first parameter is the activity id for type 1 and the product id for type 2.
		String productId = activityId;
		
		if (orderType == 2) {
			productId = this.productId;
		}
		
		// Slots are positional and the third is always empty; concatenating with "" turns a null
		// value into the text "null".
		String[] params = new String[] {
				productId, 
				"" + mobile,
				"", 
				"" + dateText, 
				"" + organizerId, 
				"" + quantity, 
				"" + merchantId, 
				"" + arrivalTime, 
				"" + orderFlag
		};
		
		submitTask = new SubmitOrderTask(this, orderType);
		submitTask.execute(params);
	}

}
