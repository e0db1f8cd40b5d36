/*
 * Screen for verifying ticket codes, which are typed on a custom keypad or reached through the
 * scanner screen. Its package-private fields are shared state for the helper classes.
 * VerifyKeyboardListener fills inputBuffer and passwordInput and starts VerifyCodeTask, and the
 * task opens the loading, result and resend dialogs. ResendClickListener retries with the stored
 * code, and LogoutClickListener clears the signed-in user. The title bar also leads to the
 * verification history list.
 */
package com.beldedor.wanwan.shanghu;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.beldedor.wanwan.shanghu.view.VerifyKeyListener;
import com.beldedor.wanwan.shanghu.view.VerifyKeyboradView;
import com.zxing.android.CaptureActivity;

public class ZallalinYanQuanActivity extends FragmentActivity implements
		View.OnClickListener {
	private TextView logoutButton;
	EditText passwordInput;
	VerifyKeyboradView keyboardView;

	AlertDialog loadingDialog;
	AlertDialog logoutDialog;
	AlertDialog resendDialog;
	AlertDialog resultDialog;
	/**
	 * Holds the typed digits; passwordInput only displays its contents, so both must be cleared
	 * together.
	 */
	StringBuilder inputBuffer = new StringBuilder();
	VerifyCodeTask verifyTask;
	/**
	 * Created during field initialisation so VerifyCodeTask can hand it to the resend dialog at
	 * any time.
	 */
	View.OnClickListener resendListener = new ResendClickListener(this);

	private VerifyKeyListener keyboardListener = new VerifyKeyboardListener(
			this);
	private View.OnClickListener logoutListener = new LogoutClickListener(this);

	// /////////////////////// override methods /////////////////////////////

	@Override
	public void onClick(View view) {
		int vid = view.getId();
		if (vid == R.id.titlebar_left_btn)
			onBackPressed();
		else if (vid == R.id.titlebar_right_btn) {
			Intent intent = new Intent(ZallalinYanQuanActivity.this,
					CaptureActivity.class);
			startActivity(intent);
		} else if (vid == R.id.check_clear_btn) {
			inputBuffer.delete(0, inputBuffer.length());
			passwordInput.setText("");
		} else if (vid == R.id.check_history_btn) {
			Intent intent = new Intent(ZallalinYanQuanActivity.this,
					CheckListActivity.class);
			startActivity(intent);

		} else if (vid == R.id.menu_logout_btn) {
			// Any open confirmation is closed first so repeated taps don't stack dialogs.
			dismissLogoutDialog();
			logoutDialog = PopUtil.showConfirmDialog(this, null, logoutListener,
					"确定退出当前账号吗？", "取消", "确定");

		}

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_yanquan);

		findViewById(R.id.titlebar_right_btn).setOnClickListener(this);
		findViewById(R.id.check_clear_btn).setOnClickListener(this);
		findViewById(R.id.check_history_btn).setOnClickListener(this);
		findViewById(R.id.titlebar_left_btn).setOnClickListener(this);
		logoutButton = (TextView) findViewById(R.id.menu_logout_btn);
		
		passwordInput = (EditText) findViewById(R.id.check_password_editText);
		keyboardView = (VerifyKeyboradView) findViewById(R.id.yanquan_keyboard_layout);
		keyboardView.setKeyListener(keyboardListener);
		keyboardView.setDisabled(false);
		
		// The logout button is wired only for a user whose isorg value is "3"; for other users it
		// gets no listener here.
		User user = UserUtil.currentUser;
		if(user != null && "3".equals(user.getIsorg())){
			logoutButton.setVisibility(View.VISIBLE);
			logoutButton.setOnClickListener(this);
		}

	}// onCreate

	// ////////////////////////// my methods /////////////////////

	final void dismissLogoutDialog() {
		// The field is nulled only after a showing dialog is dismissed; a hidden dialog keeps its
		// reference.
		if (logoutDialog != null && logoutDialog.isShowing()) {
			logoutDialog.dismiss();
			logoutDialog = null;
		}
	}

}
