/*
 * Shows one activity's details. onCreate binds the views and sizes the cover and content images
 * from the screen width. onResume starts a RefreshDataRunnable thread whenever a "huodong_id"
 * extra is present, and HuoDongHandler renders huodong when it gets message 0. Fields are
 * package-visible so the handler, listeners and runnables can read and write them. onClick routes
 * taps to sharing, the user lists, the map, booking or editing, profiles and messaging, and many
 * branches compare huodong.getExtra() with the current user's id to tell the owner apart.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.huodong.HuoDongAddActivity;
import com.zallalin.wanwan.activity.huodong.HuodongBookingDetailActivity;
import com.zallalin.wanwan.activity.map.MapWayActivity;
import com.zallalin.wanwan.adapter.BaoMingUserAdapter;
import com.zallalin.wanwan.bean.HuoDong;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.ShareUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HuoDongDetailActivity extends ZallalinFragmentActivity implements View.OnClickListener {

	TextView introText; 
	TextView tagText;
	TextView noteText;
	LinearLayout firstImageLayout;
	LinearLayout secondImageLayout;
	LinearLayout thirdImageLayout;
	/**
	 * Pixel sizes computed once in onCreate; HuoDongHandler uses them for each content image it
	 * creates.
	 */
	int imageMargin;
	int imageWidth;
	int imageHeight;
	int headerHeight;
	String huodongId;
	/**
	 * Stays null until loaded, and every onClick branch that reads it checks for null first.
	 */
	HuoDong huodong;
	private SharedPreferences prefs;
	String latitude,longitude;
	ImageLoader imageLoader;
	/**
	 * Shared with HuoDongClickListener, which creates or shows it, and with HuoDongHandler, which
	 * dismisses it.
	 */
	Dialog loadingDialog;
	View shareButton;
	ImageView coverImage;
	TextView titleText;
	TextView dateText;
	TextView summaryText;
	private View signupListEntry;
	GridView userGrid;
	BaoMingUserAdapter userAdapter;
	TextView signupCountText;
	TextView actionButton;
	LinearLayout mapLayout;
	RelativeLayout groupInfoLayout;
	TextView detailText;
	TextView placeNameText;
	TextView distanceText;
	private ObservableScrollView scrollView;
	RelativeLayout titleBar;

	/**
	 * Created during field initialisation with no explicit Looper, so it binds to the thread
	 * building the activity; background runnables post their results through it.
	 */
	Handler handler = new HuoDongHandler(this);

	View.OnClickListener clickListener = new HuoDongClickListener(this);


	// position of the image among the activity's images, 0 when not found
	static int indexOfImage(HuoDongDetailActivity activity, Image image) {
		if (activity.huodong != null && image != null) {
			List<Image> list = activity.huodong.getImages();
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getImgUrl().equals(image.getImgUrl())) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * A non-empty getPrice() value is used as an image URL. ShareBitmapRunnable loads its bitmap
	 * on a background thread, and HuoDongHandler shows the dialog on message 1. Otherwise the
	 * share dialog opens at once with an empty image argument and no bitmap.
	 */
	final void share(){
		if (!TextUtils.isEmpty(huodong.getPrice())) {
			String imgUrl = huodong.getPrice();
			new Thread(new ShareBitmapRunnable(this,imgUrl)).start();
		}else{
			ShareUtil shareUtil = new ShareUtil(this,
                    huodong.getStartTime(),
                    huodong.getSignupTime(),
                    huodong.getCancelTime(),
                    "", null);
            shareUtil.showActivityShareDialog(huodong);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.detail_back:
			onBackPressed();
			break;
		case R.id.btn_share:
			if(null != huodong){
				// Non-owners and logged-out users share directly. The owner gets an option popup
				// whose confirm item toggles visibility and whose share item shares, both handled
				// by HuoDongClickListener.
				if(UserUtil.currentUser == null || !huodong.getExtra().equals(UserUtil.currentUser.getId())){
					share();
				}else{
                    // In this branch the user is the owner, so the first label depends only on
                    // getPhone(): "0" offers taking the activity down, and any other value offers
                    // putting it back up.
                    PopUtil.showOptionPop(this,(UserUtil.currentUser != null && huodong.getExtra().equals(UserUtil.currentUser.getId())) ? "0".equals(huodong.getPhone()) ? "下架(其他人不可见)" : "上架(其他人可见)" : "",
                    		"分享", "取消", clickListener);
				}
			}
			break;
		case R.id.signup_list_entry:
			if(null!=huodong){
				Intent intent = new Intent(this,BaoMingAndGanXingQuActivity.class);
				intent.putExtra("extra_huodong_id", huodongId);
				// Pattern "1" (group) opens the signed-up list and anything else the interested list. This
				// matches the extra_type meaning in BaoMingAndGanXingQuActivity.
				if("1".equals(huodong.pattern)){
					intent.putExtra("extra_type", "1");
				}else{
					intent.putExtra("extra_type", "0");
				}
				startActivity(intent);
			}
			break;
		case R.id.map_layout:
			if (null != huodong) {
				String address = huodong.getPlace();
				String placeName = huodong.getEndTime();
				// getDetail() and getTicket() are parsed as the two coordinates sent in
				// "extra_latlng"; a non-numeric value makes parseDouble throw
				// NumberFormatException.
				double[] latlng = new double[] { Double.parseDouble(huodong.getDetail()), Double.parseDouble(huodong.getTicket()) };
				Intent intent = new Intent();
				intent.setClass(this, MapWayActivity.class);
				intent.putExtra("extra_title", "活动地址");
				intent.putExtra("extra_address", address);
				intent.putExtra("extra_city", "");
				intent.putExtra("extra_name", placeName);
				intent.putExtra("extra_latlng", latlng);
				intent.putExtra("extra_distance", huodong.getCity());
				startActivity(intent);
			}
			break;
		case R.id.apply_btn: 
			// The login check runs before the null test on huodong, so a logged-out tap prompts
			// even before the data loads.
			if(CommonUtil.checkLoginOrPrompt(this) && null != huodong){
				// Status "6" lets only the owner open HuoDongAddActivity to edit; for anyone else
				// the tap does nothing. The break skips the analytics and booking steps below.
				if("6".equals(huodong.getPhone())){
					if (UserUtil.currentUser.getId().equals(huodong.getExtra())) {
						Intent intent = new Intent();
						intent.setClass(this, HuoDongAddActivity.class);
						intent.putExtra("extra_obj", huodong);
						startActivity(intent);
					}
					break;
				}else if("0".equals(huodong.pattern)){
                    MobclickAgent.onEvent(getApplicationContext(), "Yewan_single_Order");
				} else {
                    MobclickAgent.onEvent(getApplicationContext(), "Yewan_group_Order");
				}
				// Owners cannot book their own activity and get a toast instead.
				if(huodong.getExtra().equals(UserUtil.currentUser.getId())){
					CommonUtil.showToast(HuoDongDetailActivity.this, "不能报名自己的夜玩哦");
				}else{
					Intent intent = new Intent(this, HuodongBookingDetailActivity.class);
					intent.putExtra("huodong_obj", huodong);
					startActivity(intent);
				}
			}
			break;
		case R.id.avatar: 
			if(null != huodong){
				// Builds a minimal User from the owner fields: getExtra() as the id, getRefund()
				// as the name and getNote() as the avatar URL.
				User user = new User();
				user.setId(huodong.getExtra());
				user.setName(huodong.getRefund());
				user.setHeadUrl(huodong.getNote());
				UserUtil.openOtherUser(this, user);
			}
			break;
		case R.id.title_info: 
			// Only non-owners, or logged-out users, get the title popup.
			if(null != huodong && (UserUtil.currentUser == null
                    || !huodong.getExtra().equals(UserUtil.currentUser.getId()))){
				PopUtil.showTextPop(this,
                        huodong.shareTitleText, huodong.shareTitleText);
			}
			break;
		case R.id.btn_private_msg:
			// Opens a message thread with the owner, but not for the owner themself.
			if(CommonUtil.checkLoginOrPrompt(this) && null != huodong && !huodong.getExtra().equals(UserUtil.currentUser.getId())){
				User user = new User();
				user.setId(huodong.getExtra());
				user.setName(huodong.getRefund());
				UserUtil.openMessage(this, user);
			}
			break;
			default:
				break;
		}
	}



    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huodong_detail);
		imageLoader = ImageLoaderManager.getInstance().getWideLoader(this);

		prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		latitude =prefs.getString("latitude", "");
		longitude =prefs.getString("longitude", "");

        imageMargin = CommonUtil.dpToPx(this, 5.0F);
        // Example: on a 1080 px screen with 5dp = 15 px, imageWidth = 1080 - 60 = 1020 and
        // imageHeight = 1020*444/750 = 603 after integer division. headerHeight = 1080*444/750 =
        // 639.
        imageWidth = CommonUtil.getScreenWidth(this)-4*imageMargin;
        imageHeight = imageWidth*444/750;
        headerHeight = CommonUtil.getScreenWidth(this)*444/750;
        huodongId = getIntent().getStringExtra("huodong_id");
        findViewById(R.id.detail_back).setOnClickListener(this);
        findViewById(R.id.avatar).setOnClickListener(this);
        findViewById(R.id.title_info).setOnClickListener(this);
        findViewById(R.id.btn_private_msg).setOnClickListener(this);
		shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title);
        dateText = (TextView) findViewById(R.id.subtitle);

        coverImage = (ImageView)findViewById(R.id.coverImage);
        coverImage.getLayoutParams().height = headerHeight;
        summaryText = (TextView)findViewById(R.id.summaryText);

        signupListEntry = findViewById(R.id.signup_list_entry);
        signupListEntry.setOnClickListener(this);
        userGrid = (GridView) findViewById(R.id.user_grid);
        signupCountText = (TextView) findViewById(R.id.signup_count);

        actionButton = (TextView) findViewById(R.id.apply_btn);
        actionButton.setOnClickListener(this);
        // Stays unclickable until HuoDongHandler sets the button state from the loaded status.
        actionButton.setClickable(false);

        groupInfoLayout = (RelativeLayout)findViewById(R.id.group_info_layout);

        mapLayout = (LinearLayout) findViewById(R.id.map_layout);
        detailText = (TextView) findViewById(R.id.activity_detail);

        placeNameText = (TextView) findViewById(R.id.place_name);
        mapLayout.setOnClickListener(this);
        distanceText = (TextView) findViewById(R.id.distance);
        findViewById(R.id.avatar).setOnClickListener(this);

        introText = (TextView)findViewById(R.id.introText);
        tagText = (TextView)findViewById(R.id.tagText);
        noteText = (TextView)findViewById(R.id.noteText);
        firstImageLayout = (LinearLayout)findViewById(R.id.firstImageLayout);
        secondImageLayout =
                (LinearLayout)findViewById(R.id.secondImageLayout);
        thirdImageLayout = (LinearLayout)findViewById(R.id.thirdImageLayout);

        titleBar = (RelativeLayout) findViewById(R.id.titleBar);
        scrollView = (ObservableScrollView)findViewById(R.id.scrollView);
        // The listener fades the title bar in over the first headerHeight pixels of scroll.
        scrollView.setScrollListener(new HuoDongScrollListener(this));

    }

	@Override
	protected void onResume() {
		super.onResume();
        // Starting the reload in onResume refreshes the page each time the screen returns to the
        // foreground, for example after booking or editing.
        if (!TextUtils.isEmpty(huodongId)) {
            new Thread(new RefreshDataRunnable(this)).start();
        }

	}
}
