package com.zallalin.wanwan.activity.fragment.login;

import android.view.View;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * A listener to dismiss the popup and dial the phone number from the
 * resources.
 *
 */
final class ForgotPasswordClickListener implements View.OnClickListener {
    /**
     * The fragment.
     */
    final LoginPageFragment fragment;

    /**
     * Creates a listener.
     * 
     * @param fragment
     *            the fragment
     */
    ForgotPasswordClickListener(LoginPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.notRegisteredDialog != null
                && fragment.notRegisteredDialog.isShowing()) {
            fragment.notRegisteredDialog.dismiss();
        }
        // The number is read from a string resource. It is dialed on every click, whether or not a
        // dialog was showing.
        CommonUtil.dialPhone(fragment.activity,
                fragment.getResources().getString(2131361822));
    }
}
