/*
 * Focus listener that tells RegistActivity whether any input has focus: this view, the phone
 * layout or the password layout.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class RegistFocusChangeListener implements View.OnFocusChangeListener {
    final RegistActivity activity;

    RegistFocusChangeListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        activity.updateFocusState(hasFocus || activity.phoneLayout.hasFocus()
                || activity.passwordLayout.hasFocus());
    }
}
