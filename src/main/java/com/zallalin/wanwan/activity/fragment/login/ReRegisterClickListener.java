/*
 * Handles the register button of the not-registered dialog: it closes that dialog if it is
 * showing, clears both login fields and opens RegistActivity with request code 1.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.RegistActivity;

/**
 * 立即注册
 */
final class ReRegisterClickListener implements View.OnClickListener {
	final LoginPageFragment fragment;

	ReRegisterClickListener(LoginPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public final void onClick(final View v) {
        // The reference is cleared only when the dialog was showing; a hidden dialog keeps its
        // reference.
        if (fragment.notRegisteredDialog != null
                && fragment.notRegisteredDialog.isShowing()) {
            fragment.notRegisteredDialog.dismiss();
            LoginPageFragment.clearNotRegisteredDialog(fragment);
        }
        // Both fields are cleared even when no dialog was open.
        fragment.phoneEdit.setText("");
        fragment.passwordEdit.setText("");
        Intent intent = new Intent(fragment.activity, RegistActivity.class);
        fragment.activity.startActivityForResult(intent, 1);
    }
}
