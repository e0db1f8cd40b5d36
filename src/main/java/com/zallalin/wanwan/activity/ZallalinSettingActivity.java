/*
 * Settings screen that binds a list of row views, hides the rows that need a signed-in user when
 * there is none, and sends each row click to another screen, an update check, a permission request
 * or a background task. Rows for account (100) and personal settings (101) open screens for a
 * result; when either comes back with RESULT_OK, this screen passes the result up and finishes.
 * The camera and the update download wait on permission callbacks with codes 97 and 98. onCreate
 * ends by starting a LoadSettingsTask on its own thread.
 */
package com.zallalin.wanwan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.guwen.GuWenCheckActivity;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.util.AppUpdateChecker;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.MoreItemWithLineLayout;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.zxing.android.CaptureActivity;

public class ZallalinSettingActivity extends ZallalinFragmentActivity implements
		View.OnClickListener {

	private TitleLayout titleLayout;
	private MoreItemWithLineLayout accountItem;
	private MoreItemWithLineLayout userConfigItem;
	MoreItemWithLineLayout clearCacheItem;
	private MoreItemWithLineLayout updateItem;
	private MoreItemWithLineLayout shopItem;
	private MoreItemWithLineLayout aboutItem;
	private MoreItemWithLineLayout cameraItem;
	private MoreItemWithLineLayout suggestionItem;
	private MoreItemWithLineLayout guwenItem;
	/**
	 * Built from this activity at field init and attached to the title bar in onCreate.
	 */
	private ScrollPositionCallback titleListener = new TitleBackListener(this);
	// 页面切换时，可点按控件的屏蔽处理
	private boolean isClicking;

	/**
	 * Null until the first click on the update row; each click replaces it, so a later code-98
	 * grant downloads through the newest checker.
	 */
	private AppUpdateChecker updater;

	/**
	 * Set in onCreate from UserUtil.hasNewVersion, not from the user; when false, the update row
	 * only shows a toast.
	 */
	private boolean isLoggedIn;

	// 98：下载新版本安装包；97：打开二维码扫描
	@Override
	public final void onRequestPermissionsResult(final int requestCode, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, grantResults);

		// Only the first entry decides; any denial ends the callback with nothing done.
		if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			return;
		}

		// Code 98 acts only if an update click has already created updater.
		if (requestCode == 98) {
			if (updater != null) {
				updater.downloadApk();
			}
		} else if (requestCode == 97) {
			Intent intent = new Intent(ZallalinSettingActivity.this, CaptureActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Children that were cancelled or failed leave this screen open.
		if (resultCode != Activity.RESULT_OK)
			return;

		// After the check above, resultCode here is RESULT_OK, so both branches hand RESULT_OK and
		// the child's data to the caller before closing.
		if (requestCode == 101) {
			setResult(resultCode, data);
			this.finish();
		} else if (requestCode == 100) {
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// The flag is set before the switch and cleared after it, and the update case clears it
		// before its early return, so no path shown leaves clicks blocked.
		if (isClicking) {
			return;
		}
		isClicking = true;

		Intent intent;
		switch (v.getId()) {
		// 账号管理
		case R.id.account:
			intent = new Intent();
			intent.setClass(this, ZallalinEditAccountActivity.class);
			// Code 100 is what onActivityResult matches to pass the result on.
			startActivityForResult(intent, 100);
			break;
		// 个人设置
		case R.id.user_config:
			intent = new Intent();
			intent.setClass(this, ZallalinEditUserConfigActivity.class);
			startActivityForResult(intent, 101);
			break;

		// 版本更新
		case R.id.update:
			// The return skips the reset at the end of the method, so the flag is cleared here
			// first.
			if (!isLoggedIn) {
				isClicking = false;
				CommonUtil.showToast(getApplicationContext(), "已经是最新版本了哟~");
				return;
			}
			// A new checker replaces any earlier one before checking.
			updater = new AppUpdateChecker(ZallalinSettingActivity.this, false);
			updater.checkUpdate();
			break;

		case R.id.about:
			intent = new Intent();
			intent.setClass(this, AboutUsActivity.class);
			startActivity(intent);
			break;

		// 清理缓存
		case R.id.clear_cache:
			// The dialog is stored in the field before the task thread starts, so it already
			// exists when the task runs.
			progressDialog = com.zallalin.wanwan.util.PopUtil.createLoadingDialog(ZallalinSettingActivity.this);

			// The task gets this activity and runs on a new thread, so the click returns at once.
			new Thread(new CheckUpdateTask(this)).start();
			break;

		// 积分商城
		case R.id.shop:
			intent = new Intent();
			intent.setClass(this, CommViewActivity.class);
			intent.putExtra("extra_title", "");
			intent.putExtra("extra_show_local_title", true);
			// The page URL comes from ShopApi; the title extra is empty while
			// extra_show_local_title is true.
			intent.putExtra("extra_url",
					ShopApi.buildAndroidUrl());
			startActivity(intent);
			break;

			 // 二维码
		    case R.id.camera:
		    	// The scanner opens only once the grant arrives in onRequestPermissionsResult with
		    	// code 97.
		    	requestPermission(Manifest.permission.CAMERA, 97);
              break;
				
			
		// 意见反馈
		case R.id.suggestion:
			intent = new Intent();
			intent.setClass(this, ZallalinSuggestionActivity.class);
			startActivity(intent);
			break;
		case R.id.guwen:
			intent = new Intent();
			intent.setClass(this, GuWenCheckActivity.class);
			startActivity(intent);
			break;

		}

		isClicking = false;
	}

	int pollCount = 0;
	int delayMillis = 500;
	int retryLimit = 1;
    AlertDialog progressDialog;

	Handler handler = new SettingHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zallalin_settings);

		titleLayout = (TitleLayout) findViewById(R.id.title_layout);

		accountItem = (MoreItemWithLineLayout) findViewById(R.id.account);

		userConfigItem = (MoreItemWithLineLayout) findViewById(R.id.user_config);

		updateItem = (MoreItemWithLineLayout) findViewById(R.id.update);
		
		clearCacheItem = (MoreItemWithLineLayout) findViewById(R.id.clear_cache);

		shopItem = (MoreItemWithLineLayout) findViewById(R.id.shop);

		aboutItem = (MoreItemWithLineLayout) findViewById(R.id.about);

		cameraItem = (MoreItemWithLineLayout) findViewById(R.id.camera);
		
		suggestionItem = (MoreItemWithLineLayout) findViewById(R.id.suggestion);

		guwenItem = (MoreItemWithLineLayout) findViewById(R.id.guwen);

		// 是否登录
		if (UserUtil.currentUser == null) {
			// With no current user, account, personal settings, shop and guwen rows are hidden;
			// update, about, clear cache, camera and suggestion stay.
			accountItem.setVisibility(View.GONE);
			userConfigItem.setVisibility(View.GONE);
			shopItem.setVisibility(View.GONE);
			guwenItem.setVisibility(View.GONE);
		} else {
			accountItem.setVisibility(View.VISIBLE);
			userConfigItem.setVisibility(View.VISIBLE);
			shopItem.setVisibility(View.VISIBLE);
			guwenItem.setVisibility(View.VISIBLE);
		}

		accountItem.setOnClickListener(this);
		userConfigItem.setOnClickListener(this);
		updateItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		clearCacheItem.setOnClickListener(this);
		shopItem.setOnClickListener(this);
		cameraItem.setOnClickListener(this);
		suggestionItem.setOnClickListener(this);
		guwenItem.setOnClickListener(this);
		titleLayout.setClickListener(titleListener);

		// 是否有新版本更新
		if(UserUtil.hasNewVersion(getApplicationContext())){
			// One flag drives both the dot on the update row and isLoggedIn.
			isLoggedIn = true;
			updateItem.setValue("", getResources().getDrawable(R.drawable.dot), true);
		} else {
			isLoggedIn = false;
			updateItem.setValue("", null, false);
		}

		// Started only after every row is bound and has its listener.
		startBackgroundLoad();
	}

	final void startBackgroundLoad() {
		new Thread(new LoadSettingsTask(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
