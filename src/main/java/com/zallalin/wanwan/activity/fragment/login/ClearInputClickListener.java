package com.zallalin.wanwan.activity.fragment.login;

import android.view.View;

/**
 * A listener to dismiss the dialog and clear the phone input.
 *
 */

final class ClearInputClickListener implements View.OnClickListener {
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
    ClearInputClickListener(LoginPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.frozenAccountDialog != null
                && fragment.frozenAccountDialog.isShowing()) {
            fragment.frozenAccountDialog.dismiss();
            // onClearInputDismissed runs only when a showing dialog was actually dismissed.
            fragment.onClearInputDismissed();
        }
        // The phone input is cleared on every click, even when no dialog is showing.
        fragment.phoneEdit.setText("");
    }
}
