/*
 * Runs phone-number and verification-code login, with QQ, WeChat and Weibo as alternative entry
 * points. A single isProcessing flag blocks repeated clicks. Branches that end at once clear it in
 * onClick. Async paths leave it set until onLoginSucceeded or onLoginFailed clears it. Those two
 * methods decide the next screen from the returned status and code. Follow-up screens start with
 * request code 100 and come back through onActivityResult. WeChat results come back through a
 * receiver registered in onCreateView.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinBindMobileActivity;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.DynEditUserActivity;
import com.zallalin.wanwan.activity.LoginAndRegistActivity;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ClickCallback;
import com.zallalin.wanwan.view.EditTextWithClear;
import com.zallalin.wanwan.view.NewVerifyTextButton;
import com.zallalin.wanwan.wxapi.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.novoda.imageloader.core.loader.util.AsyncTask;

public class LoginByPhonePageFragment extends Fragment implements View.OnClickListener {
	ZallalinFragmentActivity activity;

	TextView submitButton;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 100 is the one onLoginSucceeded uses for the edit-profile and bind-mobile
		// screens, so an OK result from either completes the login.
		if (resultCode == Activity.RESULT_OK && requestCode == 100) {
			notifyLoginSuccess();
		}

		// Every result that carries data is also passed to the Weibo SSO handler so its
		// authorization can finish. This runs even after the request-100 branch.
		if (this.weiboSsoHandler != null && data != null) {
			this.weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Handed to the verification-code button in onCreateView.
	 */
	private ClickCallback verifyListener = new VerifyButtonCallback(this);

	View otherView;
	/**
	 * While true, every click is ignored.
	 */
	boolean isProcessing;
	boolean hasCheckedAccount;
	String phoneNumber;
	EditTextWithClear phoneEditText;
	TextInputLayout phoneInputLayout;
	NewVerifyTextButton verifyCodeButton;

	private View backButton;
	LoginAndRegistStepListener callbackListener;

	boolean pendingRequest;

	AsyncTask sendCodeTask;

	private View rootView;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host must be a LoginAndRegistActivity or this cast throws. The handler is registered
		// under key 0.
		LoginAndRegistActivity _activity = (LoginAndRegistActivity) context;

		if (_activity != null) {
			_activity.registerHandler(0, handler);
		}
	}

	public static LoginByPhonePageFragment newInstance() {
		LoginByPhonePageFragment result = new LoginByPhonePageFragment();
		return result;
	}

	@Override
	public void onClick(View v) {
		if (isProcessing)
			return;
		isProcessing = true;

		int id = v.getId();
		// The keyboard is hidden for every click, including back.
		CommonUtil.hideKeyboard(activity, phoneEditText);

		if (id == R.id.headerbar_backBtn) {
			// Cleared before leaving so that a return to this screen is not blocked.
			isProcessing = false;
			activity.onBackPressed();
		} else if (id == R.id.submit_button) {
			// submitLogin clears the flag itself when validation fails. Otherwise the flag stays
			// set until the login task reports back.
			this.submitLogin();
		} else if (id == R.id.qq_login) {
			if (!CommonUtil.isPackageInstalled(activity.getApplicationContext(), "com.tencent.mobileqq")) {
				showTip("你还没有安装QQ");
			} else {
				Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);

				if (mTencent != null) {
					// An existing session is logged out first, so each tap starts a fresh
					// authorization whose result reaches qqLoginListener.
					if (mTencent.isSessionValid()) {
						mTencent.logout(activity);
					}

					mTencent.login(activity, "all", qqLoginListener);
				}
			}

			// The QQ result arrives later through the listener, so the flag is released right
			// away.
			isProcessing = false;
		} else if (id == R.id.wx_login) {
			if (!CommonUtil.isPackageInstalled(activity.getApplicationContext(), "com.tencent.mm")) {
				showTip("你还没有安装微信");
			} else {
				IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, Constant.wechatAppId, false);
				msgApi.registerApp(Constant.wechatAppId);

				// The transaction is the current millisecond count followed by the class name. It
				// is kept in a static field, so it can be read without this instance.
				wxTransaction = String.valueOf(System.currentTimeMillis()) + "LoginByPhonePageFragment";

				SendAuth.Req req = new SendAuth.Req();
				req.transaction = wxTransaction;
				req.scope = "snsapi_userinfo";
				req.state = "zallalin";
				msgApi.sendReq(req);
			}

			isProcessing = false;
		} else if (id == R.id.sina_login) {
			this.weiboAccessToken = AccessTokenKeeper.getToken(activity);

			// When the saved token passes its a() check, its b() and c() values go straight to
			// WeiboLoginTask2. The return skips the flag reset, so the task's outcome must clear
			// it.
			if (weiboAccessToken.a()) {
				showLoadingDialog("正在登录...");

				String uid = weiboAccessToken.b();
				String accessToken = weiboAccessToken.c();

				String[] params = { uid, accessToken };
				weiboLoginTask = new WeiboLoginTask2(LoginByPhonePageFragment.this);
				weiboLoginTask.execute(params);

				return;
			}

			if (weiboSsoHandler != null) {

				// Without a usable saved token, SSO authorization starts. Its answer depends on
				// onActivityResult forwarding to this handler.
				weiboSsoHandler.authorize(new WeiboAuthListener2(this));
			}

			isProcessing = false;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_login_by_phone_page, container, false);
		// The activity is captured here, not in onAttach. onClick, showTip and the dialogs all
		// need it, so they work only after the view is created.
		this.activity = (ZallalinFragmentActivity) getActivity();

		this.backButton = rootView.findViewById(R.id.headerbar_backBtn);
		this.otherView = rootView.findViewById(R.id.headerbar_otherLogin);
		this.submitButton = (TextView) rootView.findViewById(R.id.submit_button);

		this.phoneInputLayout = (TextInputLayout) rootView.findViewById(R.id.phone_inputlayout);

		this.codeInputLayout = (TextInputLayout) rootView.findViewById(R.id.code_inputlayout);

		this.phoneInputLayout.setHint("手机号");
		this.codeInputLayout.setHint("手机验证码");

		// The phone layout must wrap an EditTextWithClear for this cast and for
		// setFocusStateListener.
		this.phoneEditText = (EditTextWithClear) phoneInputLayout.getEditText();
		this.codeEditText = this.codeInputLayout.getEditText();

		this.verifyCodeButton = (NewVerifyTextButton) rootView.findViewById(R.id.getVerifyCodeButton);

		this.phoneEditText.setFocusStateListener(new FocusStateListener(LoginByPhonePageFragment.this));

		this.codeEditText.setOnFocusChangeListener(new CodeFocusListener(LoginByPhonePageFragment.this));

		this.phoneEditText.addTextChangedListener(new PhoneTextWatcher(LoginByPhonePageFragment.this));

		this.codeEditText.addTextChangedListener(new CodeTextWatcher(LoginByPhonePageFragment.this));

		this.backButton.setOnClickListener(this);

		this.submitButton.setOnClickListener(this);
		this.verifyCodeButton.setCallback(verifyListener);

		rootView.findViewById(R.id.qq_login).setOnClickListener(this);
		rootView.findViewById(R.id.wx_login).setOnClickListener(this);
		rootView.findViewById(R.id.sina_login).setOnClickListener(this);

		// These are kept in package-visible fields. No method in this class reads them.
		this.deviceModel = Build.MODEL;
		this.deviceId = CommonUtil.getMacAddress(activity);
		this.channelId = CommonUtil.getUmengChannel(activity);

		this.weiboAuth = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
		// A new SSO handler is made each time the view is created. The Weibo click branch and
		// onActivityResult both use it.
		this.weiboSsoHandler = new SsoHandler(activity, weiboAuth);

		// phoneNumber lives on the fragment instance, so a recreated view gets back the last
		// number read by submitLogin or checkPhoneNumber.
		if (!TextUtils.isEmpty(phoneNumber)) {
			this.phoneEditText.setText(phoneNumber);
		}

		// Any earlier receiver is unregistered first, so repeated view creation does not leave two
		// receivers listening for the same action.
		if (this.wxLoginReceiver != null) {
			this.activity.unregisterReceiver(this.wxLoginReceiver);
		}
		this.wxLoginReceiver = new WechatCodeReceiver(LoginByPhonePageFragment.this);
		this.activity.registerReceiver(this.wxLoginReceiver, new IntentFilter("com.zallalin.wanwan.activity.account_weixin_login_byphone"));
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The activity saved in onCreateView is needed here to unregister the receiver.
		if (this.wxLoginReceiver != null) {
			this.activity.unregisterReceiver(wxLoginReceiver);
		}
		this.wxLoginReceiver = null;

		if (this.sendCodeTask != null) {
			// cancel(false) does not interrupt a task that is already running. Nulling the field
			// drops the reference either way.
			sendCodeTask.cancel(false);
		}
		this.sendCodeTask = null;

		if (this.weiboLoginTask != null) {
			this.weiboLoginTask.cancel(false);
		}
		this.weiboLoginTask = null;

		// submitLogin starts the task held here. phoneLoginTask is a separate field that is
		// cancelled the same way.
		if (this.phoneLoginTaskHolder != null) {
			this.phoneLoginTaskHolder.cancel(false);
		}
		this.phoneLoginTaskHolder = null;

		if (this.phoneLoginTask != null) {
			this.phoneLoginTask.cancel(false);
		}
		this.phoneLoginTask = null;
	}

	/**
	 * The three broadcasts go out before the activity finishes, so other screens can refresh.
	 * RESULT_OK then tells the caller that login completed.
	 */
	final void notifyLoginSuccess() {
		activity.sendBroadcast(new Intent("com.zallalin.wanwan.activity.comm_login"));

		Intent r = new Intent();
		r.setAction("com.zallalin.wanwan.dyn.action_refresh_dyn");
		activity.sendBroadcast(r);

		activity.sendBroadcast(new Intent("com.zallalin.wanwan.login_success"));

		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

	TextInputLayout codeInputLayout;
	EditText codeEditText;

	private IUiListener qqLoginListener = new QQLoginListener(this);

	Handler handler = new LoginByPhoneHandler(this);

	View.OnClickListener dialogContactListener = new FrozenContactClickListener(this);

	View.OnClickListener dialogConfirmListener = new FrozenConfirmClickListener(this);

	View.OnClickListener reenterConfirmListener = new ReenterClickListener(this);

	View.OnClickListener registerNowListener = new RegisterNowClickListener(this);

	private void showLoadingDialog(String text) {
		// An old dialog that is still showing is dismissed first, so at most one loading dialog is
		// referenced at a time.
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}

		this.loadingDialog = PopUtil.createLoadingDialog(this.activity, text);
	}

	private Dialog loadingDialog;

	WeiboLoginTask2 weiboLoginTask;
	Oauth2AccessToken weiboAccessToken;

	private AuthInfo weiboAuth;
	private SsoHandler weiboSsoHandler;

	String deviceModel;
	String deviceId;
	String channelId;
	String verifyCode;
	/**
	 * Static and shared by every instance. It keeps the value from the most recent WeChat request.
	 */
	public static String wxTransaction = "";
	boolean hasCheckedRegister;

	private WechatCodeReceiver wxLoginReceiver;
	private PhoneLoginTask phoneLoginTaskHolder;
	AsyncTask phoneLoginTask;

	/**
	 * Checks run in order: empty phone, invalid phone, empty code. Each failure shows its own tip
	 * and releases the click flag. Only input that passes all three starts PhoneLoginTask.
	 */
	final void submitLogin() {
		this.phoneNumber = this.phoneEditText.getText().toString().trim();
		this.verifyCode = this.codeEditText.getText().toString().trim();

		if (TextUtils.isEmpty(this.phoneNumber)) {
			showTip("请输入手机号哦～");
			isProcessing = false;
			return;
		}

		if (!CommonUtil.isValidPhone(this.phoneNumber)) {
			showTip("请输入正确的手机号码哦～");
			isProcessing = false;
			return;
		}

		if (TextUtils.isEmpty(this.verifyCode)) {
			showTip("请输入验证码哦～");
			isProcessing = false;
			return;
		}

		this.phoneLoginTaskHolder = new PhoneLoginTask(LoginByPhonePageFragment.this);
		this.phoneLoginTaskHolder.execute(new Void[0]);
	}

	final void showTip(String message) {
		this.activity.showTip(message, this.backButton, true);
	}

	final void dismissLoadingDialog() {
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}
	}

	/**
	 * Code and mobile are read from UserUtil.currentUser, not from the user argument, so the
	 * caller must set currentUser first. For example, status "0" with code "1002" and loginType 1
	 * opens the edit-profile screen marked "mobile". Code "1000" with a stored mobile number
	 * finishes login at once. Any other code with status "0" only clears the flag and the loading
	 * dialog.
	 */
	static void onLoginSucceeded(LoginByPhonePageFragment fragment, User user, int loginType) {
		fragment.isProcessing = false;
		fragment.dismissLoadingDialog();
		// A status other than "0" means the account has been frozen
		if ("0".equals(user.getStatus())) {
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
					fragment.notifyLoginSuccess();
				}
			}
		} else {
			// A frozen account is logged out locally. Any frozen dialog still showing is replaced,
			// so two are never stacked.
			UserUtil.currentUser = null;
			if (fragment.frozenAccountDialog != null && fragment.frozenAccountDialog.isShowing()) {
				fragment.frozenAccountDialog.dismiss();
			}
			fragment.frozenAccountDialog = PopUtil.createTwoButtonDialog(fragment.activity,
					fragment.dialogConfirmListener, fragment.dialogContactListener,
					"你的账号存在异常，已被冻结\r\n如有疑问，请联系晚晚", "确定", "联系晚晚");
			fragment.frozenAccountDialog.show();
		}
	}

	/**
	 * Code "2022" builds the re-enter/register dialog only for loginType 1. Other login types with
	 * that code show the server message. A null user gets a generic retry tip. The flag is cleared
	 * last in every case.
	 */
	static void onLoginFailed(LoginByPhonePageFragment fragment, User user, int loginType) {
		fragment.dismissLoadingDialog();
		if (user != null) {
			// "2022": the phone number has not been registered yet
			if ("2022".equals(user.getCode()) && loginType == 1) {
				String message = fragment.phoneNumber + "手机号还没注册哦~";
				fragment.reenterDialog = PopUtil.createTwoButtonDialog(fragment.activity,
						fragment.reenterConfirmListener, fragment.registerNowListener, message, "重新输入", "立即注册");
			} else {
				fragment.showTip(user.getMessage());
			}
		} else {
			fragment.showTip("登录失败,等下再试试吧~");
		}
		fragment.isProcessing = false;
	}

	/**
	 * Static and instance wrappers give classes outside this one access to the private
	 * showLoadingDialog.
	 */
	static void showLoading(LoginByPhonePageFragment fragment, String text) {
		fragment.showLoadingDialog(text);
	}

	final void showLoadingDialogFor(String text) {
		showLoadingDialog(text);
	}

	final void handleLoginSuccess(User user, int loginType) {
		onLoginSucceeded(this, user, loginType);
	}

	final void handleLoginFailure(User user, int loginType) {
		onLoginFailed(this, user, loginType);
	}

	final void updateFocusState(boolean focused) {
		notifyButtonState(this, focused);
	}

	/**
	 * Does nothing when no ButtonStateListener has been set.
	 */
	static void notifyButtonState(LoginByPhonePageFragment fragment, boolean enabled) {
		if (fragment.secondaryListener != null) {
			fragment.secondaryListener.onStateChanged(enabled);
		}
	}

	static void setSubmitEnabled(LoginByPhonePageFragment fragment, boolean enabled) {
		fragment.submitButton.setEnabled(enabled);
	}

	/**
	 * Stores the trimmed input in phoneNumber as a side effect, even when it is invalid. Its tips
	 * are worded differently from submitLogin's.
	 */
	static boolean checkPhoneNumber(LoginByPhonePageFragment fragment) {
		boolean valid = false;
		fragment.phoneNumber = fragment.phoneEditText.getText().toString().trim();
		if (TextUtils.isEmpty(fragment.phoneNumber)) {
			fragment.showTip("请输入手机号");
		} else if (!CommonUtil.isValidPhone(fragment.phoneNumber)) {
			fragment.showTip("请输入正确的手机号");
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Each call starts a new thread running VerifyCodeRunnable.
	 */
	static void startVerifyCodeThread(LoginByPhonePageFragment fragment) {
		new Thread(new VerifyCodeRunnable(fragment)).start();
	}

	static void clearReenterDialog(LoginByPhonePageFragment fragment) {
		// Only drops the reference. It does not dismiss the dialog.
		fragment.reenterDialog = null;
	}

	AlertDialog reenterDialog;

	AlertDialog frozenAccountDialog;

	public final void setCallbackListener(LoginAndRegistStepListener callbackListener) {
		this.callbackListener = callbackListener;
	}

	ButtonStateListener secondaryListener;

	public final void setSecondaryListener(ButtonStateListener secondaryListener) {
		this.secondaryListener = secondaryListener;
	}

	/**
	 * Created along with the instance and bound to this fragment.
	 */
	private TextView.OnEditorActionListener editorActionListener = new SubmitEditorActionListener(this);
}
