/*
 * Drives the registration screen: onCreateView ties the phone, code and password fields to focus
 * and text listeners, wires the submit, back and agreement buttons, and gives the verify button a
 * VerifyButtonListener. submitRegistration checks the phone, a 5-character code and a password of
 * at least 6 characters, then runs RegisterTask. A RegistHandler is handed to the host activity on
 * attach, and onDestroy cancels the send-code and register tasks.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.LoginAndRegistActivity;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.ClickCallback;
import com.zallalin.wanwan.view.EditTextWithClear;
import com.zallalin.wanwan.view.NewVerifyTextButton;

public class RegistPageFragment extends Fragment implements
		View.OnClickListener {

	ZallalinFragmentActivity activity;
	private View rootView;
	private View backButton;// 返回
	EditTextWithClear phoneEdit;// 手机号码
	EditText codeEdit;// 验证码
	EditTextWithClear passwordEdit;// 密码
	TextView registButton;// 注册
	NewVerifyTextButton verifyButton;
	TextInputLayout phoneLayout, codeLayout, passwordLayout;
	EditText focusEdit;

	/**
	 * Set by validatePhone from the trimmed field and reused as the first RegisterTask argument.
	 */
	String phoneNumber;

	SendCodeTask sendCodeTask;
	boolean sendingCode;
	private RegisterTask registerTask;// 注册
	boolean registering;
	// 设备型号
	String deviceModel;
	// 手机串号
	String deviceId;
	// 渠道
	private String appChannel;
	AlertDialog alertDialog;
	boolean dialogShowing;
	LoginAndRegistStepListener registListener;

	ButtonStateListener buttonStateListener;
	boolean codeRequested;

	/**
	 * Created at construction and handed to the host activity under key 1 in onAttach.
	 */
	private Handler handler = new RegistHandler(this);

	public static RegistPageFragment newInstance() {
		RegistPageFragment fragment = new RegistPageFragment();
		return fragment;
	}

	/**
	 * 显示提示
	 */
	final void showTip(String tip, boolean autoClose) {
		activity.showTopTip(tip, backButton, autoClose);
	}

	/**
	 * 验证码按钮回调
	 */
	private ClickCallback verifyListener = new VerifyButtonListener(this);
	View.OnClickListener primaryClickListener = new PrimaryClickListener(this);
	View.OnClickListener secondaryClickListener = new SecondaryClickListener(this);

	/**
	 * 注册
	 */
	final void submitRegistration() {
		// The code and password are read before the phone check, but nothing happens unless
		// validatePhone passes.
		String verify = codeEdit.getText().toString().trim();
		String pwd = passwordEdit.getText().toString().trim();
		if (validatePhone()) {
			// Checks stop at the first failure. For example, the code "1234" fails the 5-character
			// rule and the password "abc12" fails the minimum of 6.
			if (TextUtils.isEmpty(verify)) {
				showTip("请输入验证码", true);
			} else if (verify.length() != 5) {
				showTip("请输入5位验证码", true);
			} else if (TextUtils.isEmpty(pwd)) {
				showTip("请输入密码", true);
			} else if (pwd.length() < 6) {
				showTip("密码不少于6位", true);
			} else {
				// An empty channel falls back to the string "官网". Since the field itself is
				// updated, later calls use it too.
				if (TextUtils.isEmpty(appChannel)) {
					appChannel = "官网";
				}

				// Arguments go to RegisterTask in the order phone, password, code, channel;
				// phoneNumber was just set by validatePhone.
				String[] args = { phoneNumber, pwd, verify, appChannel };
				// Repeated submits each start a new task, and only the latest is kept in
				// registerTask for onDestroy.
				registerTask = new RegisterTask(this);
				registerTask.execute(args);
			}
		}
	}

	static void notifyButtonState(RegistPageFragment fragment, boolean enabled) {
		if (fragment.buttonStateListener != null) {
			fragment.buttonStateListener.onStateChanged(enabled);
		}
	}

	/**
	 * 验证手机号码
	 */
	final boolean validatePhone() {
		// Stores the trimmed phone in phoneNumber even when the check fails, and shows a tip for
		// an empty or malformed number.
		boolean valid = false;
		phoneNumber = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			showTip("请输入手机号", true);
		} else if (!CommonUtil.isMobileNumber(phoneNumber)) {
			showTip("请输入正确的手机号", true);
		} else {
			valid = true;
		}
		return valid;
	}

	static void setRegistButtonEnabled(RegistPageFragment fragment, boolean enabled) {
		fragment.registButton.setEnabled(enabled);
	}

	public final void setRegistListener(final LoginAndRegistStepListener l) {
		registListener = l;
	}

	public final void setButtonStateListener(
			ButtonStateListener buttonStateListener) {
		this.buttonStateListener = buttonStateListener;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException for any other host type, so the null check only
		// covers a null context.
		LoginAndRegistActivity loginActivity = (LoginAndRegistActivity) context;
		if (loginActivity != null) {
			loginActivity.registerHandler(1, handler);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The keyboard is hidden against focusEdit, which also takes focus on back and submit so
		// that no input keeps it.
		CommonUtil.hideKeyboard(activity, focusEdit);
		if (id == R.id.back_btn) {
			// The back button here only moves focus; it does not close the screen.
			focusEdit.requestFocus();

		} else if (id == R.id.submit_btn) {
			// 注册
			focusEdit.requestFocus();
			submitRegistration();

		} else if (id == R.id.protocol_btn) {
			// 注册协议
			Intent protocol = new Intent();
			protocol.setClass(activity, CommViewActivity.class);
			protocol.putExtra("extra_title", "用户协议");
			protocol.putExtra("extra_show_local_title", true);
			// The page URL is Constant.websiteBaseUrl with agreement.html appended.
			protocol.putExtra("extra_url", Constant.websiteBaseUrl + "agreement.html");
			activity.startActivity(protocol);
		}

	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_regist, container, false);
		activity = (ZallalinFragmentActivity) getActivity();

		backButton = rootView.findViewById(R.id.back_btn);
		focusEdit = (EditText) rootView.findViewById(R.id.focus_edit);
		registButton = (TextView) rootView.findViewById(R.id.submit_btn);
		verifyButton = (NewVerifyTextButton) rootView.findViewById(R.id.verifyButton);
		phoneLayout = (TextInputLayout) rootView.findViewById(R.id.regist_phone_layout);
		codeLayout = (TextInputLayout) rootView.findViewById(R.id.verify_layout);
		passwordLayout = (TextInputLayout) rootView.findViewById(R.id.password_layout);
		phoneLayout.setHint("手机号");
		codeLayout.setHint("验证码");
		passwordLayout.setHint("密码（支持数字、字母、字符）");
		phoneEdit = (EditTextWithClear) phoneLayout.getEditText();
		codeEdit = codeLayout.getEditText();
		passwordEdit = (EditTextWithClear) passwordLayout.getEditText();
		// Phone and password use the EditTextWithClear focus callback, while the plain code field
		// uses the standard focus listener.
		phoneEdit.setFocusCallback(new RegistPhoneClearListener(this));
		codeEdit.setOnFocusChangeListener(new CodeFocusChangeListener(this));
		passwordEdit.setFocusCallback(new RegistPasswordClearListener(this));
		phoneEdit.addTextChangedListener(new RegistPhoneTextWatcher(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
		passwordEdit.addTextChangedListener(new RegistPasswordTextWatcher(this));
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEdit.setOnEditorActionListener(registEditorActionListener);
		// The channel is looked up with the application context, whereas LoginPageFragment passes
		// the activity.
		appChannel = CommonUtil.getChannel(activity.getApplicationContext());
		deviceId = CommonUtil.getDeviceId(activity);
		// 设备型号
		deviceModel = Build.MODEL;

		// focusEdit takes focus so that no input starts focused.
		focusEdit.requestFocus();
		backButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
		verifyButton.setCallback(verifyListener);
		rootView.findViewById(R.id.protocol_btn).setOnClickListener(this);

		return rootView;
	}

	/**
	 * 软键盘的完成
	 */
	private TextView.OnEditorActionListener registEditorActionListener = new RegistEditorActionListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tasks are cancelled with true here, while LoginPageFragment passes false; each field is
		// cleared only if it was set.
		if (sendCodeTask != null) {
			sendCodeTask.cancel(true);
			sendCodeTask = null;
		}
		if (registerTask != null) {
			registerTask.cancel(true);
			registerTask = null;
		}
	}

}
