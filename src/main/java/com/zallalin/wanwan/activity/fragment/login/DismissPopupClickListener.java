package com.zallalin.wanwan.activity.fragment.login;

import android.view.View;

/**
 * A listener to dismiss a popup.
 *
 */
final class DismissPopupClickListener implements View.OnClickListener {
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
    DismissPopupClickListener(LoginPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The null and isShowing checks make a click do nothing when no dialog exists or it is
        // already hidden.
        if (fragment.notRegisteredDialog != null
                && fragment.notRegisteredDialog.isShowing()) {
            fragment.notRegisteredDialog.dismiss();
        }
    }
}
