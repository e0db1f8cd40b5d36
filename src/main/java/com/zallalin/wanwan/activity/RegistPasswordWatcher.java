/*
 * Text watcher that sets RegistActivity.verifying to whether its field is non-empty, then
 * recomputes submit as agreed and verifying and registering.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.activity.interfaces.CustomTextWatcher;

final class RegistPasswordWatcher extends CustomTextWatcher {
    final RegistActivity activity;

    RegistPasswordWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Whitespace alone still counts as non-empty, since TextUtils.isEmpty checks only null and
        // zero length.
        activity.verifying = !TextUtils.isEmpty(s.toString());
        activity.setSubmitEnabled(activity.agreed && activity.verifying && activity.registering);
    }
}
