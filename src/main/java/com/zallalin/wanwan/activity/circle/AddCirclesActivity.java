/*
 * Edits a circle's cover image, name, signature, address, introduction and tags, in two modes
 * chosen by whether an id extra is present. With no id it is a create form, and its submit button
 * becomes active only once every field is filled. With an id it loads the circle in the
 * background, turns submit into a leave-circle action, and resends the circle after each
 * successful edit. Each field is edited in a separate activity, and onActivityResult copies the
 * result back and re-checks the form. Background work runs in helper tasks and runnables that are
 * given this activity and read its package-private fields.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinChooseAddressActivity;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.AvatarEditActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.PhotoActionPopup;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AddCirclesActivity extends ZallalinFragmentActivity implements
		View.OnClickListener, ScrollPositionCallback {
	
	/**
	 * Serves both as the permission request code and as the request code for the avatar edit
	 * screen, so that screen's result is handled like a camera result.
	 */
	private static final int PERMISSION_REQUEST_EXT_STORAGE = 100;
	private static final int REQUEST_GET_IMAGE_BY_CAMERA = 10;
	private static final int REQUEST_CROP_PHOTO = 9;
	
	/**
	 * Shared by the name, signature and intro editors; the extra_type they return tells which
	 * field changed.
	 */
	private static final int REQUEST_EDIT_CIRCLE_NAME = 0;
	private static final int REQUEST_EDIT_CIRCLE_ADDRESS = 11;
	private static final int REQUEST_EDIT_CIRCLE_TAG = 12;
	
	/**
	 * Created and run only in manage mode, that is, when circleId is set.
	 */
	private WanquanLoadTask3 detailTask;

	private SharedPreferences prefs;
	
	ImageLoader imageLoader;
	
	private TitleLayout titleLayout;
	
	ImageView coverImage;
	EditText nameEdit;
	EditText signEdit;
	EditText addressEdit;
	EditText introEdit;
	
	private View tagEmptyView;
	private View tagListView;
	private TextView tagView1;
	private TextView tagView2;
	private TextView tagView3;
	
	private TextView submitButton;

	/**
	 * Empty or null means create mode, and a value means manage mode. It decides the submit
	 * button's role and what happens after every successful edit.
	 */
	String circleId;
	
	/**
	 * Local path of the chosen cover image; in create mode it must be non-empty to enable submit.
	 * imageUrl holds the circle's remote cover in manage mode.
	 */
	String imagePath;
	String imageUrl;
	
	/**
	 * Comma-joined tag names such as "a,b,c", sent to and returned from the tag editor.
	 */
	String tags;
	
	Wanquan circle;
	
	/**
	 * Read from the user preferences at start, or the empty string when they were never saved.
	 */
	String latitude;
	String longitude;
	
	String province;
	String city;
	String provinceId;
	String cityId;
	
	/**
	 * Created on first use and shown again afterwards; createCircle and exitCircle share it.
	 */
	Dialog loadingDialog;
	AlertDialog exitDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_added_circle2);

		circleId = getIntent().getStringExtra("extra_id");

		prefs = getSharedPreferences("user", Context.MODE_PRIVATE);

		longitude = prefs.getString("longitude", "");
		latitude = prefs.getString("latitude", "");

		imageLoader = ImageLoaderManager.getInstance().getThumbLoader(this);
		
		titleLayout = (TitleLayout) findViewById(R.id.common_title_layout);
		titleLayout.setListener(this);
		
		coverImage = (ImageView) findViewById(R.id.add_circle_pic_imageview);
		nameEdit = (EditText) findViewById(R.id.add_circles_name_edittext);
		signEdit = (EditText) findViewById(R.id.add_circles_sign_edittext);
		addressEdit = (EditText) findViewById(R.id.circle_add_address_edittext);
		introEdit = (EditText) findViewById(R.id.add_circles_intro_edittext);
		
		tagEmptyView = findViewById(R.id.circle_add_tag_empty);
		tagListView = findViewById(R.id.circle_add_tag_listview);
		tagView1 = (TextView) findViewById(R.id.circle_tag_label1);
		tagView2 = (TextView) findViewById(R.id.circle_tag_label2);
		tagView3 = (TextView) findViewById(R.id.circle_tag_label3);
		
		submitButton = (TextView) findViewById(R.id.circle_add_submit);

		findViewById(R.id.circle_add_pic_layout).setOnClickListener(this);
		findViewById(R.id.circle_add_name_layout).setOnClickListener(this);
		findViewById(R.id.circle_add_sign_layout).setOnClickListener(this);
		findViewById(R.id.circle_add_address_layout).setOnClickListener(this);
		findViewById(R.id.circle_add_intro_layout).setOnClickListener(this);
		
		findViewById(R.id.circle_add_tag_layout).setOnClickListener(this);
		
		nameEdit.setOnClickListener(this);
		signEdit.setOnClickListener(this);
		addressEdit.setOnClickListener(this);
		introEdit.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		// Create mode starts disabled until onActivityResult finds every field filled; manage mode
		// re-enables it just below.
		submitButton.setClickable(false);

		if (TextUtils.isEmpty(circleId)) {
			titleLayout.setTitle("创建新晚圈");
			submitButton.setBackgroundResource(R.drawable.btn_dark_light_grey_25dp);
			submitButton.setText("创建");
		} else {
			titleLayout.setTitle("晚圈管理");
			// In manage mode the leave button starts invisible but is made clickable.
			submitButton.setVisibility(View.INVISIBLE);
			submitButton.setBackgroundResource(R.drawable.btn_white_circle_bg);
			submitButton.setText("退出圈子");
			submitButton.setTextColor(Color.parseColor("#E64340"));
			submitButton.setClickable(true);
			
			detailTask = new WanquanLoadTask3(this);
			detailTask.execute();
		}
		// An empty list shows the tag placeholder. In create mode, a visible placeholder keeps
		// submit disabled.
		showTags(new ArrayList<String>());
	}

	/**
	 * 通知圈子列表刷新
	 */
	void sendRefreshBroadcast() {
		Intent intent = new Intent();
		intent.setAction("broadcast_refresh_circle");
		sendBroadcast(intent);
	}

	/**
	 * Shows the shared loading dialog, then runs AddCirclesRequestTask on a new thread with this
	 * activity.
	 */
	void exitCircle() {
		if (loadingDialog == null) {
			loadingDialog = PopUtil.showLoadingDialog(AddCirclesActivity.this, "请稍等...");
		} else {
			loadingDialog.show();
		}
		new Thread(new AddCirclesRequestTask(AddCirclesActivity.this)).start();
	}

	/**
	 * 用已加载的圈子信息填充界面
	 */
	void showCircleInfo() {
		// Does nothing while circle is still null. Tags are joined in order, so [a, b, c] becomes
		// "a,b,c". If the circle has no tags, the tags field keeps its earlier value.
		if (circle != null) {
			List<String> tagList = circle.amusements;
			if (tagList != null && tagList.size() > 0) {
				for (int i = 0, size = tagList.size(); i < size; i++) {
					String tag = tagList.get(i);
					if (i == 0) {
						tags = tag;
					} else {
						tags = tags + "," + tag;
					}
				}
			}
			province = circle.provinceName;
			city = circle.cityName;
			provinceId = circle.provinceId;
			cityId = circle.cityId;
			imageUrl = circle.getImage();
			imageLoader.displayImage(circle.getImage(), coverImage);
			nameEdit.setText(circle.getName());
			signEdit.setText(circle.signature);
			String provinceName = circle.provinceName;
			// Shown as province, a space, then city, the same shape the address result produces.
			String cityName = " " + circle.cityName;
			addressEdit.setText(provinceName + cityName);
			introEdit.setText(circle.introduce);
			showTags(circle.amusements);
		}
	}
	
	/**
	 * Shows at most the first three values, and later ones are ignored. A null or empty list shows
	 * the placeholder instead of the labels. An empty value leaves its label hidden.
	 */
	private void showTags(List<String> values) {
		String first = "";
		String second = "";
		String third = "";
		if (values != null && values.size() > 0) {
			for (int i = 0, size = values.size(); i < size; i++) {
				if (i == 0) {
					first = values.get(i);
				} else if (i == 1){
					second = values.get(i);
				} else if (i == 2) {
					third = values.get(i);
				}
			}
		}
		if (values == null || values.size() == 0) {
			tagEmptyView.setVisibility(View.VISIBLE);
			tagListView.setVisibility(View.GONE);
		} else {
			tagEmptyView.setVisibility(View.GONE);
			tagListView.setVisibility(View.VISIBLE);
			
			// All three labels are hidden first, so a shorter list does not leave stale labels
			// from an earlier, longer one.
			tagView1.setVisibility(View.GONE);
			tagView2.setVisibility(View.GONE);
			tagView3.setVisibility(View.GONE);
			
			if(!TextUtils.isEmpty(first)) {
				tagView1.setVisibility(View.VISIBLE);
				tagView1.setText(first);
			}
			if(!TextUtils.isEmpty(second)) {
				tagView2.setVisibility(View.VISIBLE);
				tagView2.setText(second);
			}
			if(!TextUtils.isEmpty(third)) {
				tagView3.setVisibility(View.VISIBLE);
				tagView3.setText(third);
			}
		}
	}
	
	/**
	 * Built with this activity so it can act on the screen's fields.
	 */
	Handler handler = new AddCircleHandler(this);
	
	@Override
	public void onPermissionResult(int requestCode, int[] grantResults) {
		super.onPermissionResult(requestCode, grantResults);
		if (requestCode == PERMISSION_REQUEST_EXT_STORAGE) {
			// Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted, in the order they were
			// requested; otherwise this returns silently.
			if (grantResults.length < 2
					|| grantResults[0] != PackageManager.PERMISSION_GRANTED
					|| grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                return;
			}
			//启动照相
			final File file = new File(Constant.photoDir
					+ File.separator + System.currentTimeMillis()
					+ ".jpg");
			imagePath = file.getPath();		
			new PhotoActionPopup(this, coverImage, file);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the camera result and the avatar edit result (code 100) the same way. It clears
		// an existing circle's image to empty, takes the returned path as imagePath, and shows a
		// circular, sampled bitmap as the cover. Null data leaves everything unchanged.
		if ((requestCode == REQUEST_GET_IMAGE_BY_CAMERA || requestCode == PERMISSION_REQUEST_EXT_STORAGE) && resultCode == RESULT_OK) {
			if (data != null) {
				if (circle != null) {
					circle.setImage("");	
				}
				imagePath = data.getStringExtra("extra_image_name");
				Bitmap bitmap = CommonUtil.toCircleBitmap(CommonUtil.decodeSampledBitmap(imagePath));
				coverImage.setImageBitmap(bitmap);
			} 
		} else if (requestCode == REQUEST_CROP_PHOTO && resultCode == RESULT_OK) {
			// After the crop step, sends the saved path to the avatar editor. Its result returns
			// under code 100 and is handled in the first branch.
			Intent intent = new Intent();
			intent.setClass(this, AvatarEditActivity.class);
			intent.putExtra("extra_image_path", imagePath);
			startActivityForResult(intent, PERMISSION_REQUEST_EXT_STORAGE);
		} else if (requestCode == REQUEST_EDIT_CIRCLE_NAME && resultCode == RESULT_OK) {
			if (data == null) { 
                return;
            }
			
			// Type 1 is the name, 2 the signature and 3 the intro, matching the extra_type sent in
			// onClick. Any other type is ignored.
			int type = data.getIntExtra("extra_type", 0);
			if (type == 1) {
				String content = data.getStringExtra("extra_msg");
				nameEdit.setText(content);
			} else if (type == 2) {
				String content = data.getStringExtra("extra_msg");
				signEdit.setText(content);
			} else if (type == 3) {
				String content = data.getStringExtra("extra_msg");
				introEdit.setText(content);
			}
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_CIRCLE_ADDRESS) {
            if (data == null) {
                return;
            }
			provinceId = data.getStringExtra("provinceid");
			cityId = data.getStringExtra("cityid");
			province = data.getStringExtra("province");
			// The city field itself keeps the leading space, so province + city reads as "P C".
			city = " " + data.getStringExtra("city");
			addressEdit.setText(province + city);
		}  else if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_CIRCLE_TAG) {
            if (data == null) {
                return;
            }
			String tagString = data.getStringExtra("tagString");
			// An empty tag string returns before the submit check below, so the tags and labels
			// keep their earlier state.
			if (TextUtils.isEmpty(tagString)) {
                return;
            }
			this.tags = tagString;
			
			List<String> values = new ArrayList<String>();
			if (!TextUtils.isEmpty(tags)) {
				// For example, "a,b" gives [a, b]. String.split drops trailing empty strings, so
				// "a,b," also gives [a, b].
				String[] tagStrings = tags.split(",");
				for (String item : tagStrings) {
					values.add(item);
				}
			}
			showTags(values);
		}
		// In create mode, submit is enabled only when image path, name, sign, address and intro
		// are all non-empty and the tag placeholder is hidden. In manage mode, every successful
		// result except the crop step is sent straight away through createCircle.
		if (resultCode == RESULT_OK) {
			if (TextUtils.isEmpty(circleId)) {
				String name = nameEdit.getText().toString();
				String sign = signEdit.getText().toString();
				String address = addressEdit.getText().toString();
				String intro = introEdit.getText().toString();
				if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(name)
						|| TextUtils.isEmpty(sign) || TextUtils.isEmpty(address)
						|| TextUtils.isEmpty(intro) || tagEmptyView.getVisibility() != View.GONE) {
					submitButton.setClickable(false);
					submitButton.setBackgroundResource(R.drawable.btn_dark_light_grey_25dp);
				} else {
					submitButton.setClickable(true);
					submitButton.setBackgroundResource(R.drawable.btn_red_circle_bg);
				}
			} else if (requestCode != REQUEST_CROP_PHOTO) {
				createCircle();
			}
		}
	}
	
	View.OnClickListener clickListener = new AddCirclesClickListener(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_add_submit:
			if (!TextUtils.isEmpty(circleId)) {
				// Built once, with the same listener object for both buttons, and shown again on
				// later taps.
				if (exitDialog == null) {
					exitDialog = PopUtil.showConfirmDialog(AddCirclesActivity.this,
										clickListener,
										clickListener,
										"提示","是否退出圈子?", 
										"取消",
										"确定");
				} else {
					exitDialog.show();
				}
			} else {
				createCircle();
			}
			break;
		case R.id.circle_add_pic_layout:
			// The photo popup opens from onPermissionResult only when both permissions are
			// granted.
			this.requestRuntimePermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_REQUEST_EXT_STORAGE);
			break;
		case R.id.add_circles_name_edittext:
		// The edit text and its row both open the text editor with type 1 and the current text.
		case R.id.circle_add_name_layout: {
				Intent intent = new Intent();
				intent.setClass(this, ZallalinEditMsgActivity.class);
				intent.putExtra("extra_type", 1);
				intent.putExtra("extra_msg", nameEdit.getText().toString());
				startActivityForResult(intent, REQUEST_EDIT_CIRCLE_NAME);
			}
			break;
		case R.id.add_circles_sign_edittext:
		case R.id.circle_add_sign_layout:
			{
				Intent intent = new Intent();
				intent.setClass(this, ZallalinEditMsgActivity.class);
				intent.putExtra("extra_type", 2);
				intent.putExtra("extra_msg", signEdit.getText().toString());
				startActivityForResult(intent, REQUEST_EDIT_CIRCLE_NAME);
			}
			break;
		case R.id.circle_add_address_edittext:
		case R.id.circle_add_address_layout:
			{
				Intent intent = new Intent();
				intent.setClass(this, ZallalinChooseAddressActivity.class);
				startActivityForResult(intent, REQUEST_EDIT_CIRCLE_ADDRESS);
			}
			break;
		case R.id.add_circles_intro_edittext:
		case R.id.circle_add_intro_layout:
			{
				Intent intent = new Intent();
				intent.setClass(this, ZallalinEditMsgActivity.class);
				intent.putExtra("extra_type", 3);
				intent.putExtra("extra_msg", introEdit.getText().toString());
				startActivityForResult(intent, REQUEST_EDIT_CIRCLE_NAME);
			}
			break;
		case R.id.circle_add_tag_layout:
			{
				Intent intent = new Intent();
				// The current tags are passed as they are, and may be null when none have been set
				// yet.
				intent.setClass(this, CircleTagEditActivity2.class);
				intent.putExtra("extra_tag_string", tags);
				startActivityForResult(intent, REQUEST_EDIT_CIRCLE_TAG);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the loading dialog, picks three distinct colours out of six, and submits on a new
	 * thread with the joined colours. num2 is redrawn until it differs from num1, and num3 until
	 * it differs from both. For example, draws of 2, 2→4 and 4→0 give "E3A9B3,E3A9E3,BAA9E3".
	 */
	private void createCircle() {
		if (loadingDialog == null) {
			loadingDialog = PopUtil.showLoadingDialog(AddCirclesActivity.this, "请稍等...");
		} else {
			loadingDialog.show();
		}
		Random random = new Random();
		int num1 = random.nextInt(6);
		int num2 = random.nextInt(6);
		int num3 = random.nextInt(6);
		while (num1 == num2) {
			num2 = random.nextInt(6);
		}
		while (num3 == num2 || num3 == num1){
			num3 = random.nextInt(6);
		}
		String[] colors = new String[] { "BAA9E3", "E3BEA9", "E3A9B3",
				"A9D6E3", "E3A9E3", "E3E3A9" };
		String btnColor = colors[num1] + "," + colors[num2] + "," + colors[num3];
		new Thread(new SubmitCircleRunnable( AddCirclesActivity.this, btnColor)).start();
	}

	@Override
	public final void onPositionChanged(int position) {
		if (position == 0) {
			onBackPressed();
		}
	}
}
