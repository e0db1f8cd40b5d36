/*
 * Click listener for VerifyTextButton that forwards to callback.onSendCode. It ignores clicks
 * while a countdown is running or when no callback is set.
 */
package com.zallalin.wanwan.view;

import android.view.View;

final class VerifyClickListener implements View.OnClickListener {
    final VerifyTextButton button;

    VerifyClickListener(VerifyTextButton button) {
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        if ((button.callback != null) && (!button.counting)) {
            button.callback.onSendCode();
        }
    }
}
