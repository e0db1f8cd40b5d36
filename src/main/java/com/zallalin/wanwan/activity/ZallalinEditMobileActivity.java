/*
 * Changes the bound mobile number in two steps tracked by `step`. In step 0 the current number is
 * shown masked and read-only, and the action button checks the entered code and starts
 * SendCodeRunnable. enterNewMobileStep sets step 1; refreshView then clears the code, stops the
 * countdown and opens an empty editable field for the new number. In step 1, checkMobile validates
 * that number before VerifyMobileRunnable runs. changeButton opens a bottom dialog whose option is
 * handled by ChangeMobileListener.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.EditTextWithClear;
import com.zallalin.wanwan.view.VerifyTextButton;

public class ZallalinEditMobileActivity extends ZallalinFragmentActivity implements View.OnClickListener {
	private EditText codeInput;
	EditTextWithClear mobileInput;
	VerifyTextButton verifyButton;
	String mobileNo;
	/**
	 * 0 means the current number is being verified; any other value is treated as the new-number
	 * step.
	 */
	int step = 0;
	private TextView titleText;
	private TextView changeButton;
	private TextView actionButton;
	Handler handler = new MobileHandler(this);

	final void enterNewMobileStep() {
		step = 1;
	}

	/**
	 * Shows the reason as a toast and returns false on failure. The same-number rule applies only
	 * outside step 0: in step 1 with mobileNo "12345678901", entering that number again is
	 * rejected.
	 */
	boolean checkMobile(String phone) {
		boolean r = false;
		if (TextUtils.isEmpty(phone)) {
			CommonUtil.showToast(this, "请输入手机号");
		} else if (!CommonUtil.isValidPhone(phone)) {
			CommonUtil.showToast(this, "请输入正确的手机号");
		} else if (step != 0 && phone.equals(mobileNo)) {
			CommonUtil.showToast(this, "跟原手机号一样，请输入新手机号");
		} else {
			r = true;
		}
		return r;
	}

	/**
	 * Not called by enterNewMobileStep, so the views change only when this runs after the step
	 * changes.
	 */
	public final void refreshView() {
		if (step == 0) {
			titleText.setText("修改手机号");
			actionButton.setText("验证");
			changeButton.setVisibility(View.VISIBLE);
			mobileInput.setClearEnabled(false);
			String masked;
			// Uses the same masking as the account screen: "12345678901" is shown as
			// "123****8901", and a missing or short number is shown as an empty field.
			if (TextUtils.isEmpty(mobileNo) || mobileNo.length() < 11) {
				masked = "";
			} else {
				masked = mobileNo.substring(0, 3) + "****" + mobileNo.substring(7, 11);
			}
			mobileInput.setText(masked);
			mobileInput.setEnabled(false);
			mobileInput.setHint("请输入手机号");
		} else {
			titleText.setText("新的手机号");
			actionButton.setText("确定修改");
			codeInput.setText("");
			changeButton.setVisibility(View.GONE);
			verifyButton.cancelCountdown();
			mobileInput.setClearEnabled(true);
			mobileInput.setHint("请输入新的手机号");
			mobileInput.setText("");
			mobileInput.setEnabled(true);
			mobileInput.requestFocus();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.actionButton:
			String code = codeInput.getText().toString();
			// Both steps require a verification code before any request is made.
			if (TextUtils.isEmpty(code)) {
				CommonUtil.showToast(this, "请输入验证码");
			} else if (step == 0) {
				if (UserUtil.currentUser != null) {
					String phone = codeInput.getText().toString();
					new Thread(new SendCodeRunnable(this, phone)).start();
				}
			} else {
				String phone = mobileInput.getText().toString();
				if (checkMobile(phone)) {
					if (UserUtil.currentUser != null) {
						new Thread(new VerifyMobileRunnable(this, code, phone)).start();
					}
				}
			}
			break;
		case R.id.changeButton:
			// The dialog layout is set on the window after show(), so it replaces the empty
			// AlertDialog content.
			AlertDialog dialog = new AlertDialog.Builder(this)
					.create();
			dialog.setCancelable(true);
			dialog.show();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.BOTTOM);
			window.setContentView(R.layout.dialog_no_mobile);
			window.findViewById(R.id.cancelButton)
					.setOnClickListener(new DismissMobileDialogListener(this, dialog));
			window.findViewById(R.id.nomobileButton)
					.setOnClickListener(new ChangeMobileListener(this, dialog));

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit_mobile);
		// May be null when the extra is absent; refreshView then shows an empty field.
		mobileNo = getIntent().getStringExtra("mobileNo");
		findViewById(R.id.backButton).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titleText);
		changeButton = (TextView) findViewById(R.id.changeButton);
		changeButton.setOnClickListener(this);
		codeInput = (EditText) findViewById(R.id.codeInput);
		mobileInput = (EditTextWithClear) findViewById(R.id.mobileInput);
		verifyButton = (VerifyTextButton) findViewById(R.id.verifyButton);
		verifyButton.setVerifyAction(new VerifyCountdownCallback(this));
		actionButton = (TextView) findViewById(R.id.actionButton);
		actionButton.setOnClickListener(this);
		refreshView();
	}
}
