/*
 * Confirms a phone number and then submits either a registration or a password reset, chosen by
 * the extra_from_type intent extra, where 0 registers and 1 resets. onClick checks the mobile
 * number, the verification code and the password, then starts RegisterTask or ResetPasswordTask
 * with those values. Sending the verification code goes through the VerifyTextButton and
 * RegVerifyListener. onDestroy cancels any pending task and the keyboard timer.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.VerifyTextButton;

import java.util.Timer;

/**
 * 获取验证码界面
 */
public class ZallalinRegActivity extends ZallalinFragmentActivity implements View.OnClickListener {
  // 1-重置密码，0-注册
  int fromType;
  EditText mobileEdit;
  EditText codeEdit;
  private EditText passwordEdit;
  private TextView submitButton;
  private TextView agreementText;
  private TextView tipText;
  LinearLayout progressLayout;
  VerifyTextButton verifyButton;
  private LinearLayout pwdLayout;
  // 手机号
  String mobile;
  String clientId;
  private String deviceId;
  String model;
  private TitleLayout titleLayout;
  private TitleClickListener titleListener = new TitleListener(this);
  private com.zallalin.wanwan.view.VerifyAction verifyListener = new RegVerifyListener(this);
  SendCodeTask sendCodeTask;
  private RegisterTask registerTask;
  private ResetPasswordTask resetTask;
  private Timer keyboardTimer;
  boolean sending;
  AlertDialog dialog;

  /**
   * submitListener is this activity, so it runs the same onClick as the submit button.
   */
  View.OnClickListener submitListener = this;
  View.OnClickListener dialogClickListener = new DialogClickListener(this);

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_submit:
        String code = this.codeEdit.getText().toString().trim();
        String pwd = this.passwordEdit.getText().toString().trim();
        // checkMobile also stores the trimmed number in mobile, and the tasks below receive that
        // value.
        if (!checkMobile()) {
          return;
        }
        if (TextUtils.isEmpty(code)) {
          showToast("");
        } else if (code.length() != 5) {
          showToast("");
        } else if (TextUtils.isEmpty(pwd)) {
          showToast(fromType == 1 ? "" : "");
        } else if (pwd.length() < 6) {
          showToast(fromType == 1 ? "新密码不少于6位" : "密码不少于6位");
        } else if (fromType == 0) {
          registerTask = new RegisterTask(this);
          // Registration also sends deviceId; the reset below sends only mobile, password and
          // code.
          registerTask.execute(new String[] { mobile, pwd, code, deviceId });
        } else if (fromType == 1) {
          resetTask = new ResetPasswordTask(this);
          resetTask.execute(new String[] { mobile, pwd, code });
        }
        break;
      case R.id.text_agreement:
        // Opens the user agreement page at WEB_BASE_URL plus agreement.html in CommViewActivity.
        Intent statement = new Intent();
        statement.setClass(ZallalinRegActivity.this, CommViewActivity.class);
        statement.putExtra("extra_title", "晚晚用户协议");
        statement.putExtra("extra_url", Constant.WEB_BASE_URL + "agreement.html");
        startActivity(statement);
        break;
    }
  }

  /**
   * Returns false after a toast for an empty or malformed number; in every case mobile is
   * overwritten with the field's trimmed text.
   */
  final boolean checkMobile() {
    mobile = mobileEdit.getText().toString().trim();
    if (TextUtils.isEmpty(mobile)) {
      showToast("请输入手机号");
      return false;
    }

    if (!CommonUtil.isMobileNumber(mobile)) {
      showToast("请输入正确的手机号");
      return false;
    }
    return true;
  }

  public final void showToast(String msg) {
    CommonUtil.showToast(getApplicationContext(), msg);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_reg_confirm);
    Intent intent = getIntent();
    // When the extra is absent it defaults to 0, the registration mode.
    fromType = intent.getIntExtra("extra_from_type", 0);
    mobile = intent.getStringExtra("extra_mobile");

    deviceId = CommonUtil.getDeviceId(getApplicationContext());
    model = Build.MODEL;
    clientId = CommonUtil.getClientId(this);

    titleLayout = (TitleLayout) super.findViewById(R.id.title_layout);
    // 校验手机号层
    mobileEdit = (EditText) super.findViewById(R.id.edit_mobile);
    verifyButton = (VerifyTextButton) super.findViewById(R.id.text_send_verify);
    progressLayout = (LinearLayout) super.findViewById(R.id.layout_verify_progress);
    pwdLayout = (LinearLayout) super.findViewById(R.id.layout_input_pwd);
    codeEdit = (EditText) super.findViewById(R.id.edit_raw_pwd);
    tipText = (TextView) super.findViewById(R.id.text_0);
    passwordEdit = (EditText) super.findViewById(R.id.edit_pwd);
    agreementText = (TextView) super.findViewById(R.id.text_agreement);
    submitButton = (TextView) super.findViewById(R.id.button_submit);

    titleLayout.setTitleClickListener(titleListener);
    verifyButton.setVerifyAction(verifyListener);
    submitButton.setOnClickListener(this);
    agreementText.setOnClickListener(ZallalinRegActivity.this);

    progressLayout.setVisibility(View.GONE);
    // Registration shows the password row; reset mode hides it.
    if (fromType == 0) {
      titleLayout.setTitle("");
      tipText.setText("");
      submitButton.setText("");
      pwdLayout.setVisibility(View.VISIBLE);
    } else if (fromType == 1) {
      titleLayout.setTitle("");
      tipText.setText("");
      submitButton.setText("");
      pwdLayout.setVisibility(View.GONE);
    }

    // A number passed in through extra_mobile is filled in ahead of time.
    if (!TextUtils.isEmpty(mobile)) {
      mobileEdit.setText(mobile);
    }

    mobileEdit.setFocusable(true);
    mobileEdit.setFocusableInTouchMode(true);
    mobileEdit.requestFocus();
    // ShowKeyboardTask runs once after 299 ms on the Timer's own thread, after the mobile field
    // has taken focus.
    keyboardTimer = new Timer();
    keyboardTimer.schedule(new ShowKeyboardTask(this), 299);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A RESULT_OK from a screen started for result is passed back to this screen's caller, and
    // this screen closes too.
    if (resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Each task still referenced is cancelled with interruption and its reference dropped, and the
    // keyboard timer is stopped the same way.
    if (sendCodeTask != null) {
      sendCodeTask.cancel(true);
      sendCodeTask = null;
    }
    if (registerTask != null) {
      registerTask.cancel(true);
      registerTask = null;
    }
    if (resetTask != null) {
      resetTask.cancel(true);
      resetTask = null;
    }
    if (keyboardTimer != null) {
      keyboardTimer.cancel();
      keyboardTimer = null;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

}
