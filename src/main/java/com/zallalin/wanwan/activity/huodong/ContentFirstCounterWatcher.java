/*
 * Updates the counter beside the intro editor after each edit: an empty field shows the range hint
 * 50-200, any other text its length over 200.
 */
package com.zallalin.wanwan.activity.huodong;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ContentFirstCounterWatcher implements TextWatcher {
    final HuoDongAddContentActivity activity;

    ContentFirstCounterWatcher(HuoDongAddContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable sequence) {
        if (!TextUtils.isEmpty(activity.introEdit.getText())) {
            // Lengths above 200 are capped for display, so 250 characters still reads 200/200; the
            // text itself is not trimmed here.
            final int last = activity.introEdit.getText().length() <= 200 ? activity.introEdit.getText().length() : 200;
            activity.introCounter.setText(last + "/200");
        } else {
            activity.introCounter.setText("50-200");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int before, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int after) {

    }
}
