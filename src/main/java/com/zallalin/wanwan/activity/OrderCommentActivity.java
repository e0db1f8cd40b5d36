/*
 * Lets the user rate and comment on the order named by the "extra_order_id" intent extra. onCreate
 * starts OrderCommentLoadRunnable only when an order id and a current user exist. refreshOrder
 * fills the views from order, switching between a shop-name-only header for type "4" and a rating
 * block with a user for other types. Photos come from the camera or from an OrderCommentPhotoPopup
 * and are kept in the static Bimp lists. The submit button opens a loading dialog and starts
 * OrderCommentUploadRunnable, and submitComment checks the scores before starting
 * OrderCommentSubmitRunnable. onDestroy resets Bimp and starts a cleanup thread.
 */
package com.zallalin.wanwan.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Order;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.shop.StartView;

import java.io.File;

/** 订单评价 */
public class OrderCommentActivity extends ZallalinFragmentActivity implements
		View.OnClickListener {

	private TextView orderStatusText, productName, shopName, orderDate;

	String orderId;
	/** 订单中的数据 */
	Order order;
	private TextView orderPrice;
	private ImageView addPhotoButton, shopLogo;

	/** 相册 */
	private GridView photoGrid;

	/** 图片适配器 */
	OrderCommentPhotoAdapter photoAdapter;

	private StartView serviceStars, logisticsStars;
	
	private LinearLayout ratingLayout;
	
	private LinearLayout shopLayout;
	
	private TextView shopNameText;

	private InputMethodManager inputMethodManager;

	private ImageLoader userImageLoader;
	private ImageLoader shopImageLoader;

	private ImageView userAvatar;

	private TextView userName;

	private TextView roleLabel;
	
	/**
	 * 输入的内容
	 */
	private TextView commentText, submitButton, anonymousLabel;

	private CheckBox anonymousCheck;

	/**
	 * 拍照保存的路径
	 */
	String photoPath = "";

	Handler handler = new OrderCommentHandler(this);

	String uploadedImages = "";

	int uploadedCount = 0;

	/**
	 * 把数据都填充进去
	 */
	public final void refreshOrder() {
		// Does nothing until order has been set.
		if (order != null) {
			
			// Type "4" hides the rating and user blocks and shows only the shop name with a
			// prefix. Every other type shows those blocks. Type "1" labels the rating as for the
			// organiser, and the rest label it as for the VIP manager.
			if ("4".equals(order.getType())) {
				ratingLayout.setVisibility(View.GONE);
				shopLayout.setVisibility(View.GONE);
				shopNameText.setVisibility(View.VISIBLE);
				shopNameText.setText("商家：" + order.getShopName());
			} else {
				ratingLayout.setVisibility(View.VISIBLE);
				shopLayout.setVisibility(View.VISIBLE);
				shopNameText.setVisibility(View.GONE);
				/**
				 * 头像和昵称
				 */
				User u = order.getUser();
				if (u != null) {
					// The avatar is loaded only for a non-null, non-empty URL, but the nickname is
					// set either way.
					if (u.getHeadUrl() != null && !"".equals(u.getHeadUrl())) {
						userImageLoader.displayRoundImage(u.getHeadUrl(), userAvatar);
					}
					userName.setText(u.getNickName());
				}
				
				if ("1".equals(order.getType())) {
					roleLabel.setText("评价组织者");
				} else {
					roleLabel.setText("评价VIP经理");
				}
			}
		
			
			if (!TextUtils.isEmpty(order.getImageUrl())) {
				shopImageLoader.displayImage(order.getImageUrl(), shopLogo);
			}
			
			productName.setText(order.getProductName());
			orderStatusText.setText(order.getStatusText());
			orderPrice.setText(order.getPrice());
			// A 19-character time string shows only its first 10 characters, and a shorter one
			// leaves the date view unchanged. A null create time throws here.
			if (order.getCreateTime().length() >= 10) {
				orderDate.setText(order.getCreateTime().substring(0, 10));
			}
			shopName.setText(order.getShopName());
			
		}
	}

	/**
	 * 提交评论
	 */
	public final void submitComment() {
		if (orderId != null && UserUtil.currentUser != null && order != null) {
			// Ratings are cast to int, so a star value of 2.5 becomes 2.
			logisticsScore = (int) logisticsStars.getRating();
			serviceScore = (int) serviceStars.getRating();
			String comment = commentText.getText().toString().trim();
			final String isAnonymous =  anonymousCheck.isChecked()? "1" :"0";
			if ("4".equals(order.getType())) {
				// Type "4" orders always get service score 10, so for them only the logistics
				// rating can fail the zero check.
				serviceScore = 10;
			}
			// A zero in either score shows a prompt and closes the loading dialog opened by the
			// submit click, without submitting.
			if (logisticsScore == 0
					|| serviceScore == 0) {
				Toast.makeText(this, "请选择评分",
						Toast.LENGTH_SHORT).show();
				if (popupDialog != null && popupDialog.isShowing()) {
					popupDialog.dismiss();
				}
				return;
			}

			new Thread(new OrderCommentSubmitRunnable(this, isAnonymous, comment)).start();
		} else {
			// With no order id, user or loaded order, the loading dialog is closed without submitting.
			if (popupDialog != null && popupDialog.isShowing()) {
				popupDialog.dismiss();
			}
		}
	}

	/**
	 * 服务评分
	 */
	int serviceScore;

	/**
	 * 物流评分
	 */
	int logisticsScore;

	/**
	 * 启动拍照功能
	 */
	void startTakePhoto() {
		// The root directory is made before the photo directory because mkdir creates only one
		// level.
		File f = new File(Constant.ROOT_DIR);
		if (!f.exists()) {
			f.mkdir();
		}
		File f2 = new File(Constant.PHOTO_DIR);
		if (!f2.exists()) {
			f2.mkdir();
		}
		Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
		// If external storage is not mounted, only a toast is shown and no camera is started.
		if (!Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT)
					.show();

		} else {
			File savePath = new File(Constant.PHOTO_DIR
					+ File.separator
					+ String.valueOf(System.currentTimeMillis()) + ".jpg");
			// photoPath is stored before launching so that onActivityResult can add it. The camera
			// writes to that file through EXTRA_OUTPUT, and the file name is the current time in
			// milliseconds.
			photoPath = savePath.getPath();
			i.putExtra("orientation", 0);
			i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(savePath));
			i.putExtra("return-data", true);
			// Request code 9 matches the check in onActivityResult.
			startActivityForResult(i, 9);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 9
				&& resultCode == RESULT_OK) {
			// A successful capture is added only while Bimp.paths holds fewer than Bimp.maxCount
			// entries. Past that limit the photo is not attached.
			if (Bimp.paths.size() < Bimp.maxCount) {
				Bimp.paths.add(photoPath);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_left) {
			onBackPressed();

		} else if (id == R.id.addPhotoPic) {
			// 关闭键盘
			inputMethodManager.hideSoftInputFromWindow(
					commentText.getWindowToken(), 0);
			// 弹出选择图片
			new OrderCommentPhotoPopup(this, this,
					photoGrid);

		} else if (id == R.id.submitBtn) {
			// 开始发布评论
			if (popupDialog != null && popupDialog.isShowing()) {
				// Any dialog already showing is closed first, so popupDialog refers to a single
				// dialog, which submitComment closes on its early-return paths.
				popupDialog.dismiss();
			}
			popupDialog = PopUtil.showLoadingDialog(this,
					"评价中…");
			new Thread(new OrderCommentUploadRunnable(this)).start();
		} else if (id == R.id.anonymousLabel) {
			// 匿名
			anonymousCheck.setChecked(anonymousCheck.isChecked() ? false : true);
		}
	}

	Dialog popupDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_comment);

		orderId = getIntent().getStringExtra("extra_order_id");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		userImageLoader = ImageLoaderManager.getInstance().getAvatarLoader(this);
		shopImageLoader = ImageLoaderManager.getInstance().getImageLoader(this);
		
		findViewById(R.id.btn_left).setOnClickListener(this);
		userAvatar = (ImageView) findViewById(R.id.userHead);
		shopLogo = (ImageView) findViewById(R.id.shopLogo);
		addPhotoButton = (ImageView) findViewById(R.id.addPhotoPic);
		addPhotoButton.setOnClickListener(this);
		ratingLayout = (LinearLayout) findViewById(R.id.rating_layout);
		shopLayout = (LinearLayout) findViewById(R.id.shop_layout);
		shopNameText = (TextView) findViewById(R.id.shop_name_only);
		serviceStars = (StartView) findViewById(R.id.serverHeightStarLayout);
		serviceStars.setEnabled(true);
		logisticsStars = (StartView) findViewById(R.id.speedHeightStarLayout);
		logisticsStars.setEnabled(true);
		roleLabel = (TextView) findViewById(R.id.role_label);
		
		userName = (TextView) findViewById(R.id.username);
		orderStatusText = (TextView) findViewById(R.id.order_status_text);
		productName = (TextView) findViewById(R.id.product_name);
		shopName = (TextView) findViewById(R.id.shop_name);
		orderDate = (TextView) findViewById(R.id.order_date);
		orderPrice = (TextView) findViewById(R.id.order_price);
		commentText = (TextView) findViewById(R.id.commentContnet);
		photoGrid = (GridView) findViewById(R.id.photoGrid);
		photoAdapter = new OrderCommentPhotoAdapter(this,
				OrderCommentActivity.this);
		photoGrid.setAdapter(photoAdapter);

		anonymousCheck = (CheckBox) findViewById(R.id.anonymousCheck);
		anonymousLabel = (TextView) findViewById(R.id.anonymousLabel);
		anonymousLabel.setOnClickListener(this);

		submitButton = (TextView) findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(this);

		// Views and listeners are set up even without an order id or user, so the screen still
		// shows, but nothing is loaded.
		if (orderId == null || UserUtil.currentUser == null) {
			return;
		}
		new Thread(new OrderCommentLoadRunnable(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume. Because onActivityResult runs before onResume, a photo just added
		// to Bimp.paths appears in the grid.
		photoAdapter.refresh();

	}

	@Override
	protected void onPause() {
		super.onPause();

		// The keyboard is hidden whenever the screen leaves the foreground.
		inputMethodManager.hideSoftInputFromWindow(commentText.getWindowToken(),
				0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Bimp's lists and count are static, so they are reset here so that the next comment
		// screen starts with no photos and a zero count.
		Bimp.images.clear();
		Bimp.paths.clear();
		Bimp.count = 0;
		new Thread(new OrderCommentCleanupRunnable(this)).start();
	}
}
