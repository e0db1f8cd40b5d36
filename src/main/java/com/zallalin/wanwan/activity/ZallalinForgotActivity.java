/*
 * Resets a password by mobile number. The user enters a phone number, a 5-digit code and a new
 * password. submit validates them in order and runs ResetPasswordTask with mobile, password and
 * code. The code button reports to VerifyCodeRequestListener, and checkMobile stores the trimmed
 * number in mobile for both paths. Any OK result from a screen started here finishes this one with
 * OK too, and onDestroy cancels whichever task is still held.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.ClickCallback;
import com.zallalin.wanwan.view.NewVerifyTextButton;

import java.util.Timer;
import java.util.TimerTask;

public class ZallalinForgotActivity extends ZallalinFragmentActivity implements
		OnClickListener {

	private TextInputLayout mobileLayout;
	private TextInputLayout codeLayout;
	private TextInputLayout passwordLayout;
	EditText mobileInput;
	boolean mobileValid;
	EditText codeInput;
	private EditText passwordInput;
	private TextView submitButton;
	private ImageView backButton;
	private String channel;
	private String deviceId;
	private String deviceModel;
	private ResetPasswordTask resetPasswordTask;
	/**
	 * Package-visible so the code-request listener can start it. onDestroy cancels it.
	 */
	SendCodeTask2 sendCodeTask;
	String mobile;
	NewVerifyTextButton sendCodeButton;

	private OnEditorActionListener editorActionListener = new ForgotEditorActionListener(
			this);

	private View focusTarget;
	EditText focusInput;

	private ClickCallback verifyListener = new VerifyCodeRequestListener(this);

	/**
	 * The checks run in order: mobile, empty code, code length, empty password, password length.
	 * The first failure shows its message and stops. For example, a 4-digit code stops at the
	 * length check and never reaches the password checks.
	 */
	final void submit() {
		String password;
		String code = this.codeInput.getText().toString().trim();
		password = this.passwordInput.getText().toString().trim();
		if (checkMobile()) {
			if (TextUtils.isEmpty(code)) {
				showMessage("请输入验证码", true);
				return;
			} else if (code.length() != 5) {
				showMessage("请输入5位验证码", true);
				return;
			}
			if (TextUtils.isEmpty(password)) {
				showMessage("请输入新密码", true);
				return;
			} else if (password.length() < 6) {
				showMessage("新密码不少于6位", true);
				return;
			}

			if (TextUtils.isEmpty(channel))
				channel = "官网";

			resetPasswordTask = new ResetPasswordTask(this);
			// The task expects this order: mobile, then password, then code.
			String[] params = new String[] { mobile, password, code };
			resetPasswordTask.execute(params);
		}

	}

	/**
	 * Tips are anchored to the submit button.
	 */
	void showMessage(String msg, boolean error) {
		this.showTip(msg, this.submitButton, error);
	}

	final boolean checkMobile() {
		boolean result = false;
		// The trimmed number is stored even when validation fails, so mobile always holds the last
		// input that was checked.
		this.mobile = this.mobileInput.getText().toString().trim();
		if (TextUtils.isEmpty(this.mobile)) {
			showMessage("请输入手机号", true);
		} else if (!CommonUtil.isValidPhone(this.mobile)) {
			showMessage("请输入正确的手机号", true);
		} else {
			result = true;
		}

		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts, as long as the result is OK.
		if (resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden on every click, before the view id is checked.
		CommonUtil.hideKeyboard(this, this.focusInput);
		int id = v.getId();
		if (id == R.id.forgot_back_img) {
			finish();
		} else if (id == R.id.login) {
			submit();
		} else if (id == R.id.focus_target) {
			focusInput.requestFocus();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zallalin_forgot_layout);
		// A number passed in is filled into the mobile field below.
		mobile = getIntent().getStringExtra("extra_mobile");
		channel = CommonUtil.getUmengChannel(getApplicationContext());
		deviceModel = Build.MODEL;
		deviceId = CommonUtil.getMacAddress(this);

		this.focusInput = (EditText) findViewById(R.id.focus_input);
		this.focusTarget = findViewById(R.id.focus_target);
		this.submitButton = (TextView) findViewById(R.id.login);
		this.backButton = (ImageView) findViewById(R.id.forgot_back_img);
		sendCodeButton = (NewVerifyTextButton) findViewById(R.id.send_code_btn);
		mobileLayout = (TextInputLayout) findViewById(R.id.input_layout_mobile);
		codeLayout = (TextInputLayout) findViewById(R.id.input_layout_code);
		passwordLayout = (TextInputLayout) findViewById(R.id.input_layout_password);
		mobileLayout.setHint("手机号");
		codeLayout.setHint("验证码");
		passwordLayout.setHint("密码（支持数字、字母、字符）");
		mobileInput = mobileLayout.getEditText();
		codeInput = codeLayout.getEditText();
		passwordInput = passwordLayout.getEditText();
		submitButton.setOnClickListener(this);
		focusTarget.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sendCodeButton.setCallback(this.verifyListener);
		passwordInput.setOnEditorActionListener(editorActionListener);
		// Masks the new password as it is typed.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		if (!TextUtils.isEmpty(mobile)) {
			mobileInput.setText(mobile);
		}
		mobileInput.setFocusable(true);
		mobileInput.setFocusableInTouchMode(true);
		mobileInput.requestFocus();
		// A one-shot delay of 299 ms. The wrapper cancels the Timer in finally, so its thread ends
		// even if the task throws. The task runs on the Timer's own thread, not the UI thread.
		final Timer showKeyboardTimer = new Timer();
		final TimerTask showKeyboardTask = new ShowKeyboardTask2(this);
		showKeyboardTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					showKeyboardTask.run();
				} finally {
					showKeyboardTimer.cancel();
				}
			}
		}, 299L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(true) also interrupts the task's thread if it is running.
		if (sendCodeTask != null) {
			sendCodeTask.cancel(true);
			sendCodeTask = null;
		}

		if (resetPasswordTask != null) {
			resetPasswordTask.cancel(true);
			resetPasswordTask = null;
		}
	}
}
