/*
 * Callback that passes RegistActivity.updateFocusState true when the reporting view, the code
 * layout or the password layout holds focus.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.BooleanCallback;

final class RegistPhoneFocusListener implements BooleanCallback {
    final RegistActivity activity;

    RegistPhoneFocusListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean focused) {
        activity.updateFocusState(focused || activity.codeLayout.hasFocus()
                || activity.passwordLayout.hasFocus());
    }
}
