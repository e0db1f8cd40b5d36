/*
 * Hosts the app's main screen: four tab fragments switched by a radio-button bar, plus app-wide
 * startup work. onCreate follows any redirect extras, starts a background login thread, builds the
 * tabs, registers four broadcast receivers, routes the launch intent and checks for updates. The
 * initializing and userConflictPending flags are read in onResume to choose between showing the
 * conflict dialog and re-syncing the user. Login results and follow-up screens reach the UI thread
 * through the handler. Several members are static, so updateMineRedPoint and the image loaders
 * rely on onCreate having run first.
 */
package com.zallalin.wanwan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
import com.zallalin.wanwan.adapter.FragmentSwitcher;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.AppUpdateChecker;
import com.zallalin.wanwan.util.CacheUtils;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.GotoActionUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.MsgUtil2;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.StatisticsManager;
import com.zallalin.wanwan.util.UserUtil;
import com.hyphenate.chat.EMClient;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTabActivity extends ZallalinFragmentActivity implements LoadStateListener {

	/**
	 * Set in onCreate; updateMineRedPoint reads it as its Context, so that static method fails
	 * before the first onCreate.
	 */
	public static HomeTabActivity instance;

	/**
	 * Thumb, list and wide loaders from ImageLoaderManager, stored statically so code elsewhere
	 * can reach them without holding this activity.
	 */
	public static ImageLoader imageLoaderA;
	public static ImageLoader imageLoaderB;
	public static ImageLoader imageLoaderC;

	public FragmentSwitcher pager;
	private int screenMode;
	RadioGroup tabGroup;

	public List<Fragment> fragments = new ArrayList<Fragment>();
	TabShopFragment2 shopFragment;
	TabWanQuanFm wanQuanFragment;
	private TabMoreFm moreFragment;
	TabMsgFm msgFragment;

	/**
	 * Static badge views looked up in onCreate; updateMineRedPoint needs mineRedPoint to be
	 * non-null.
	 */
	public static ImageView mineRedPoint;
	public static ImageView msgRedPoint;

	/**
	 * True from onCreate until startChatSession clears it; while it is true, onResume does not
	 * call syncUserData.
	 */
	boolean initializing;
	/**
	 * When true, the next visible onResume shows the conflict dialog and clears the flag;
	 * onDestroy also clears it.
	 */
	boolean userConflictPending;
	boolean resumed;

	Toast toast;
	/**
	 * Set by the first back press; a second press while it is still true exits the app.
	 */
	boolean backPressArmed = false;

	/**
	 * Carries messages 7 and 10 and posted screen-opening runnables from the login code onto the
	 * UI thread.
	 */
	Handler handler = new HomeMessageHandler(this);

	Dialog dialog;
	AlertDialog alertDialog;

	private AppUpdateChecker updateChecker;

	/**
	 * Each receiver is registered in onCreate and unregistered, then nulled, in onDestroy.
	 */
	private BroadcastReceiver loginSuccessReceiver = new HomeRefreshReceiver(this);

	private BroadcastReceiver showMsgAlertReceiver = new HomeUnreadReceiver(this);

	private BroadcastReceiver changeHomepageReceiver = new HomeSelectTabReceiver(this);

	private BroadcastReceiver userConflictReceiver = new HomeLoginStateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_tab_activity);

		// The redirect page opens on top, while the rest of onCreate still builds the home screen
		// beneath it.
		Intent intent = getIntent();
		String redirectUrl = intent.getStringExtra("redirect_url");
		String redirectTitle = intent.getStringExtra("redirct_title");
		String id = intent.getStringExtra("redirct_id");
		if (!TextUtils.isEmpty(redirectUrl)) {
			Intent redirectIntent = new Intent();
			redirectIntent.setClass(this, CommViewActivity.class);
			redirectIntent.putExtra("extra_title", redirectTitle);
			redirectIntent.putExtra("extra_url", redirectUrl);

			StatisticsManager.getInstance().recordEvent(id, "102");
			this.startActivity(redirectIntent);
		}

		MobclickAgent.setDebugMode(true);
		AnalyticsConfig.enableEncrypt(true);
		instance = this;
		screenMode = CommonUtil.getScreenWidth(HomeTabActivity.this);
		mineRedPoint = (ImageView) findViewById(R.id.mine_red_point);
		msgRedPoint = (ImageView) findViewById(R.id.msg_red_point);

		imageLoaderA = ImageLoaderManager.getInstance().getThumbLoader(HomeTabActivity.this);
		imageLoaderB = ImageLoaderManager.getInstance().getListLoader(HomeTabActivity.this);
		imageLoaderC = ImageLoaderManager.getInstance().getWideLoader(HomeTabActivity.this);

		// Must be set before the login thread starts, so an onResume that runs during login does
		// not start syncUserData.
		initializing = true;
		new HomeLoginThread(this).start();

		shopFragment = new TabShopFragment2();
		wanQuanFragment = new TabWanQuanFm();
		msgFragment = new TabMsgFm();
		moreFragment = new TabMoreFm();
		// The list order fixes each tab's position: shop 0, wanQuan 1, msg 2, more 3;
		// selectMessageTab depends on msg being at 2.
		fragments.add(shopFragment);
		fragments.add(wanQuanFragment);
		fragments.add(msgFragment);
		fragments.add(moreFragment);

		tabGroup = (RadioGroup) findViewById(R.id.button_group);
		pager = new FragmentSwitcher(HomeTabActivity.this, fragments, tabGroup);
		pager.setOnTabSelectListener(new HomeTabSelectListener(this));

		// Lets the wanQuan fragment call setLoading, which shows or hides the tab bar.
		wanQuanFragment.setKeyboardListener(this);
		// Request code 99 is the one onPermissionResult answers by starting location.
		requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, 99);
		new Thread(new CheckStrFetchTask(this)).start();

		// Any exception from push setup is swallowed, so the home screen still loads when push
		// registration fails.
		try {
			XGPushConfig.enableDebug(this, false);
			XGPushManager.registerPush(getApplicationContext(), new PushRegisterCallback(this));
		} catch (Exception e) {
		}

		IntentFilter filter = new IntentFilter();
		filter.setPriority(0);
		filter.addAction("com.zallalin.wanwan.showmsgalert");
		registerReceiver(showMsgAlertReceiver, filter);

		IntentFilter homepageFilter = new IntentFilter();
		homepageFilter.addAction("com.zallalin.wanwan.changehomepage");
		registerReceiver(changeHomepageReceiver, homepageFilter);

		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction("com.zallalin.wanwan.login_success");
		registerReceiver(loginSuccessReceiver, loginFilter);

		IntentFilter conflictFilter = new IntentFilter();
		conflictFilter.addAction("com.zallalin.wanwan.user_conflict");
		registerReceiver(userConflictReceiver, conflictFilter);

		// Runs after the receivers are registered, so broadcasts that the dispatched action sends
		// can already reach this activity.
		this.handleIntent(getIntent());

		updateMineRedPoint();
		updateChecker = new AppUpdateChecker(this, true);
		updateChecker.checkUpdate();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see this one, not the launch intent.
		setIntent(intent);
		this.handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		// Every call starts this thread, including each onNewIntent.
		new Thread(new ChatFaceInitRunnable(HomeTabActivity.this)).start();

		// Value 1 sends the user to login; any other value, including the default 0, hands the
		// intent to GotoActionUtil.
		int action = intent.getIntExtra("extra_home_login_action", 0);
		if (action == 1) {
			CommonUtil.goToLogin(HomeTabActivity.this);
		} else {
			GotoActionUtil.dispatchAction(HomeTabActivity.this, intent);
		}
	}

	/**
	 * Shows the badge while the "mine_red_point" config is empty or missing, and hides it once any
	 * value is stored.
	 */
	public static void updateMineRedPoint() {
		String val = CacheUtils.loadConfig(HomeTabActivity.instance, "mine_red_point", "");
		if (TextUtils.isEmpty(val)) {
			mineRedPoint.setVisibility(View.VISIBLE);
		} else {
			mineRedPoint.setVisibility(View.INVISIBLE);
		}
	}

	public final void selectMessageTab() {
		try {
			if (tabGroup != null) {
				// Index 2 is where msgFragment sits in fragments; any exception, such as a child
				// that is not a RadioButton, is ignored.
				RadioButton rb = (RadioButton) tabGroup.getChildAt(2);
				rb.setChecked(true);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the more and shop tabs receive activity results.
		if (moreFragment != null) {
			moreFragment.onActivityResult(requestCode, resultCode, data);
		}
		if (shopFragment != null) {
			shopFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		userConflictPending = false;
		// Each receiver is nulled after unregistering, so a repeated onDestroy does not unregister
		// it twice.
		try {
			if (showMsgAlertReceiver != null) {
				unregisterReceiver(showMsgAlertReceiver);
				showMsgAlertReceiver = null;
			}
			if (changeHomepageReceiver != null) {
				unregisterReceiver(changeHomepageReceiver);
				changeHomepageReceiver = null;
			}
			if (loginSuccessReceiver != null) {
				unregisterReceiver(loginSuccessReceiver);
				loginSuccessReceiver = null;
			}
			if (userConflictReceiver != null) {
				unregisterReceiver(userConflictReceiver);
				userConflictReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonUtil.initLocation(HomeTabActivity.this);
		// The app cannot work while "don't keep activities" is enabled in the developer options
		if (Settings.System.getInt(getApplicationContext().getContentResolver(), "always_finish_activities", 0) != 1) {

			// A pending conflict takes priority; otherwise the user is re-synced only once the
			// login thread has finished.
			resumed = true;

			if (userConflictPending) {
				showConflictDialog();
				userConflictPending = false;
			} else if (!initializing) {
				syncUserData();
			}
		} else {
			// Dismisses any earlier prompt first, so resuming again does not stack dialogs.
			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			alertDialog = PopUtil.showConfirmDialog(HomeTabActivity.this, new PopupDismissClickListener(this),
					new PopupDismissRefreshClickListener(this),
					"由于您启用了“不保留活动”功能，会导致晚晚无法使用，请在'开发者选项'中关闭!", "退出", "设置");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	final void exitApp() {
		finish();
		MobclickAgent.onKillProcess(this);
		// The analytics agent is told first because killProcess ends the process at once.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	final void syncUserData() {
		// Does nothing when no user is logged in.
		if (UserUtil.currentUser != null) {
			new Thread(new LoginCheckTask(this)).start();
		}
	}

	final void showConflictDialog() {
		Activity activity = HomeTabActivity.this;
		if (activity == null) {
			return;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Logout and the tip dialog happen only for a logged-in user, so a second conflict after
		// logout shows nothing.
		if (UserUtil.currentUser != null) {
			UserUtil.logout(getApplicationContext());
			dialog = PopUtil.showTipDialog(HomeTabActivity.this, "当前账号在其他设备登录，请注意账号安全并重新登录。", new HomeLogoutClickListener(this));
		}
	}

	final void clearLoginState() {
		// Calls syncUserAsync with null arguments, then signals the handler with message 10.
		UserUtil.syncUserAsync(this, null, null);
		handler.sendEmptyMessage(10);
	}

	/**
	 * Requires UserUtil.currentUser to be set, since its id is read first; clearing initializing
	 * lets later onResume calls sync.
	 */
	static void startChatSession(HomeTabActivity activity) {
		MsgUtil2.loginChat(activity, UserUtil.currentUser.getId());
		activity.initializing = false;
		activity.syncUserData();
	}

	static void autoLogin(HomeTabActivity activity, String userName, String password) {
		try {
			// Frozen ("1") and code "9004" results clear currentUser and show the server message
			// via handler message 7; an accepted user is stored, saved under login type "1", and a
			// "1002" result also opens the edit-user screen; an exception leaves currentUser as it
			// was.
			User user = UserUtil.login(activity, userName, password);
			if (user != null && !TextUtils.isEmpty(user.getId())) {
				if ("1".equals(user.getFrozen())) {
					UserUtil.currentUser = null;
					activity.handler.sendMessage(activity.handler.obtainMessage(7, user.getResultMsg()));
				} else {
					UserUtil.currentUser = user;
					UserUtil.saveCredentials(activity.getApplicationContext(), userName, password, "1");
					UserUtil.saveOAuthToken(activity.getApplicationContext(), "", "", "1", "");
					activity.clearLoginState();
					if ("1002".equals(UserUtil.currentUser.getResultCode())) {
						activity.handler.post(new OpenEditUserRunnable(activity));
					}
				}
			} else if (user != null && "9004".equals(user.getResultCode())) {
				UserUtil.currentUser = null;
				activity.handler.sendMessage(activity.handler.obtainMessage(7, user.getResultMsg()));
			} else {
				UserUtil.currentUser = null;
			}
		} catch (Exception e) {
		}
	}

	// True when the top task's activity belongs to this app
	static boolean isAppOnForeground(Context context) {
		// Asks for only one task, the top one.
		List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
		if (runningTasks != null && runningTasks.size() > 0) {
			String packageName = runningTasks.get(0).topActivity.getPackageName();
			if (!TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	static void resetBackPress(HomeTabActivity activity) {
		activity.backPressArmed = false;
	}

	static void clearAlertDialog(HomeTabActivity activity) {
		activity.alertDialog = null;
	}

	static void openDevelopmentSettings(HomeTabActivity activity) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		activity.startActivity(intent);
	}

	static void clearDialog(HomeTabActivity activity) {
		activity.dialog = null;
	}

	/**
	 * Sends the third-party token to connectUrl and applies the reply like autoLogin, but a user
	 * without a phone number is sent to binding and returns before clearLoginState. For example,
	 * type "5" with result code "1002" and a phone already set posts OpenEditUserRunnable2 and
	 * then calls clearLoginState.
	 */
	public final void thirdPartyLogin(String userName, String accessToken, String unionid, String sex,
			String type) {
		String phonetype = Build.MODEL;
		String phonecode = CommonUtil.getMacAddress(HomeTabActivity.this);
		String channel = CommonUtil.getUmengChannel(HomeTabActivity.this);
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("username", userName);
			if (!TextUtils.isEmpty(unionid)) {
				params.put("unionid", unionid);
			}
			params.put("type", type);
			// Types "2", "3" and "5" each get their own appid; any other type sends no appid.
			if ("2".equals(type)) {
				params.put("appid", "YOUR_QQ_APP_ID");
			} else if ("3".equals(type)) {
				params.put("appid", "YOUR_WEIBO_APP_ID");
			} else if ("5".equals(type)) {
				params.put("appid", Constant.wechatAppId);
			}
			params.put("access_token", accessToken);
			params.put("phonetype", phonetype);
			params.put("phonecode", phonecode);
			params.put("channel", channel);

			User remoteUser = CommonUtil.fetchUser(Constant.connectUrl, params);

			if (remoteUser != null && !TextUtils.isEmpty(remoteUser.getId())) {
				 if ("1".equals(remoteUser.getFrozen())) {
					 UserUtil.currentUser = null;
					 handler.sendMessage(handler.obtainMessage(7, remoteUser.getResultMsg()));
				} else {
					UserUtil.currentUser = remoteUser;

					UserUtil.saveCredentials(HomeTabActivity.this, "", "", type);
					// An empty sex is stored as "1" and a missing unionid as "".
					UserUtil.saveOAuthToken(HomeTabActivity.this, userName, accessToken,
							TextUtils.isEmpty(sex) ? "1" : sex, TextUtils.isEmpty(unionid) ? "" : unionid);
					if ("1002".equals(UserUtil.currentUser.getResultCode())) {
						if (TextUtils.isEmpty(UserUtil.currentUser.getIsPhone())) {
							handler.post(new OpenBindMobileRunnable2(HomeTabActivity.this));
							return;
						} else {
							handler.post(new OpenEditUserRunnable2(HomeTabActivity.this));
						}
					} else {
						if (TextUtils.isEmpty(UserUtil.currentUser.getIsPhone())) {
							handler.post(new OpenBindMobileRunnable(HomeTabActivity.this));
							return;
						}
					}
					clearLoginState();
				}
			} else {
				if (remoteUser != null && "9004".equals(remoteUser.getResultCode())) {
					UserUtil.currentUser = null;
					handler.sendMessage(handler.obtainMessage(7, remoteUser.getResultMsg()));
				} else {
					UserUtil.currentUser = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers the push token with type "0", the device model and the MAC-derived code; the
	 * request runs on its own thread.
	 */
	public final void uploadXgToken(String token) {
		String url = Constant.addActionUrl;
		String phonetype = Build.MODEL;
		String phonecode = CommonUtil.getMacAddress(getApplicationContext());
		Map<String, String> params = new HashMap<String, String>();
		params.put("phonetype", phonetype);
		params.put("phonecode", phonecode);
		params.put("type", "0");
		params.put("xgtoken", token);
		new Thread(new BackgroundRequestTask(HomeTabActivity.this, url, params)).start();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onPermissionResult(int requestCode, int[] grantResults) {
		super.onPermissionResult(requestCode, grantResults);
		// Code 99 starts location, and code 98 starts the APK download if an update checker
		// exists.
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (requestCode == 99) {
				CommonUtil.initLocation(HomeTabActivity.this);
			} else {
				if (requestCode == 98) {
					if (updateChecker != null) {
						updateChecker.downloadApk();
					}
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// An open search input takes the back press first, so it closes the search instead of
			// counting toward exit.
			if ((wanQuanFragment != null) && (wanQuanFragment.inputVisible)) {
				wanQuanFragment.hideSearch();
			} else {
				if (!backPressArmed) {
					backPressArmed = true;
					if (toast != null) {
						toast.show();
					} else {
						toast = Toast.makeText(HomeTabActivity.this, "再按一次返回键退出晚晚",
								Toast.LENGTH_SHORT);
						toast.show();
					}
					// A runnable is posted to run 2000 ms later; until the flag is cleared, a
					// second press exits.
					new Handler().postDelayed(new HomeTabRefreshRunnable(this), 2000L);
					return false;
				}
				if (toast != null) {
					toast.cancel();
				}
				// Logs out of the chat client only when it is connected, then kills the process.
				if (EMClient.getInstance().isConnected()) {
					EMClient.getInstance().logout(true);
				}
				exitApp();
			}
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public final void setLoading(boolean loading) {
		if (loading) {
			tabGroup.setVisibility(View.VISIBLE);
		} else {
			tabGroup.setVisibility(View.GONE);
		}
	}
}
