/*
 * Runs the phone registration screen. onCreate binds the phone, code and password fields and
 * attaches focus, text, editor and click helpers, each built around this activity. A tap on the
 * submit button goes through onClick to submit, which checks the input and then starts a
 * RegistSubmitTask with the collected values. onActivityResult closes the screen with RESULT_OK
 * whenever a started activity returns OK, and onDestroy cancels whichever SMS and registration
 * tasks are still held.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.fragment.login.ButtonStateListener;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.ClickCallback;
import com.zallalin.wanwan.view.EditTextWithClear;
import com.zallalin.wanwan.view.NewVerifyTextButton;

/**
 * @ClassName: RegistActivity
 * @Description: 注册页面
 */
public class RegistActivity extends ZallalinFragmentActivity implements View.OnClickListener {

	/**
	 * Holds this activity and is assigned in onCreate, so showToast and onClick depend on onCreate
	 * having run first.
	 */
	ZallalinFragmentActivity activity;
	private View mainView;
	TextView submitButton;

	NewVerifyTextButton verifyButton;
	TextInputLayout phoneLayout;
	TextInputLayout codeLayout;
	TextInputLayout passwordLayout;

	EditTextWithClear phoneEdit;
	EditText codeEdit;
	private EditTextWithClear passwordEdit;

	ButtonStateListener loginStateListener;

	private String channel;
	String deviceId;
	String deviceModel;

	RegistSmsCodeTask verifyTask;

	/**
	 * 注册请求任务
	 */
	private RegistSubmitTask registerTask;

	AlertDialog dialog;

	boolean codeSent;

	boolean agreed;

	boolean verifying;

	boolean registering;

	/**
	 * 手机号码
	 */
	String phone;

	/**
	 * @Title: showToast
	 * @Description: 显示提示信息
	 */
	public void showToast(String message) {
		activity.showTip(message, mainView, true);
	}

	/**
	 * @Title: checkPhone
	 * @Description: 校验手机号码
	 * @return 校验成功返回TRUE，否则返回FALSE
	 */
	final boolean checkPhone() {
		// The trimmed number is also kept in the phone field, and submit reuses that value when it
		// builds the task arguments.
		phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号");
			return false;
		} else if (!CommonUtil.isPhoneNumber(phone)) {
			showToast("请输入正确的手机号");
			return false;
		}
		return true;
	}

	/**
	 * Checks run in order and stop at the first failure, which shows a single tip and starts no
	 * task. For example, code "1234" fails with the five-digit tip, and password "abc12" (five
	 * characters) fails the six-character minimum. Both values are trimmed before their lengths
	 * are measured.
	 */
	final void submit() {

		String verifyCode = codeEdit.getText().toString().trim();
		String pwd = passwordEdit.getText().toString().trim();

		if (checkPhone()) {
			if (TextUtils.isEmpty(verifyCode)) {
				showToast("请输入验证码");
			} else if (verifyCode.length() != 5) {
				showToast("请输入5位验证码");
			} else if (TextUtils.isEmpty(pwd)) {
				showToast("请输入密码");
			} else if (pwd.length() < 6) {
				showToast("密码不少于6位");
			} else {
				// Falls back to a fixed channel when onCreate read none, and the fallback stays in
				// the field for later submits.
				if (TextUtils.isEmpty(channel)) {
					channel = "官网";
				}
				// Each valid submit creates a new task and replaces the reference, so onDestroy
				// can cancel only the latest one.
				registerTask = new RegistSubmitTask(this);
				// Arguments are passed by position: phone, password, code, channel.
				registerTask.execute(new String[]{phone, pwd, verifyCode, channel}); // 执行注册
			}
		}
	}

	/**
	 * Does nothing while no state listener is set.
	 */
	void setLoginButtonState(boolean enabled) {
		if (loginStateListener != null) {
			loginStateListener.onStateChanged(enabled);
		}
	}

	// 输入框的焦点状态交给登录按钮状态监听
	final void updateFocusState(boolean focused) {
		setLoginButtonState(focused);
	}

	void setSubmitEnabled(boolean enabled) {
		submitButton.setEnabled(enabled);
	}

	/**
	 * These helpers are built during field initialization, before onCreate runs, so no view is
	 * bound yet when they are constructed.
	 */
	private ClickCallback verifyCallback = new RegistSmsSendListener(this);

	View.OnClickListener confirmListener = new RegistConfirmClickListener(this);

	View.OnClickListener cancelListener = new RegistCancelClickListener(this);

	private TextView.OnEditorActionListener editorActionListener = new RegistEditorActionListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so an OK result from any started activity ends
		// registration and passes OK back to this screen's caller.
		if (resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_regist);

		activity = RegistActivity.this;

		mainView = findViewById(R.id.root);

		submitButton = (TextView) findViewById(R.id.button);
		verifyButton = (NewVerifyTextButton) findViewById(R.id.bt_code);
		phoneLayout = (TextInputLayout) findViewById(R.id.layout1);
		codeLayout = (TextInputLayout) findViewById(R.id.layout2);
		passwordLayout = (TextInputLayout) findViewById(R.id.layout3);

		// 设置输入框提示
		phoneLayout.setHint("手机号");
		codeLayout.setHint("验证码");
		passwordLayout.setHint("密码（支持数字、字母、字符）");

		// The casts assume the layout puts an EditTextWithClear inside the phone and password
		// layouts.
		phoneEdit = (EditTextWithClear) phoneLayout.getEditText();
		codeEdit = codeLayout.getEditText();
		passwordEdit = (EditTextWithClear) passwordLayout.getEditText();

		phoneEdit.setFocusListener(new RegistPhoneFocusListener(this));
		codeEdit.setOnFocusChangeListener(new RegistFocusChangeListener(this));
		passwordEdit.setFocusListener(new RegistPasswordFocusListener(this));

		phoneEdit.addTextChangedListener(new RegistPhoneWatcher(this));
		codeEdit.addTextChangedListener(new RegistPasswordWatcher(this));
		passwordEdit.addTextChangedListener(new RegistCaptchaWatcher(this));

		// 密码以隐藏方式输入
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		passwordEdit.setOnEditorActionListener(editorActionListener);

		// The channel is read once per creation, and submit supplies a default if it is empty.
		channel = CommonUtil.getChannel(activity.getApplicationContext());
		deviceId = CommonUtil.getDeviceId((Context) activity);
		deviceModel = Build.MODEL;

		mainView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		verifyButton.setClickCallback(verifyCallback);
		findViewById(R.id.agreement).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		int viewId = v.getId();

		// The keyboard is hidden for every click, so a tap on the root view needs no further
		// handling in the switch.
		CommonUtil.hideSoftInput(activity, phoneEdit);

		switch (viewId) {
		case R.id.root:
			break;
		case R.id.close:
			onBackPressed();
			break;
		case R.id.agreement:
			Intent agreementIntent = new Intent();
			agreementIntent.setClass(activity, CommViewActivity.class);
			agreementIntent.putExtra("extra_title", "用户协议");
			agreementIntent.putExtra("extra_show_local_title", true);
			agreementIntent.putExtra("extra_url", Constant.websiteBaseUrl + "agreement.html");
			activity.startActivity(agreementIntent);
			break;
		case R.id.button:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * cancel(true) allows running tasks to be interrupted, and clearing the references releases
	 * them.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (verifyTask != null) {
			verifyTask.cancel(true);
			verifyTask = null;
		}
		if (registerTask != null) {
			registerTask.cancel(true);
			registerTask = null;
		}
	}
}
