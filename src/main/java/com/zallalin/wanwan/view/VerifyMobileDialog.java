/*
 * Dialog for changing a phone number. The user types a new mobile number and a code. The
 * VerifyTextButton's click is wired to a SendCodeAction, and the submit button checks both inputs
 * before starting a VerifySubmitTask. checkMobile stores the trimmed input in the package-private
 * inputMobile. Both background tasks are cancelled and dropped when the dialog is dismissed.
 */
package com.zallalin.wanwan.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

public class VerifyMobileDialog extends Dialog implements View.OnClickListener  {
	Context context;
	
	private TextView submitButton;
	private TextView messageText;
	private EditText mobileInput;
	EditText codeInput;
	VerifyTextButton sendCodeButton;
	String inputMobile;
	VerifyCallback callback;
	SendSmsTask sendCodeTask;
	private VerifySubmitTask verifyCodeTask;
	private String originalMobile;
	
	/**
	 * Built during field initialisation, before the constructor body runs, with a reference to
	 * this dialog.
	 */
	private VerifyAction countdownListener = new SendCodeAction(this);
	
	public VerifyMobileDialog(Context context) {
		super(context, R.style.Theme_usersdk_black_common_radius_dialog);
        this.setContentView(R.layout.usersdk_verify_mobile_dialog);
        this.context = context;
        Window mdialogWindow = this.getWindow();
        mdialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mdialogWindow.getAttributes();
        // Sets full opacity and a width of screen width minus 40dp. For example, a 1080 px screen
        // at density 3 gives 1080 - 120 = 960 px.
        lp.alpha = 1f;
        
        DisplayMetrics d = this.context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, d);
        lp.width = d.widthPixels - padding;
        
        this.context = context;
        this.submitButton = (TextView) findViewById(R.id.btn_submit);
        this.messageText = (TextView) findViewById(R.id.text_message);
        this.mobileInput = (EditText) findViewById(R.id.input_mobile);
        this.codeInput = (EditText) findViewById(R.id.input_code);
        this.sendCodeButton = (VerifyTextButton) findViewById(R.id.button_verify);
        this.submitButton.setOnClickListener(this);
        
		this.sendCodeButton.setVerifyAction(this.countdownListener);
	}

	final boolean checkMobile() {
		// Returns false and shows one toast for the first rule that fails: empty input, a number
		// rejected by CommonUtil.isValidPhone, or a match with originalMobile. A null or empty
		// originalMobile skips the last rule.
		boolean middle = true;
	
		this.inputMobile = this.mobileInput.getText().toString().trim();
		if (TextUtils.isEmpty(this.inputMobile)) {
			middle = false;
			this.showToast("请输入手机号");
		}
		else if (!CommonUtil.isValidPhone(this.inputMobile)) {
			middle = false;
			this.showToast("请输入正确的手机号");
		} else if(!TextUtils.isEmpty(this.originalMobile) && this.originalMobile.equals(this.inputMobile)) {
			middle = false;
			this.showToast("更换的手机号码与之前的一样哦~");
			
		}
		
		return middle;
	}
	
	final void showToast(String content) {
		CommonUtil.showToast(this.context.getApplicationContext(), content);
	}
	
	/**
	 * setCallback, setVerifyCallback and setVerifyListener all write the same callback field. The
	 * last call wins.
	 */
	public final void setCallback(VerifyCallback callback) {
		this.callback = callback;
	}

	public final void setVerifyCallback(VerifyCallback callback) {
		this.callback = callback;
	}

	public final void setVerifyListener(VerifyCallback callback) {
		this.callback = callback;
	}
	
	public final void setMessage(String message) {
		this.messageText.setText(message);
	}

	/**
	 * setPromptText and setTipText both delegate to setMessage.
	 */
	public final void setPromptText(String message) {
		setMessage(message);
	}

	public final void setTipText(String message) {
		setMessage(message);
	}
	
	
	public final void setOriginalMobile(String originalMobile) {
		this.originalMobile = originalMobile;
	}

	/**
	 * Alias of setOriginalMobile.
	 */
	public final void setMobile(String originalMobile) {
		setOriginalMobile(originalMobile);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		
		// Each task still held is cancelled with cancel(true), and its reference is cleared, so a
		// later dismiss skips it.
		if(this.sendCodeTask != null) {
			this.sendCodeTask.cancel(true);
		}
		this.sendCodeTask = null;
		
		if(this.verifyCodeTask != null) {
			this.verifyCodeTask.cancel(true);
		}
		this.verifyCodeTask = null;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_submit:
				// The code is read first but checked only after checkMobile passes, so a bad
				// mobile number is reported first. The trimmed code must be exactly 5 characters.
				String code = this.codeInput.getText().toString().trim();
				if(!this.checkMobile())
					return;
				
				if (TextUtils.isEmpty(code)) {
					this.showToast("请输入验证码");
					return;
				} else if (code.length() != 5) {
					this.showToast("请输入5位验证码");
					return;
				}
				
				// A new task is created for each submit. The field keeps the latest one so dismiss
				// can cancel it.
				this.verifyCodeTask = new VerifySubmitTask(this, code);
				this.verifyCodeTask.execute();
				break;
		}
	}
	
	
}
