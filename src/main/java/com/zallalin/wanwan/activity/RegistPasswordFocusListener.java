/*
 * Callback that passes RegistActivity.updateFocusState true when the reporting view, the phone
 * layout or the code layout holds focus.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.BooleanCallback;

final class RegistPasswordFocusListener implements BooleanCallback {
    final RegistActivity activity;

    RegistPasswordFocusListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean focused) {
        activity.updateFocusState(focused || activity.phoneLayout.hasFocus()
                || activity.codeLayout.hasFocus());
    }
}
