package com.zallalin.wanwan.activity.fragment.login;

import com.zallalin.wanwan.view.BooleanCallback;

/**
 * A listener that passes a callback result, combined with the focus of the
 * code input, to the fragment.
 *
 */
final class FocusStateListener implements BooleanCallback {
    /**
     * The fragment.
     */
    final LoginByPhonePageFragment fragment;

    /**
     * Creates a listener.
     * 
     * @param fragment
     *            the fragment
     */
    FocusStateListener(LoginByPhonePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final boolean result) {
        // The state counts as focused if the callback reports true or the code input still holds
        // focus, so either source alone keeps it.
        fragment.updateFocusState(
                result || fragment.codeInputLayout.hasFocus());
    }
}
