/*
 * Edits the logged-in user's profile on one screen. onCreate fills each row from
 * UserUtil.currentUser. onClick opens an editor screen for a field, a bottom dialog for gender or
 * birthday, or a permission request for the avatar. onActivityResult picks up each editor's result
 * by request code, updates the row, and then posts message 100 to handler, starts a PhotoUtil
 * upload, or calls saveProfile. The flags profileChanged and profileUpdated are shared across
 * these paths: saveProfile and the avatar path set them, dismissLoading clears profileChanged,
 * onPause saves again while it is still set, and finish turns them into RESULT_OK.
 */
package com.zallalin.wanwan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.AvatarEditActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.DateUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PhotoUtil;
import com.zallalin.wanwan.util.TagColorUtil;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.MoreItemWithLineLayout;
import com.zallalin.wanwan.view.PhotoActionPopup;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.tagview.Tag;
import com.widget.time.DurationPicker;

import java.io.File;
import java.util.Calendar;

public class ZallalinEditUserConfigActivity extends ZallalinFragmentActivity implements OnClickListener {

	private TitleLayout titleLayout;
	private ImageLoader imageLoader;
	private ImageView avatarImage;
	private MoreItemWithLineLayout nicknameItem;
	private MoreItemWithLineLayout addressItem;
	private MoreItemWithLineLayout labelsItem;
	private MoreItemWithLineLayout signatureItem;

	/**
	 * Shared by the avatar upload and the nickname and signature results, which all use message
	 * code 100. onDestroy clears and nulls it.
	 */
	Handler handler = new RefreshHandler(this);
	MoreItemWithLineLayout genderItem;
	MoreItemWithLineLayout birthdayItem;

	/**
	 * The values edited in this session. refreshUserInfo copies only the non-empty ones into the
	 * current user.
	 */
	String nickname;
	String birthday;
	String originalName;
	String address;
	String signature;
	private View labelsLayout;
	private TextView labelView1;
	private TextView labelView2;
	private TextView labelView3;
	/**
	 * Handed to titleLayout in onCreate as its callback.
	 */
	private ScrollPositionCallback titleListener = new BackPressListener(this);
	private int tagCount;
	/**
	 * Holds the camera target path from the permission grant, is passed on to AvatarEditActivity,
	 * and is then replaced by the edited image path that comes back.
	 */
	private String imagePath;
	private View avatarView;
	/**
	 * saveProfile and a new avatar set profileUpdated to false and profileChanged to true.
	 * dismissLoading clears profileChanged once the save is done.
	 */
	boolean profileUpdated;
	boolean profileChanged;

	/**
	 * Rebuilds the three label chips from the current user's tags. The row hint becomes empty when
	 * tags exist and stays the placeholder otherwise. For example, tags [a, b] show chips a and b,
	 * and the third chip is hidden because its text is empty.
	 */
	private void refreshLabels() {
		labelsLayout.setVisibility(View.GONE);
		String hint = "请填写标签";
		if (UserUtil.currentUser.getTags() != null && UserUtil.currentUser.getTags().size() > 0) {
			labelsLayout.setVisibility(View.VISIBLE);
			hint = "";
			String l1 = "";
			String l2 = "";
			String l3 = "";
			// Only indexes 0 to 2 are copied, so any tags beyond the third are not shown.
			for (int i = 0; i < UserUtil.currentUser.getTags().size(); i++) {
				if (i == 0)
					l1 = UserUtil.currentUser.getTags().get(0).getName();
				else if (i == 1)
					l2 = UserUtil.currentUser.getTags().get(1).getName();
				else if (i == 2)
					l3 = UserUtil.currentUser.getTags().get(2).getName();
			}

			// Colours are matched to chips by position. A chip with no matching entry passes null
			// to TagColorUtil.
			java.util.List<String> colors = UserUtil.currentUser.tagNames;
			String color1 = colors.size() > 0 ? colors.get(0) : null;
			String color2 = colors.size() > 1 ? colors.get(1) : null;
			String color3 = colors.size() > 2 ? colors.get(2) : null;

			labelView1.setVisibility(TextUtils.isEmpty(l1) ? View.GONE : View.VISIBLE);
			labelView2.setVisibility(TextUtils.isEmpty(l2) ? View.GONE : View.VISIBLE);
			labelView3.setVisibility(TextUtils.isEmpty(l3) ? View.GONE : View.VISIBLE);

			labelView1.setText(l1);
			labelView2.setText(l2);
			labelView3.setText(l3);
			labelView1.setBackgroundResource(TagColorUtil.getTagColorRes(color1));
			labelView2.setBackgroundResource(TagColorUtil.getTagColorRes(color2));
			labelView3.setBackgroundResource(TagColorUtil.getTagColorRes(color3));
		}

		// Runs in both cases, so an empty tag list also resets the row to the placeholder.
		labelsItem.setValue(hint, null, true);
	}

	/**
	 * Returns the year difference that DateUtil computes from the birthday, as text. The birthday
	 * row therefore shows a number of years, not the date.
	 */
	static String formatBirthday(String birthday) {
		int age = DateUtil.getYearDiff(birthday);
		return age + "";
	}

	/**
	 * profileChanged stays true until dismissLoading clears it. If the screen pauses before that,
	 * onPause starts another save.
	 */
	final void saveProfile() {
		profileUpdated = false;
		profileChanged = true;
		new SaveUserConfigThread(this).start();
	}

	/**
	 * After a save: the logged-in user takes the values just saved, so other screens show them.
	 */
	final void refreshUserInfo() {
		User user = UserUtil.currentUser;
		if (user == null) {
			return;
		}
		// Empty fields are skipped, so a field not edited in this session keeps the user's current
		// value.
		if (!TextUtils.isEmpty(nickname)) user.setName(nickname);
		if (!TextUtils.isEmpty(originalName)) user.setSex(originalName);
		if (!TextUtils.isEmpty(birthday)) user.setBirthday(birthday);
		if (!TextUtils.isEmpty(address)) user.setAddress(address);
	}

	/**
	 * The save has finished, so leaving the screen does not start another one.
	 */
	final void dismissLoading() {
		profileChanged = false;
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, grantResults);
		// Both grants must succeed. Their order matches the permission array requested in onClick
		// with code 100.
		if (requestCode == 100 && grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			// The file name is the current time in milliseconds. The path is stored before the
			// popup opens so the later result for request 9 can pass it on.
			File file = new File(Constant.photoDir + File.separator + System.currentTimeMillis() + ".jpg");
			imagePath = file.getPath();
			new PhotoActionPopup(this, this.avatarView, file);
		}
	}

	@Override
	public void finish() {
		// Report a change to the caller when the profile was edited
		if (!profileUpdated && profileChanged) {
			setResult(Activity.RESULT_OK);
			// Both branches finish the activity, but only this one sets a result for the caller.
			super.finish();
		} else {
			super.finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 9 sends the photo at imagePath to AvatarEditActivity with code 100, so the
		// edited image comes back through the next branch.
		if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent();
			intent.setClass(this, AvatarEditActivity.class);
			intent.putExtra("extra_image_path", imagePath);
			startActivityForResult(intent, 100);
		} else if (requestCode == 10 || requestCode == 100) {
			// Codes 10 and 100 both return the final image path in extra_image_name. The bitmap is
			// shown at once, the flags mark a pending change, and the upload reports to handler
			// with code 100.
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					imagePath = data.getStringExtra("extra_image_name");
					Bitmap bitmap = CommonUtil.decodeSampledBitmap(imagePath);
					avatarImage.setImageBitmap(bitmap);
					profileUpdated = false;
					profileChanged = true;
					PhotoUtil.startTask(imagePath, UserUtil.currentUser.getUid(), handler, 100);
				}
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 101) {
			if (data != null) {
				nickname = data.getStringExtra("name");
				if (!TextUtils.isEmpty(nickname)) {
					nicknameItem.setValue(nickname, null, true);
					// The nickname is not saved here. The handler gets the same message 100 that
					// the avatar upload uses.
					handler.sendEmptyMessage(100);
				}
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 102) {
			if (data != null) {
				address = data.getStringExtra("address2");
				// The address is saved only when it is non-empty and differs from the stored one.
				// Picking the same address changes nothing.
				if (!TextUtils.isEmpty(address) && UserUtil.currentUser != null && !address.equals(UserUtil.currentUser.getAddress())) {
					addressItem.setValue(address, null, true);
					saveProfile();
				}
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 103) {
			if (data != null) {
				// This local shadows the field and is then copied into it.
				int tagCount = data.getIntExtra("tag", 0);
				this.tagCount = tagCount;
				String hint = tagCount > 0 ? "" : "请填写标签";
				refreshLabels();
				this.labelsItem.setValue(hint, null, true);
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 104) {
			if (data != null) {
				// The signature comes back under "name" because it uses the same editor as the
				// nickname, started with extra_type "1".
				signature = data.getStringExtra("name");
				if (!TextUtils.isEmpty(signature)) {
					signatureItem.setValue(signature, null, true);
					handler.sendEmptyMessage(100);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.user_info_head_layout) {
			// Uses request code 100. onRequestPermissionsResult opens the photo popup only when
			// both permissions are granted.
			checkPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
		} else if (id == R.id.user_info_nickname) {
			Intent intent = new Intent();
			intent.setClass(this, ZallalinEditNameActivity.class);
			startActivityForResult(intent, 101);
		} else if (id == R.id.user_info_gender) {
			// The window is changed after show(), because an AlertDialog builds its own content
			// when first shown and would otherwise replace this layout. The result is a full-width
			// sheet at the bottom of the screen.
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			Window window = dialog.getWindow();
			android.view.WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = LayoutParams.MATCH_PARENT;
			lp.height = LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.BOTTOM);
			window.setContentView(R.layout.gender_dialog_layout);
			Button maleSelect = (Button) window.findViewById(R.id.male_button);
			Button femaleSelect = (Button) window.findViewById(R.id.female_button);
			Button close = (Button) window.findViewById(R.id.cancel);
			// Each listener gets the activity and the dialog so it can update the gender and close
			// the sheet.
			maleSelect.setOnClickListener(new SelectMaleListener(this, dialog));
			femaleSelect.setOnClickListener(new SelectFemaleListener(this, dialog));
			close.setOnClickListener(new CloseDialogListener(this, dialog));
		} else if (id == R.id.user_info_birthday) {
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			// Touching outside does not close this dialog. Back or its own buttons do.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
			dialog.show();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.width = LayoutParams.MATCH_PARENT;
			layoutParams.height = LayoutParams.WRAP_CONTENT;
			layoutParams.gravity = Gravity.BOTTOM;
			window.setAttributes(layoutParams);
			window.setContentView(R.layout.birthday_dialog_layout);
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			DurationPicker picker = new DurationPicker(this, window.getDecorView(), false);
			// With the current year Y, the picker offers Y-100 through Y-15.
			picker.setStartYear(year - 100);
			picker.setEndYear(year - 15);

			// Refreshes the birthday field from the current user before parsing.
			birthday = UserUtil.currentUser.getBirthday();
			// Defaults: 20 years back, month index 0 (Calendar months are zero-based) and day 25.
			int y = year - 20;
			int m = 0;
			int d = 25;
			if (!TextUtils.isEmpty(birthday)) {
				String[] strings;
				try {
					// Expects year-month-day parts. For example, parts 1990, 5, 7 give y=1990, m=4
					// and d=7.
					strings = birthday.split("-");
					if (strings != null && strings.length > 2) {
						y = Integer.parseInt(strings[0]);
						m = Integer.parseInt(strings[1]) - 1;
						d = Integer.parseInt(strings[2]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			picker.initDate(y, m, d, 1, 1);
			TextView cancel = (TextView) window.findViewById(R.id.title_text);
			TextView ok = (TextView) window.findViewById(R.id.ok);
			cancel.setOnClickListener(new DismissDialogListener(this, dialog));
			// The OK listener receives the picker so it can read the chosen date.
			ok.setOnClickListener(new BirthdayPickListener(this, dialog, picker));
		} else if (id == R.id.user_info_address) {
			Intent intent = new Intent();
			intent.setClass(this, ZallalinChooseAddressActivity.class);
			startActivityForResult(intent, 102);
		} else if (id == R.id.user_interest_label) {
			Intent intent = new Intent();
			intent.setClass(this, ZallalinEditUserLabelsActivity.class);
			startActivityForResult(intent, 103);
		} else if (id == R.id.signature_item) {
			Intent intent = new Intent();
			intent.setClass(this, ZallalinEditNameActivity.class);
			intent.putExtra("extra_type", "1");
			startActivityForResult(intent, 104);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zallalin_user_info);
		// Loads the avatar as a thumbnail.
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader(this);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		avatarView = findViewById(R.id.user_info_head_layout);
		avatarImage = (ImageView) findViewById(R.id.user_info_head_image);
		nicknameItem = (MoreItemWithLineLayout) findViewById(R.id.user_info_nickname);
		genderItem = (MoreItemWithLineLayout) findViewById(R.id.user_info_gender);
		birthdayItem = (MoreItemWithLineLayout) findViewById(R.id.user_info_birthday);
		addressItem = (MoreItemWithLineLayout) findViewById(R.id.user_info_address);
		labelsItem = (MoreItemWithLineLayout) findViewById(R.id.user_interest_label);
		signatureItem = (MoreItemWithLineLayout) findViewById(R.id.signature_item);
		labelsLayout = findViewById(R.id.labels_layout);
		labelView1 = (TextView) findViewById(R.id.label_1);
		labelView2 = (TextView) findViewById(R.id.label_2);
		labelView3 = (TextView) findViewById(R.id.label_3);

		genderItem.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		nicknameItem.setOnClickListener(this);
		birthdayItem.setOnClickListener(this);
		addressItem.setOnClickListener(this);
		labelsItem.setOnClickListener(this);
		signatureItem.setOnClickListener(this);
		titleLayout.setCallback(titleListener);
		// Without a current user the rows keep their layout defaults and the UID line is not made
		// visible.
		if (UserUtil.currentUser != null) {
			if (!TextUtils.isEmpty(UserUtil.currentUser.getAvatar()))
				imageLoader.displayImage(UserUtil.currentUser.getAvatar(), this.avatarImage);
			else
				this.avatarImage.setImageResource(R.drawable.user_def_avatar);

			nicknameItem.setValue(UserUtil.currentUser.getNickname(), null, true);
			// Only "0" shows the female label. Any other value, including null, shows the male
			// label.
			String sex = "0".equals(UserUtil.currentUser.getSex()) ? "女" : "男";
			genderItem.setValue(sex, null, true);
			birthdayItem.setValue(formatBirthday(UserUtil.currentUser.getBirthday()), null, true);
			signatureItem.setValue(UserUtil.currentUser.getSignature(), null, true);
			nicknameItem.setValueColor("#333333");
			genderItem.setValueColor("#333333");
			birthdayItem.setValueColor("#333333");
			addressItem.setValueColor("#333333");
			signatureItem.setValueColor("#333333");
			refreshLabels();

			// An empty address shows the region placeholder instead.
			String addr = UserUtil.currentUser.getAddress();
			if (TextUtils.isEmpty(addr))
				addr = "请选择地区";
			addressItem.setValue(addr, null, true);

			TextView userId = (TextView) findViewById(R.id.tv_uid);
			userId.setVisibility(View.VISIBLE);
			userId.setText("用户UID:" + UserUtil.currentUser.getUid());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pending messages first stops queued results from reaching this activity after
		// it is destroyed.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pending changes are saved when the screen leaves the foreground.
		if (profileChanged) {
			saveProfile();
		}
	}

}
