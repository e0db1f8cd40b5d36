/*
 * Sign-in screen offering phone-and-password login plus QQ, WeChat and Weibo login. onClick guards
 * every button with the busy flag. Branches that complete at once clear the flag, while the
 * password branch and the stored-Weibo-token branch leave it set for a result handler to clear.
 * Successful logins end in loginSucceeded, which sets TabIndexFm.shouldRefresh, broadcasts the
 * login, returns RESULT_OK and finishes. A third-party result with code 1002 first goes through
 * DynEditUserActivity under request 100. WeChat results arrive through a receiver registered in
 * onCreate; onDestroy unregisters it and cancels each started task.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.wxapi.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

public class ZallalinLoginActivity extends ZallalinFragmentActivity implements View.OnClickListener {				
	/** 账号密码登录 */
	String mobile; //手机号
	String password; //密码
	
	/** 第三方登录 */
	Oauth2AccessToken weiboToken; //微博
	/**
	 * Public and static so code outside this activity can read the transaction tag of the latest
	 * WeChat request. It is rewritten on every WeChat tap.
	 */
	public static String weixinTransaction = "";
	String deviceId; //设备标识
	String deviceModel; //手机型号
	String channelId;
	
	/** 布局 */	
	private TitleLayout titleLayout; //标题	
	TextView mobileInput; //手机号输入框
	private TextView passwordInput; //密码输入框	
	private TextView registerButton; //注册按钮
	private TextView loginButton; //登录按钮
	private LinearLayout qqLoginView; //qq按钮
	private LinearLayout weixinLoginView; //微信按钮
	private LinearLayout weiboLoginView; //微博按钮
	
	/** 登录 */
	private Dialog loadingDialog; //登录过程的进度框
	private LoginWeixinReceiver weixinReceiver; //接收微信登录
	private AuthInfo weiboAuth;//微博验证，官方api
	private SsoHandler weiboSsoHandler;
	/** 服务 */
	LoginOtherTask otherTask;
	LoginAccountTask accountTask;
	LoginWeiboTokenTask weiboLoginTask; //微博登录服务
	private LoginRegisterTask registerTask; //账号密码登录的服务

	/** 处理忙 */
	boolean busy; //是否忙
	
	/** 软键盘 */
	private InputMethodManager inputManager;
	
	/** 重新输入或注册的对话框 */
	AlertDialog retryDialog;
	
	private IUiListener qqListener = new LoginQqListener(this);

	View.OnClickListener registerListener = new LoginRegisterClickListener(this);
	 

	/**
	 * 授权成功跳转
	 */
	final void loginSucceeded() {
		// Static flag read by TabIndexFm. It is set before the broadcast and finish, so it is
		// already in place when this screen closes.
		TabIndexFm.shouldRefresh = true;
		sendBroadcast(new Intent("com.zallalin.wanwan.login_success"));
		setResult(Activity.RESULT_OK); //设置返回传递参数
		finish();
	}

	/**
	 * 第三方登录结果
	 */
	void onOtherLoginResult(User user) {
		// busy and the loading dialog are cleared first, so the screen is usable again whichever
		// branch follows.
		busy = false;
		dismissLoadingDialog();
		if ("0".equals(user.getStatus())) {
			// The code is read from UserUtil.currentUser, not from user. Code 1002 opens
			// DynEditUserActivity under request 100, whose RESULT_OK later reaches loginSucceeded
			// through onActivityResult. Code 1000 broadcasts the common-login action and finishes.
			// Any other code leaves the screen open with no message.
			if ("1002".equals(UserUtil.currentUser.getCode())) {
				Intent intent = new Intent(this, DynEditUserActivity.class);
				intent.putExtra("extra_from_type", "other");
				startActivityForResult(intent, 100);
				overridePendingTransition(2130968577, 2130968580);
			} else if ("1000".equals(UserUtil.currentUser.getCode())) {
				sendBroadcast(new Intent("com.zallalin.wanwan.activity.comm_login"));
				loginSucceeded();
			}
		} else {
			// A status other than "0" drops the cached current user before the error dialog
			// appears.
			UserUtil.currentUser = null;
			PopUtil.showLoginErrorDialog(this);
		}
	}

	final void showLoadingDialog(String message) {
		// A dialog that is still showing is closed first, so only one loading dialog is open at a
		// time.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = PopUtil.showLoadingDialog(this, message);
	}
	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 账号密码登录结果
	 */
	void onAccountLoginResult(User user) {
		dismissLoadingDialog();
		if (user != null) {
			// Code 2022 offers a choice between re-entering the number (retryListener) and
			// registering (registerListener), with the typed number in the message. Other codes
			// show the server's own message.
			if ("2022".equals(user.getCode())) { //手机号未注册
				String message = mobile + "手机号还没注册哦~";
				retryDialog = PopUtil.showChoiceDialog(this, retryListener, registerListener, message, "重新输入",
						"立即注册");
			} else {
				Toast.makeText(this, user.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			CommonUtil.showToast(getApplicationContext(), "登录失败,等下再试试吧~");
		}
		// busy is cleared last on every path, so the buttons respond again.
		busy = false;
	}

	public final void showToast(String message) {
		CommonUtil.showToast(getApplicationContext(), message);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//当成功
		if (resultCode == Activity.RESULT_OK) {
			// Request 100 is DynEditUserActivity, started from onOtherLoginResult; an OK return
			// from it completes the login.
			if (requestCode == 100) { //如果是注册页面传过来的
				loginSucceeded();
			}
		} else if (resultCode == Activity.RESULT_CANCELED) { 
			if (requestCode == 100) { //如果是注册页面传过来的
				// A cancel from that screen may carry a phone number back, and the number is
				// copied into the phone field. With no data or an empty number, the method returns
				// before the Weibo forwarding below.
				if (data == null) {
					return;
				}
				String mobile = data.getStringExtra("mobile"); //获取手机号	
				if (TextUtils.isEmpty(mobile)) {
					return;
				}
				mobileInput.setText(mobile); //输入手机号
			}
		}
		// Every result that carries data, whatever its request code, is handed to the Weibo SSO
		// handler so its authorization can complete.
		if (weiboSsoHandler != null && data != null) {
			weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}	
	}

	@Override
	public void onClick(View v) {
		// A tap that arrives while a login is in progress is ignored.
		if (busy) {
			return;
		}
		busy = true;
		int id = v.getId();
		if (id == R.id.zallalin_layer_login_register_button) { //注册
			Intent intent = new Intent(this, ZallalinRegActivity.class);
			intent.putExtra("extra_from_type", 1);
			startActivity(intent);
			busy = false;
		} else if (id == R.id.zallalin_layer_login_start_button) { //登录
			inputManager.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);
			// Both fields are trimmed before the checks, so surrounding spaces never count toward
			// the six-character minimum: a password typed as " 12345 " fails with length 5.
			mobile = mobileInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				showToast("请输入手机号哦～");
				busy = false;
			} else if (!CommonUtil.isMobileNumber(mobile)) {
				showToast("请输入正确的手机号码哦～");
				busy = false;
			} else if (TextUtils.isEmpty(password)) {
				showToast("请输入密码哦～");
				busy = false;
			} else if (password.length() < 6) { //密码长度少于6位的
				showToast("请输入不少于6位的密码哦～");
				busy = false;
			} else {
				// All checks passed, and busy is left set here. Further taps are ignored until a
				// result handler clears it.
				registerTask = new LoginRegisterTask(this);
				registerTask.executeTask(new Void[0]);
			}
			// This event fires on every login-button tap, including taps rejected by the checks
			// above.
			MobclickAgent.onEvent(getApplicationContext(), "Register001");
		} else if (id == R.id.zallalin_layer_login_qq) { //QQ
			if (!CommonUtil.isAppInstalled(getApplicationContext(), "com.tencent.mobileqq")) { //检查手机是否安装QQ
				showToast("你还没有安装QQ");
			} else {			
				Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this); //创建Tencent实例，开放平台上约定的ID		
				if (tencent != null) { //Tencent实例不为空的情况下
					// An existing QQ session is logged out first, so the login call starts from a
					// logged-out state.
					if (tencent.isSessionValid()) { //检查是否过期
						tencent.logout(this); //注销
					}
					tencent.login(this, "all", qqListener); //开始登录
				}
			}
			// busy is cleared at once because the QQ result arrives later through qqListener.
			busy = false;
			MobclickAgent.onEvent(getApplicationContext(), "Register003");
		} else if (id == R.id.zallalin_layer_login_weixin) { //微信登录
			if (!CommonUtil.isAppInstalled(getApplicationContext(), "com.tencent.mm")) { //检查手机是否安装微信
				showToast("你还没有安装微信");
				busy = false;
			} else {
				inputManager.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);
				//微信
				IWXAPI weixinApi = WXAPIFactory.createWXAPI(this, Constant.WEIXIN_APP_ID, false);
				weixinApi.registerApp(Constant.WEIXIN_APP_ID);
				// The tag is the current time in milliseconds followed by the class name. It is
				// stored before the request is sent.
				weixinTransaction = System.currentTimeMillis() + "ZallalinLoginActivity";
				SendAuth.Req req = new SendAuth.Req();				
				req.transaction = weixinTransaction;
				req.scope = "snsapi_userinfo"; //作用域
				req.state = "zallalin";
				weixinApi.sendReq(req);
				busy = false;
			}
			MobclickAgent.onEvent(getApplicationContext(), "Register002");				
		} else if (id == R.id.zallalin_layer_login_weibo) { //微博登录
			inputManager.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);
			weiboToken = AccessTokenKeeper.readAccessToken(this);
			// When the stored token passes this check, its two values go to LoginWeiboTokenTask
			// and busy stays set. Otherwise SSO authorization starts with LoginWeiboCallback, and
			// busy is cleared.
			if (weiboToken.a()) { //已经授权的话,注意跟登录不同
				showLoadingDialog("正在登录...");
				//微博登录
				String[] tokens = new String[] {
					weiboToken.b(),
					weiboToken.c()
				};
				weiboLoginTask = new LoginWeiboTokenTask(this);
				weiboLoginTask.executeTask(tokens);
			} else { //没有授权过，先授权
				//SSO登录
				if(weiboSsoHandler != null) {
					weiboSsoHandler.authorize(new LoginWeiboCallback(this));
				}
				busy = false;
			}
			MobclickAgent.onEvent(getApplicationContext(), "Register004");
		}
  	}

	/** 重试监听器 */
	View.OnClickListener retryListener = new LoginRetryClickListener(this);
	/** 标题监听器 */
	private TitleClickListener titleBackListener = new LoginTitleBackListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zallalin_layout_register_activity_new);

		inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		/** 标题栏 */
		titleLayout = (TitleLayout)findViewById(R.id.zallalin_titlelayout);
		/** 账号框 */
		mobileInput = (EditText)findViewById(R.id.zallalin_layout_register_mobile_edit);
		passwordInput = (EditText)findViewById(R.id.zallalin_layout_register_mobile_password);
		/** 注册按钮 */
		registerButton = (TextView)findViewById(R.id.zallalin_layer_login_register_button);
		/** 登录按钮 */
		loginButton = (TextView)findViewById(R.id.zallalin_layer_login_start_button);
		/** 第三方标识 */
		qqLoginView = (LinearLayout)findViewById(R.id.zallalin_layer_login_qq);
		weixinLoginView = (LinearLayout)findViewById(R.id.zallalin_layer_login_weixin);
		weiboLoginView = (LinearLayout)findViewById(R.id.zallalin_layer_login_weibo);
		/** 监听 */
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		qqLoginView.setOnClickListener(this);
		weixinLoginView.setOnClickListener(this);
		weiboLoginView.setOnClickListener(this);
		titleLayout.setOnTitleClickListener(titleBackListener);
		
		deviceModel = android.os.Build.MODEL; //手机型号
		deviceId = CommonUtil.getDeviceId(this);
		channelId = CommonUtil.getChannel(this);		
		weiboAuth = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html", "");
		weiboSsoHandler = new SsoHandler(this, weiboAuth);
		//注册广播接收器
		weixinReceiver = new LoginWeixinReceiver(this);		
		IntentFilter filter = new IntentFilter();		
		filter.addAction("com.zallalin.wanwan.activity.account_weixin_login");	
		// Registered here and unregistered in onDestroy; the receiver listens only for the WeChat
		// login action added above.
		registerReceiver(weixinReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each task that was started is cancelled, and each field is set to null.
		if (weixinReceiver != null) {
			unregisterReceiver(weixinReceiver);
		}
		weixinReceiver = null;		
		if (accountTask != null) {
			accountTask.cancelTask();
		}
		accountTask = null;
		if (weiboLoginTask != null) {
			weiboLoginTask.cancelTask();
		}
		weiboLoginTask = null;
		if (registerTask != null) {
			registerTask.cancelTask();
		}
		registerTask = null;
		if (otherTask != null) {
			otherTask.cancelTask();
		}
		otherTask = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The soft keyboard is hidden whenever the screen leaves the foreground.
		inputManager.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
