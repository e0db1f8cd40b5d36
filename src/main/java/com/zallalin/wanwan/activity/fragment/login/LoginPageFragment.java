/*
 * Drives the account login screen: onCreateView wires the phone and password fields, the buttons
 * and the Weibo and WeChat hooks, and onClick sends each button to password, QQ, WeChat or Weibo
 * login or to the forgot-password and register screens. The loginInProgress flag blocks
 * overlapping clicks and is reset on each button path that does not start a background task. The
 * static helpers onLoginSucceeded and onLoginFailed take a login result, close the progress dialog
 * and reset the flag. A success either opens a follow-up screen with request code 100, whose
 * RESULT_OK return in onActivityResult completes the login, or calls finishWithLoginSuccess
 * directly. onDestroy unregisters the WeChat receiver and cancels any held login task.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinBindMobileActivity;
import com.zallalin.wanwan.activity.ZallalinForgotActivity;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.DynEditUserActivity;
import com.zallalin.wanwan.activity.LoginAndRegistActivity;
import com.zallalin.wanwan.activity.RegistActivity;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.EditTextWithClear;
import com.zallalin.wanwan.wxapi.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class LoginPageFragment extends Fragment implements
View.OnClickListener {
	/**
	 * Login tasks are kept in fields so that onDestroy can cancel them; weiboLoginTask is also
	 * assigned from WeiboAuthListener.
	 */
	ThirdPartyLoginTask thirdPartyLoginTask;
	WeiboLoginTask weiboLoginTask;// 微博登陆
	OtherLoginTask otherLoginTask;
	private PasswordLoginTask passwordLoginTask;// 密码登陆任务
	ZallalinFragmentActivity activity;
	private View rootView;
	View focusView;
	AlertDialog notRegisteredDialog, frozenAccountDialog;
	private View backButton;// 返回
	TextView loginButton;// 登陆
	TextInputLayout phoneLayout;
	EditTextWithClear phoneEdit;
	TextInputLayout passwordLayout;
	EditTextWithClear passwordEdit; // 密码
	boolean qqInProgress;
	boolean weixinInProgress;
	/**
	 * Click guard. onClick sets it before reading the view id, and it is reset by the branches
	 * that end at once, by validation failures in login(), and by both result helpers.
	 */
	boolean loginInProgress;
	private Dialog loadingDialog;// 载入进度框
	private LoginAndRegistStepListener loginListener;
	ButtonStateListener buttonStateListener;

	// 设备型号
	String deviceModel;
	// 手机串号
	String deviceId;
	// 渠道
	String appChannel;
	// 手机号
	String phoneNumber;
	// 密码
	String password;
	// 微博
	private AuthInfo weiboAuthInfo;
	private SsoHandler weiboSsoHandler;
	// 微信
	private WeixinLoginReceiver weixinLoginReceiver;
	/**
	 * Transaction id of the latest WeChat auth request, built from the current milliseconds
	 * followed by "LoginPageFragment". It is public static, so all instances share it and other
	 * classes can read it.
	 */
	public static String wxTransaction = "";
	/**
	 * Filled from AccessTokenKeeper on a Weibo click, or replaced by WeiboAuthListener after
	 * authorization.
	 */
	Oauth2AccessToken weiboToken;

	// 账号冻结提示框的按钮
	View.OnClickListener frozenConfirmListener = new ClearInputClickListener(this);
	View.OnClickListener contactServiceListener = new ForgotPasswordClickListener(this);
	// 手机号未注册提示框的按钮
	View.OnClickListener reInputListener = new DismissPopupClickListener(this);
	View.OnClickListener registerNowListener = new ReRegisterClickListener(this);

	/**
	 * No arguments are set, so phoneNumber starts null and onCreateView leaves the phone field
	 * empty.
	 */
	public static LoginPageFragment newInstance() {
		LoginPageFragment fragment = new LoginPageFragment();
		return fragment;
	}

	/**
	 * 登录成功后，根据账号状态跳转到完善资料、绑定手机或直接完成登录
	 */
	static void onLoginSucceeded(LoginPageFragment fragment, User user, int loginType) {
		// Reset first, so the page accepts clicks again even when a follow-up screen opens.
		fragment.loginInProgress = false;
		fragment.dismissLoadingDialog();
		// The status is read from the user argument, but the code and the mobile come from
		// UserUtil.currentUser, so that field must be set before this is called. A status other
		// than "0" takes the else branch, which clears currentUser and shows a confirm dialog.
		if ("0".equals(user.getStatus())) {
			// Code "1002": loginType 1 opens DynEditUserActivity marked "mobile". Other types open
			// it marked "other" if a mobile is on record, or otherwise ZallalinBindMobileActivity
			// with extra_has_edit_user true. Each uses request code 100.
			if ("1002".equals(UserUtil.currentUser.getCode())) {
				if (loginType == 1) {
					Intent intent = new Intent(fragment.activity, DynEditUserActivity.class);
					intent.putExtra("extra_from_type", "mobile");
					fragment.activity.startActivityForResult(intent, 100);
				} else if (!TextUtils.isEmpty(UserUtil.currentUser.getMobile())) {
					Intent intent = new Intent(fragment.activity, DynEditUserActivity.class);
					intent.putExtra("extra_from_type", "other");
					fragment.activity.startActivityForResult(intent, 100);
				} else {
					Intent intent = new Intent(fragment.activity, ZallalinBindMobileActivity.class);
					intent.putExtra("extra_has_edit_user", true);
					fragment.activity.startActivityForResult(intent, 100);
				}
			} else if ("1000".equals(UserUtil.currentUser.getCode())) {
				if (TextUtils.isEmpty(UserUtil.currentUser.getMobile())) {
					Intent intent = new Intent(fragment.activity, ZallalinBindMobileActivity.class);
					intent.putExtra("extra_has_edit_user", false);
					fragment.activity.startActivityForResult(intent, 100);
				} else {
					fragment.finishWithLoginSuccess();
				}
			}
		} else {
			// 账号已被冻结
			UserUtil.currentUser = null;
			// An earlier dialog of this kind that is still showing is dismissed, so that only one
			// is on screen.
			if (fragment.frozenAccountDialog != null && fragment.frozenAccountDialog.isShowing()) {
				fragment.frozenAccountDialog.dismiss();
			}
			fragment.frozenAccountDialog = PopUtil.createConfirmDialog(fragment.activity,
					fragment.frozenConfirmListener, fragment.contactServiceListener,
					"你的账号存在异常，已被冻结\r\n如有疑问，请联系晚晚",
					"确定", "联系晚晚");
			fragment.frozenAccountDialog.show();
		}
	}

	/**
	 * Forwards to buttonStateListener, which may be unset.
	 */
	static void notifyButtonState(LoginPageFragment fragment, boolean enabled) {
		if (fragment.buttonStateListener != null) {
			fragment.buttonStateListener.onStateChanged(enabled);
		}
	}

	private void showLoadingDialog(String msg) {
		// Replaces any dialog that is showing, so at most one progress dialog is tracked; a dialog
		// that exists but is hidden is simply overwritten.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = PopUtil.showProgressDialog(activity, msg);
	}

	/**
	 * 标示登录成功，关闭登录及注册界面，通知刷新前一个页面
	 */
	final void finishWithLoginSuccess() {
		// 通知APP登录
		Intent shareIntent = new Intent("com.zallalin.wanwan.activity.comm_login");
		activity.sendBroadcast(shareIntent);

		// Two more broadcasts follow the login notice, a refresh action and then a login-success
		// action, all sent before the activity closes.
		Intent intent = new Intent();
		intent.setAction("com.zallalin.wanwan.dyn.action_refresh_dyn");
		activity.sendBroadcast(intent);

		Intent loginintent = new Intent("com.zallalin.wanwan.login_success");
		activity.sendBroadcast(loginintent);

		// Uses getActivity() rather than the cached activity field, and RESULT_OK is what the
		// host's caller receives.
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

	/**
	 * 登录失败：手机号未注册时提示去注册，否则显示错误信息
	 */
	static void onLoginFailed(LoginPageFragment fragment, User user, int loginType) {
		// The progress dialog goes first and loginInProgress is reset last, so every branch
		// re-enables clicks.
		fragment.dismissLoadingDialog();
		if (user != null) {
			// Code "2022" on loginType 1 builds the not-registered dialog from the entered
			// phoneNumber, with reInputListener and registerNowListener as its buttons; any other
			// code shows the server message as a tip.
			if ("2022".equals(user.getCode()) && loginType == 1) {
				String message = fragment.phoneNumber + "手机号还没注册哦~";
				fragment.notRegisteredDialog = PopUtil.createConfirmDialog(fragment.activity,
						fragment.reInputListener, fragment.registerNowListener, message,
						"重新输入", "立即注册");
			} else {
				fragment.showTip(user.getMessage());
			}
		} else {
			// With no user object the tip text is fixed.
			fragment.showTip("登录失败,等下再试试吧~");
		}
		fragment.loginInProgress = false;
	}

	static void showLoading(LoginPageFragment fragment, String msg) {
		fragment.showLoadingDialog(msg);
	}

	/**
	 * 显示提示
	 */
	final void showTip(String tip) {
		activity.showTopTip(tip, backButton, true);
	}

	/**
	 * 使用密码登录
	 */
	final void login() {
		// Both values are trimmed and stored in fields before any check; onLoginFailed later uses
		// phoneNumber in its message.
		phoneNumber = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();

		// Checks run in order and stop at the first failure, each one resetting loginInProgress
		// because no task will. For example, the password "abc12" has 5 characters and stops at
		// the minimum of 6.
		if (TextUtils.isEmpty(phoneNumber)) {
			showTip("请输入手机号哦～");
			loginInProgress = false;
		} else if (!CommonUtil.isMobileNumber(phoneNumber)) {
			showTip("请输入正确的手机号码哦～");
			loginInProgress = false;
		} else if (TextUtils.isEmpty(password)) {
			showTip("请输入密码哦～");
			loginInProgress = false;
		} else if (password.length() < 6) {
			showTip("请输入不少于6位的密码哦～");
			loginInProgress = false;
		} else {
			// The field keeps the latest task so that onDestroy can cancel it.
			passwordLoginTask = new PasswordLoginTask(this);
			passwordLoginTask.execute(new Void[0]);
		}
	}

	static void setLoginButtonEnabled(LoginPageFragment fragment, boolean enabled) {
		fragment.loginButton.setEnabled(enabled);
	}

	/**
	 * 取消载入进度框
	 */
	final void dismissLoadingDialog() {
		// 取消进度框
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Called after the not-registered dialog is dismissed, so later null checks see no dialog.
	 */
	static void clearNotRegisteredDialog(LoginPageFragment fragment) {
		fragment.notRegisteredDialog = null;
	}

	/**
	 * Only forgets the frozen-account dialog reference; it does not dismiss the dialog.
	 */
	final void onClearInputDismissed() {
		frozenAccountDialog = null;
	}

	final void updateLoginButtonState(boolean enabled) {
		setLoginButtonEnabled(this, enabled);
	}

	/**
	 * Handed to the host activity under key 1 in onAttach.
	 */
	private Handler loginHandler = new LoginHandler(this);

	public final void setLoginListener(final LoginAndRegistStepListener l) {
		loginListener = l;
	}

	/**
	 * qq登录id
	 */
	private static final String APP_ID = "YOUR_QQ_APP_ID";

	/**
	 * Receives the result of the QQ login started in onClick.
	 */
	private IUiListener qqLoginListener = new QqLoginListener(this);

	public final void setButtonStateListener(
			ButtonStateListener buttonStateListener) {
		this.buttonStateListener = buttonStateListener;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 is the one onLoginSucceeded uses for follow-up screens, so their
		// RESULT_OK return completes the login.
		if ((resultCode == Activity.RESULT_OK)
				&& (requestCode == 100)) {
			finishWithLoginSuccess();
		}
		// 微博授权回调
		if (weiboSsoHandler != null && data != null) {
			// Every result with non-null data also goes to the Weibo SSO handler, whatever its
			// request code.
			weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the host is not a LoginAndRegistActivity, so the
		// null check only covers a null context.
		LoginAndRegistActivity loginActivity = (LoginAndRegistActivity) context;
		if (loginActivity != null) {
			loginActivity.registerHandler(1, loginHandler);
		}
	}

	@Override
	public void onClick(final View v) {
		if (loginInProgress) {
			return;
		} else {
			loginInProgress = true;
		}

		int id = v.getId();
		// The keyboard is hidden for every button before dispatch.
		CommonUtil.hideKeyboard(activity, phoneEdit);

		if (id == R.id.back_btn) {
			loginInProgress = false;
			activity.onBackPressed();

		} else if (id == R.id.login_btn) {
			// 登录
			login();

		} else if (id == R.id.forgot_password_btn) {
			Intent intent = new Intent(activity, ZallalinForgotActivity.class);
			intent.putExtra("extra_mobile", phoneEdit.getEditableText()
					.toString());
			activity.startActivity(intent);
			loginInProgress = false;

		} else if (id == R.id.qq_btn) {
			// qq登录
			if (!CommonUtil.isAppInstalled(
					activity.getApplicationContext(), "com.tencent.mobileqq")) {
				showTip("你还没有安装QQ");

			} else {
				// A valid session is logged out first, so the login starts without the old
				// session.
				Tencent loginHelper = Tencent.createInstance(APP_ID, activity);
				if (loginHelper != null) {
					// 清除缓存，重新登录
					if (loginHelper.isSessionValid()) {
						loginHelper.logout(activity);
					}
					loginHelper.login(activity, "all", qqLoginListener);
				}
			}
			// Reset right after the launch, so the guard does not cover the QQ callback.
			loginInProgress = false;

		} else if (id == R.id.weixin_btn) {
			// 微信登录
			if (!CommonUtil.isAppInstalled(
					activity.getApplicationContext(), "com.tencent.mm")) {
				showTip("你还没有安装微信");
				loginInProgress = false;

			} else {
				IWXAPI weixinAPI = WXAPIFactory.createWXAPI(activity,
						Constant.wechatAppId, false);
				weixinAPI.registerApp(Constant.wechatAppId);
				// Rebuilt for each request, e.g. 1234567890123LoginPageFragment, and sent as the
				// request's transaction.
				wxTransaction = System.currentTimeMillis() + "LoginPageFragment";
				SendAuth.Req req = new SendAuth.Req();
				req.transaction = wxTransaction;
				req.scope = "snsapi_userinfo";
				req.state = "zallalin";
				weixinAPI.sendReq(req);
				loginInProgress = false;
			}

		} else if (id == R.id.weibo_btn) {
			// 微博登录
			weiboToken = AccessTokenKeeper.getToken(activity);
			// If a() returns true, the token's b() and c() values go to WeiboLoginTask behind a
			// progress dialog and the guard stays set. Otherwise the SSO flow starts with a
			// WeiboAuthListener and the guard is reset.
			if (weiboToken.a()) {
				showLoadingDialog("正在登录...");
				String token = weiboToken.b();
				String uid = weiboToken.c();
				String[] args = { token, uid };
				weiboLoginTask = new WeiboLoginTask(this);
				weiboLoginTask.execute(args);
			} else {
				if (weiboSsoHandler != null) {
					weiboSsoHandler.authorize(new WeiboAuthListener(this));
				}
				loginInProgress = false;
			}

		} else if (id == R.id.userRegistBtn) {
			// 去注册
			loginInProgress = false;
			Intent intent = new Intent(activity, RegistActivity.class);
			// Request code 1 goes to the host activity's result handling, not to this fragment's
			// onActivityResult.
			activity.startActivityForResult(intent, 1);
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_login, container, false);
		// The activity field is cached here, and every handler that uses it depends on this having
		// run.
		activity = (ZallalinFragmentActivity) getActivity();
		backButton = rootView.findViewById(R.id.back_btn);
		loginButton = (TextView) rootView.findViewById(R.id.login_btn);
		phoneLayout = (TextInputLayout) rootView.findViewById(R.id.phone_layout);
		passwordLayout = (TextInputLayout) rootView.findViewById(R.id.password_layout);

		phoneLayout.setHint("手机号");
		passwordLayout.setHint("密码");
		phoneEdit = (EditTextWithClear) phoneLayout.getEditText();
		passwordEdit = (EditTextWithClear) passwordLayout.getEditText();

		focusView = rootView.findViewById(R.id.focus_view);
		// focusView takes focus so that neither input starts focused; the request is repeated once
		// the listeners are attached.
		focusView.requestFocus();
		// Each focus callback reports to buttonStateListener whether either field has focus.
		phoneEdit.setFocusCallback(new PhoneFocusChangeListener(this));
		passwordEdit.setFocusCallback(new PasswordFocusChangeListener(this));

		phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordInputWatcher(this));
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEdit.setOnEditorActionListener(passwordEditorActionListener);
		focusView.requestFocus();

		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		rootView.findViewById(R.id.forgot_password_btn).setOnClickListener(this);
		rootView.findViewById(R.id.qq_btn).setOnClickListener(this);
		rootView.findViewById(R.id.weixin_btn).setOnClickListener(this);
		rootView.findViewById(R.id.weibo_btn).setOnClickListener(this);
		rootView.findViewById(R.id.userRegistBtn).setOnClickListener(this);

		// 设备型号
		deviceModel = Build.MODEL;
		deviceId = CommonUtil.getDeviceId(activity);
		appChannel = CommonUtil.getChannel(activity);

		weiboAuthInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html", "");
		// Both the Weibo click and onActivityResult check this handler for null, so it must be
		// built here before either one uses it.
		weiboSsoHandler = new SsoHandler(activity, weiboAuthInfo);

		// phoneNumber lives on the fragment instance, so a re-created view shows the last number
		// entered.
		if (!TextUtils.isEmpty(phoneNumber)) {
			phoneEdit.setText(phoneNumber);
		}

		// 注册微信登录广播
		if (weixinLoginReceiver == null) {
			weixinLoginReceiver = new WeixinLoginReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.zallalin.wanwan.activity.account_weixin_login");
			activity.registerReceiver(weixinLoginReceiver, filter);
		}

		return rootView;
	}

	/**
	 * Field initializers run at construction, before onCreateView attaches this listener.
	 */
	private TextView.OnEditorActionListener passwordEditorActionListener = new LoginEditorActionListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver, then cancels each task with false and clears its field; the
		// null checks skip tasks that never started.
		if (weixinLoginReceiver != null) {
			activity.unregisterReceiver(weixinLoginReceiver);
		}
		weixinLoginReceiver = null;
		if (thirdPartyLoginTask != null) {
			thirdPartyLoginTask.cancel(false);
		}
		thirdPartyLoginTask = null;
		if (weiboLoginTask != null) {
			weiboLoginTask.cancel(false);
		}
		weiboLoginTask = null;
		if (passwordLoginTask != null) {
			passwordLoginTask.cancel(false);
		}
		passwordLoginTask = null;
		if (otherLoginTask != null) {
			otherLoginTask.cancel(false);
		}
		otherLoginTask = null;
	}

}
