/*
 * Text watcher that sets RegistActivity.agreed to whether its field is non-empty, then enables
 * submit only when all three flags are true.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.activity.interfaces.CustomTextWatcher;

final class RegistPhoneWatcher extends CustomTextWatcher {
    final RegistActivity activity;

    RegistPhoneWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // For example, typing one character sets agreed true, but submit stays disabled until
        // verifying and registering are true as well.
        activity.agreed = !TextUtils.isEmpty(s.toString());
        activity.setSubmitEnabled(activity.agreed && activity.verifying && activity.registering);
    }
}
