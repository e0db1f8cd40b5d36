/*
 * Updates the counter beside the note editor after each edit: an empty field shows the range hint
 * 50-200, any other text its length over 200.
 */
package com.zallalin.wanwan.activity.huodong;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ContentSecondCounterWatcher implements TextWatcher {
    final HuoDongAddContentActivity activity;

    ContentSecondCounterWatcher(HuoDongAddContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable sequence) {
        if (!TextUtils.isEmpty(activity.noteEdit.getText())) {
            // Lengths above 200 are capped for display, so 230 characters reads 200/200 while 120
            // reads 120/200; the text itself is not trimmed here.
            final int last = activity.noteEdit.getText().length() <= 200 ? activity.noteEdit.getText().length() : 200;
            activity.noteCounter.setText(last + "/200");
        } else {
            activity.noteCounter.setText("50-200");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int before, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int after) {

    }
}
