/*
 * Binds a phone number to the current user. The user enters mobile, SMS code and password and
 * requests a code through the verify button's SmsCodeCallback. submit validates the fields and
 * runs a BindMobileTask with mobile, password, code and user id. Helper listeners and tasks call
 * back through static methods such as showMessage, focusMobileInput and markBound. Leaving by back
 * before bound is set logs the user out, onActivityResult with RESULT_OK finishes the screen, and
 * onDestroy cancels both tasks and the keyboard timer.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ClickCallback;
import com.zallalin.wanwan.view.NewVerifyTextButton;

import java.util.Timer;

/**
 * 绑定手机
 */
public class ZallalinBindMobileActivity extends ZallalinFragmentActivity implements View.OnClickListener {

	private TextInputLayout mobileLayout;
	private TextInputLayout passwordLayout;
	private TextInputLayout codeLayout;
	private EditText passwordEdit;
	EditText codeEdit;
	private TextView submitView;
	private ImageView backButton;
	private LinearLayout agreementLayout;
	NewVerifyTextButton verifyButton;

	private View focusView;
	EditText focusEdit;
	InputMethodManager inputMethodManager;
	private Timer keyboardTimer;

	private String model;
	private String deviceId;

	private String channel;
	/**
	 * Set only through markBound; onBackPressed reads it to decide whether to log out.
	 */
	boolean bound;
	boolean hasEditUser;
	/**
	 * Chooses what a RESULT_OK in onActivityResult does: broadcast refresh and login events when
	 * true, or pass RESULT_OK back to the caller when false.
	 */
	boolean onlyBindMobile;
	AlertDialog dialog;

	/**
	 * 发送验证码的任务
	 */
	SendCodeTask verifyTask;
	/**
	 * 绑定手机的任务
	 */
	private BindMobileTask bindTask;

	/**
	 * 点击监听者
	 */
	View.OnClickListener clickListener = new MobileConfirmClickListener(this);

	/**
	 * 动作监听者
	 */
	private TextView.OnEditorActionListener editorListener = new MobileEditorActionListener(this);

	// 获取验证码
	private ClickCallback verifyListener = new SmsCodeCallback(this);

	View.OnClickListener focusListener = new MobileClearClickListener(this);
	/** 标志 */
	boolean enabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_mobile);

		// Defaults apply when the extras are absent: hasEditUser true, onlyBindMobile false.
		hasEditUser = getIntent().getBooleanExtra("extra_has_edit_user", true);
		onlyBindMobile = getIntent().getBooleanExtra("extra_only_bind_mobile", false);
		if (savedInstanceState != null) {
			savedInstanceState.getBoolean("extra_has_edit_user", true);
			savedInstanceState.getBoolean("extra_only_bind_mobile", false);
		}

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 获取渠道信息
		channel = CommonUtil.getUmengChannel(getApplicationContext());
		model = android.os.Build.MODEL;
		deviceId = CommonUtil.getMacAddress(this);

		focusEdit = (EditText) findViewById(R.id.focus_edit);
		focusView = findViewById(R.id.focus_layout);
		submitView = (TextView) findViewById(R.id.btn_bind_mobile);
		backButton = (ImageView) findViewById(R.id.btn_bind_mobile_back);
		agreementLayout = (LinearLayout) findViewById(R.id.login_agreement_layout);
		verifyButton = (NewVerifyTextButton) findViewById(R.id.send_bind_mobile_code);

		mobileLayout = (TextInputLayout) findViewById(R.id.mobile_input);
		codeLayout = (TextInputLayout) findViewById(R.id.code_input);
		passwordLayout = (TextInputLayout) findViewById(R.id.password_input);
		mobileLayout.setHint("手机号");
		codeLayout.setHint("验证码");
		passwordLayout.setHint("密码（支持数字、字母、字符）");

		// The three edit fields come from their TextInputLayouts, so each hint set above belongs
		// to the matching field.
		mobileEdit = mobileLayout.getEditText();
		codeEdit = codeLayout.getEditText();
		passwordEdit = passwordLayout.getEditText();

		submitView.setOnClickListener(this);
		focusView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		verifyButton.setCallback(verifyListener);
		passwordEdit.setOnEditorActionListener(editorListener);

		// 密码不可见
		int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		passwordEdit.setInputType(inputType);
		mobileEdit.setFocusable(true);
		mobileEdit.setFocusableInTouchMode(true);
		mobileEdit.requestFocus();
		// Timer runs ShowKeyboardTask on its own background thread after 299 ms, once mobileEdit
		// has requested focus; onDestroy cancels it if the activity goes first.
		keyboardTimer = new Timer();
		keyboardTimer.schedule(new ShowKeyboardTask(this), 299);
	}

	/**
	 * 提交手机号、验证码和密码进行绑定
	 */
	final void submit() {
		String code = codeEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		// checkMobile runs first and, on success, stores the trimmed number in mobile, which the
		// parameters below use.
		if (this.checkMobile()) {
			if (TextUtils.isEmpty(code)) {
				showTip("请输入验证码");
				return;
			} else if (code.length() != 5) {
				showTip("请输入5位验证码");
				return;
			}
			if (TextUtils.isEmpty(password)) {
				showTip("请输入密码");
				return;
			} else if (password.length() < 6) {
				showTip("密码不少于6位");
				return;
			}

			if (TextUtils.isEmpty(channel)) {
				channel = "官网";
			}
			// Parameter order is mobile, password, code, user id; UserUtil.currentUser must be
			// non-null at this point.
			String[] params = new String[] { mobile, password, code, UserUtil.currentUser.getUserId() };
			// A new task per submit, since an AsyncTask executes once; the reference is kept so
			// onDestroy can cancel it.
			bindTask = new BindMobileTask(this);
			bindTask.execute(params);
		}
	}

	/**
	 * 供其他类显示提示
	 */
	static void showMessage(ZallalinBindMobileActivity activity, String message) {
		activity.showTip(message);
	}

	public void showTip(final String message) {
		// Every tip is shown anchored to the submit button.
		showTip(message, submitView, true);
	}

	/**
	 * Returns false after showing a tip for an empty or invalid number; the mobile field is
	 * overwritten on every call, even when the check fails.
	 */
	final boolean checkMobile() {
		mobile = mobileEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			showTip("请输入手机号");
			return false;
		} else if (!CommonUtil.isValidPhone(mobile)) {
			showTip("请输入正确的手机号");
			return false;
		}
		return true;
	}

	/**
	 * 关闭手机号输入框的键盘
	 */
	static void focusMobileInput(ZallalinBindMobileActivity activity) {
		// Both references are checked, so the call does nothing if the input manager or mobile
		// field is not set yet.
		if (activity.inputMethodManager != null && activity.mobileEdit != null) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.mobileEdit.getWindowToken(), 0);
		}
	}

	static void markBound(ZallalinBindMobileActivity activity) {
		// Once set, leaving with back no longer logs the user out.
		activity.bound = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code is ignored and the activity stays open.
		if (resultCode == RESULT_OK) {
			if (onlyBindMobile) {
				Intent intent = new Intent();
				intent.setAction("com.zallalin.wanwan.dyn.action_refresh_dyn");
				sendBroadcast(intent);
				sendBroadcast(new Intent("com.zallalin.wanwan.login_success"));
			} else {
				ZallalinBindMobileActivity.this.setResult(RESULT_OK);
			}
			ZallalinBindMobileActivity.this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first, then an unbound user is logged out, so leaving
		// before binding ends the session.
		super.onBackPressed();
		if (!bound) {
			UserUtil.logout(this);
		}
	}

	String mobile;
	EditText mobileEdit;

	@Override
	public void onClick(View v) {
		// The keyboard is hidden on every click before the view-specific action runs.
		CommonUtil.hideKeyboard(this, focusEdit);
		switch (v.getId()) {
		case R.id.btn_bind_mobile_back:
			onBackPressed();
			break;
		case R.id.btn_bind_mobile:
			submit();
			break;
		case R.id.login_agreement_layout:
			Intent intent = new Intent();
			intent.setClass(this, CommViewActivity.class);
			intent.putExtra("extra_title", "用户协议");
			intent.putExtra("extra_url", Constant.websiteBaseUrl + "agreement.html");
			startActivity(intent);
			break;
		case R.id.focus_layout:
			// Tapping the focus area moves focus to focusEdit and away from the input fields.
			focusEdit.requestFocus();
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both flags are saved under the same keys used for the intent extras.
		outState.putBoolean("extra_has_edit_user", hasEditUser);
		outState.putBoolean("extra_only_bind_mobile", onlyBindMobile);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// cancel(true) may interrupt a running task; clearing the fields drops the references once
		// cancelled.
		if (null != verifyTask) {
			verifyTask.cancel(true);
			verifyTask = null;
		}

		if (null != bindTask) {
			bindTask.cancel(true);
			bindTask = null;
		}

		if (null != keyboardTimer) {
			keyboardTimer.cancel();
			keyboardTimer = null;
		}
	}
}
