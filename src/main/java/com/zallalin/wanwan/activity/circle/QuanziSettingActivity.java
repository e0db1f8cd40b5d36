/*
 * Shows a circle's profile and settings and sends join, leave, dissolve and do-not-disturb
 * requests. The Wanquan bean comes from the intent. If the bean is missing, bindQuanziInfo starts
 * WanquanLoadTask2 instead of binding; otherwise it fills the header, tags and mode text and
 * decides which rows and which bottom-button label the current user sees. Clicks start worker
 * threads that are given this activity, and toggleDisturbState, resetCanJoin and onQuanziDissolved
 * are package-visible and never called inside this class. Three broadcast receivers are registered
 * in onCreate and unregistered in onDestroy. Leaving by the title button or the back key returns
 * the current mode and disturb flag to the caller.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

public class QuanziSettingActivity extends ZallalinFragmentActivity implements View.OnClickListener {
	ImageView disturbSwitch;
	private View signModeView;
	private View memberOnlyView;
	private View manageView;
	String quanziId;

	Wanquan quanzi;

	private ImageView avatarImage;
	private ImageView backgroundImage;
	private TextView nameText;
	private TextView quanziIdText;
	TextView memberCountText;
	
	private TextView locationText;
	private TextView descText;
	private TextView tagText1;
	private TextView tagText2;
	private TextView tagText3;
	
	private TextView verifyText;
	private TextView actionButton;
	
	private String mode;
	
	private ImageLoader avatarLoader;
	private ImageLoader backgroundLoader;
	
	AlertDialog progressDialog;
	AlertDialog confirmDialog;
    /**
     * Gates the join check on the bottom button; resetCanJoin sets it back to true.
     */
    boolean canJoin = true;
	
	/**
	 * Each receiver is created and registered once in onCreate and cleared in onDestroy.
	 */
	private SettingRefreshReceiver loginReceiver;
	private SettingReloadReceiver logoutReceiver;
	private SettingUpdateReceiver refreshReceiver;
	
	Handler handler = new SettingResultHandler(this);
	
	/**
	 * Binds the bean to the views. With no bean, it only starts a load, so nothing is bound on
	 * that call.
	 */
	final void bindQuanziInfo() {
		
		if (quanzi == null) {
			final WanquanLoadTask2 loadTask = new WanquanLoadTask2(this);
			loadTask.execute();
		} else {
			
			nameText.setText(quanzi.getName());
			quanziIdText.setText("圈子：" + quanzi.getId());
			// The member line shows quanzi.memberCount, and the background below loads from
			// quanzi.coverPic. Keep these field pairings if Wanquan changes.
			memberCountText.setText("成员：" + quanzi.memberCount);
			
			// An empty image or cover URL falls back to a bundled default drawable instead of
			// calling the loader.
			if (TextUtils.isEmpty(quanzi.getImage())) {
				avatarImage.setImageResource(R.drawable.default_peer_image);
			} else {
				avatarLoader.loadImage(quanzi.getImage(), avatarImage);
			}

			
			if (TextUtils.isEmpty(quanzi.coverPic)) {
				backgroundImage.setImageResource(R.drawable.default_peer_background);
			} else {
				backgroundLoader.loadImage(quanzi.coverPic, backgroundImage);
			}

			// The location line is provinceName plus a space plus cityName, and descText shows
			// introduce.
			String createTime = quanzi.provinceName;
			String notice = quanzi.cityName;
			String cover = quanzi.introduce;

			List<String> tags = quanzi.amusements;
            String tag1 = "";
            String tag2 = "";
            String tag3 = "";

            // Only the first three amusements are used. For example, ["a","b"] fills two tags and
            // leaves the third empty; entries past the third are dropped.
            if (tags != null && tags.size() > 0) {
				for (int i = 0, size = tags.size(); i < size; i++) {
					if (i == 0) {
						tag1 = tags.get(i);
					} else if (i == 1) {
						tag2 = tags.get(i);
					} else if (i == 2) {
						tag3 = tags.get(i);
					}
				}
			}
			
			locationText.setText(createTime + " " + notice);
			descText.setText(cover);
			
			// A tag view is hidden when its text is empty, which also covers a null or short list.
			tagText1.setVisibility(TextUtils.isEmpty(tag1) ? View.GONE : View.VISIBLE);
			tagText2.setVisibility(TextUtils.isEmpty(tag2) ? View.GONE : View.VISIBLE);
			tagText3.setVisibility(TextUtils.isEmpty(tag3) ? View.GONE : View.VISIBLE);
			tagText1.setText(tag1);
			tagText2.setText(tag2);
			tagText3.setText(tag3);
			
			// The views start from defaults and are then narrowed. Logged out hides both the
			// sign-mode and member rows. A member sees 退出圈子, and a non-member sees 加入圈子 without
			// the member row. Sign-mode is hidden for every logged-in user except the owner.
			signModeView.setVisibility(View.VISIBLE);
			memberOnlyView.setVisibility(View.VISIBLE);
			manageView.setVisibility(View.GONE);

            if (UserUtil.currentUser == null) {
                //如果没有登陆点击加入圈子
                actionButton.setText("加入圈子");
                signModeView.setVisibility(View.GONE);
                memberOnlyView.setVisibility(View.GONE);
            } else {
                //如果参数contact为1，按钮显示退出圈子
                if ("1".equals(quanzi.isInCoterie)) {
                    actionButton.setText("退出圈子");
                } else {
                    //如果是未加入圈子
                    //按钮显示加入
                    actionButton.setText("加入圈子");
                    memberOnlyView.setVisibility(View.GONE);
                }

                signModeView.setVisibility(View.GONE);

                //如果当前用户是圈主，显示管理选项并可解散圈子
                if (UserUtil.currentUser.getId().equals(quanzi.userId)) {
                    signModeView.setVisibility(View.VISIBLE);
                    manageView.setVisibility(View.VISIBLE);
                    actionButton.setText("解散圈子");
                }
            }

            String disturb = quanzi.isDisturb;

			// Only "1" turns the switch on; null, empty or any other value shows it as off.
			if (!TextUtils.isEmpty(disturb) && "1".equals(disturb)) {
				disturbSwitch.setBackgroundResource(R.drawable.switch_on);
			} else {
				disturbSwitch.setBackgroundResource(R.drawable.switch_off);
			}
				
			mode = quanzi.mode;
			// Mode "1" needs review and "2" blocks joining; any other value, null included, is
			// shown as open to all.
			if ("1".equals(mode)) {
                verifyText.setText("需要身份验证（管理员审核");
			} else if ("2".equals(mode)) {
				verifyText.setText("不允许任何人加入晚圈");
			} else {
				verifyText.setText("允许任何人加入晚圈");
			}
		}
	}
	
	/**
	 * Returns mode and isDisturb (null if quanzi never loaded) as RESULT_OK, then backs out.
	 */
	private void finishWithResult() {
		Intent data = new Intent();
		data.putExtra("extra_mode", mode);
		data.putExtra("extra_isdisturb_quanzi", quanzi == null ? null : quanzi.isDisturb);
		setResult(Activity.RESULT_OK, data);
		onBackPressed();
	}

	//切换消息免打扰状态并广播
	void toggleDisturbState() {
		// Expects a loaded bean. It flips isDisturb between "1" and "0" in the bean, so a later
		// finishWithResult returns the new value, and then broadcasts it with the circle id; for
		// example "1" becomes "0" and the switch shows off.
		if (!TextUtils.isEmpty(quanzi.isDisturb) && "1".equals(quanzi.isDisturb)) {
			disturbSwitch.setBackgroundResource(R.drawable.switch_off);
			quanzi.isDisturb = "0";
		} else {
			disturbSwitch.setBackgroundResource(R.drawable.switch_on);
			quanzi.isDisturb = "1";
		}
		Intent intent = new Intent("action_set_isdisturb");
		intent.putExtra("quanziid", quanziId);
		intent.putExtra("isdisturb", quanzi.isDisturb);
		sendBroadcast(intent);
	}

	void resetCanJoin() {
		canJoin = true;
	}

	//圈子解散后返回结果并通知刷新
	void onQuanziDissolved() {
		// Returns extra_dislove_quanzi=true and calls finish instead of onBackPressed. Before
		// that, it broadcasts the same refresh action that this screen's refreshReceiver listens
		// for.
		Intent data = new Intent();
		data.putExtra("extra_dislove_quanzi", true);
		setResult(Activity.RESULT_OK, data);
		Intent refreshIntent = new Intent();
		refreshIntent.setAction("broadcast_refresh_circle");
		sendBroadcast(refreshIntent);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are ignored when there is no data or before the bean is loaded, because the case
		// below writes into quanzi.
		if (data == null || quanzi == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 15 is the request code used to start SignModeActivity. The returned mode is written
			// back into the bean so that bindQuanziInfo and the next SignModeActivity launch see
			// it.
			case 15:
				mode = data.getStringExtra("extra_mode");
				if ("1".equals(mode)) {
					verifyText.setText("需要身份验证");
				} else if ("2".equals(mode)) {
					verifyText.setText("不允许任何人加入晚圈");
				} else {
					verifyText.setText("允许任何人加入晚圈");
				}
				//更新该圈子bean里的 加入模式 参数
				quanzi.mode = mode;
				break;

			}
		}
	}
	
	@Override
	public void onClick(final View v) {
		switch(v.getId()) {
		case R.id.framelayout_left_outer_btn:
            //返回键
			finishWithResult();
			break;
		case R.id.sign_layout:
			// The sign row needs a loaded bean because it passes the bean's id and mode on.
			if (quanzi == null) {
				break;
			}
			Intent signIntent = new Intent();
			signIntent.setClass(this, SignModeActivity.class);
			signIntent.putExtra("extra_quanzi_id", quanzi.getId());
			signIntent.putExtra("extra_mode", quanzi.mode);
			startActivityForResult(signIntent, 15);
			break;
		case R.id.switch_button:
            //这里是消息免打扰
			if (quanzi == null) {
				break;
			}
			// The switch is made unclickable before the request thread starts, which blocks repeat
			// taps.
			disturbSwitch.setClickable(false);
			// The requested value is the opposite of the current one: "1" asks for "0", and
			// anything else asks for "1". The bean itself is not changed here.
			String disturb = "1";
			
			if (!TextUtils.isEmpty(quanzi.isDisturb) && "1".equals(quanzi.isDisturb)) {
				disturb = "0";
			}
			SettingNameThread changeDisturbThread = new SettingNameThread(this, disturb);
			changeDisturbThread.start();
			break;
		case R.id.btn_bottom:
            //这是底下的 加入、退出、解散 按钮
			if (quanzi != null && CommonUtil.checkLoginOrPrompt(this)) {
				// The owner path starts SettingQuitThread. A member who is not the owner gets
				// SettingJoinThread, and a non-member goes through SettingCheckThread.
				if (UserUtil.currentUser.getId().equals(quanzi.userId)) {
					//如果是领队，并且已经登录
					if (quanzi != null) {
						if (progressDialog == null) {
                            progressDialog = PopUtil.showProgressDialog(this, "请稍等...");
						} else {
							progressDialog.show();
						}
						SettingQuitThread quitThread = new SettingQuitThread(this);
						quitThread.start();
					}
				} else {
					//如果不是领队

					//如果已经加入该圈子
					if ("1".equals(quanzi.isInCoterie)) {
						if (progressDialog == null) {
							progressDialog= PopUtil.showProgressDialog(this, "请稍等...");
						} else {
							progressDialog.show();
						}
						SettingJoinThread joinThread = new SettingJoinThread(this);
						joinThread.start();
					} else {
						// A check starts only while canJoin is true and no confirm dialog is
						// showing, so taps while the dialog is open do nothing.
						if (canJoin) {
							//加入圈子

							if (confirmDialog == null || (confirmDialog != null && !confirmDialog.isShowing())) {
								if (quanzi != null) {
									SettingCheckThread checkThread = new SettingCheckThread(this);
									checkThread.start();
								}
							}
						}
					}
				}
			}
			break;
		case R.id.btn:
			// The manage row opens AddCirclesActivity with request code 1; onActivityResult has no
			// case for 1.
			Intent memberIntent = new Intent();
			memberIntent.putExtra("extra_id", quanziId);
			memberIntent.setClass(this, AddCirclesActivity.class);
			startActivityForResult(memberIntent, 1);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_quanzi_setting);
		
		quanziId = this.getIntent().getStringExtra("extra_quanzi_id");
        // The bean may be absent; bindQuanziInfo below handles that case by starting a load.
        quanzi = (Wanquan) this.getIntent().getSerializableExtra("extra_quanzi_obj");

        findViewById(R.id.framelayout_left_outer_btn).setOnClickListener(this);
		
		avatarImage = (ImageView) findViewById(R.id.image_peer);
		backgroundImage = (ImageView) findViewById(R.id.image_background);
		nameText = (TextView) findViewById(R.id.text_peer_name);
		quanziIdText = (TextView) findViewById(R.id.text_quanzi_id);
		memberCountText = (TextView) findViewById(R.id.text_member_count);
		
		locationText = (TextView) findViewById(R.id.text_peer_location);
		descText = (TextView) findViewById(R.id.text_desc);
		tagText1 = (TextView) findViewById(R.id.text_tag1);
		tagText2 = (TextView) findViewById(R.id.text_tag2);
		tagText3 = (TextView) findViewById(R.id.text_tag3);
		
		signModeView = findViewById(R.id.sign_layout);
		memberOnlyView = findViewById(R.id.auth_layout);
		verifyText = (TextView) findViewById(R.id.text_verify);
		actionButton = (TextView) findViewById(R.id.btn_bottom);
		
		disturbSwitch = (ImageView) findViewById(R.id.switch_button);
		
		signModeView.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		disturbSwitch.setOnClickListener(this);
				
		manageView = findViewById(R.id.btn);
		manageView.setOnClickListener(this);
		
		// Two separate loaders are used: the list loader for the avatar and the wide loader for
		// the background.
		avatarLoader = ImageLoaderManager.getInstance().getListLoader(this);
		backgroundLoader = ImageLoaderManager.getInstance().getWideLoader(this);
		
		// Binding runs only after every view and loader is assigned, because it touches all of
		// them.
		bindQuanziInfo();
		
		if (loginReceiver == null) {
			loginReceiver = new SettingRefreshReceiver(this);
			IntentFilter loginFilter = new IntentFilter();
			loginFilter.addAction("com.zallalin.wanwan.activity.comm_login");
			registerReceiver(loginReceiver, loginFilter);
		}
		if (logoutReceiver == null) {
			logoutReceiver = new SettingReloadReceiver(this);
			IntentFilter logoutFilter = new IntentFilter();
			logoutFilter.addAction("com.zallalin.wanwan.activity.comm_logout");
			registerReceiver(logoutReceiver, logoutFilter);
		}
		if (refreshReceiver == null) {
			refreshReceiver = new SettingUpdateReceiver(this);
			IntentFilter refreshFilter = new IntentFilter();
			refreshFilter.addAction("broadcast_refresh_circle");
			registerReceiver(refreshReceiver, refreshFilter);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Each receiver registered in onCreate is unregistered and then nulled, so a repeat call
		// skips it.
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		loginReceiver = null;
		
		if (logoutReceiver != null) {
			unregisterReceiver(logoutReceiver);
		}
		logoutReceiver = null;
		
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
		refreshReceiver = null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back runs finishWithResult, which calls onBackPressed itself, and then the method
		// returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
