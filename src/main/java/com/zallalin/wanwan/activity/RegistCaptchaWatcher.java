/*
 * Text watcher that sets RegistActivity.registering to whether its field is non-empty. It then
 * enables submit only when agreed, verifying and registering are all true.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.activity.interfaces.CustomTextWatcher;

final class RegistCaptchaWatcher extends CustomTextWatcher {
    final RegistActivity activity;

    RegistCaptchaWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        activity.registering = !TextUtils.isEmpty(s.toString());
        // The other two flags are set by RegistPhoneWatcher and RegistPasswordWatcher, each of
        // which recomputes the same three-way AND.
        activity.setSubmitEnabled(activity.agreed && activity.verifying && activity.registering);
    }
}
