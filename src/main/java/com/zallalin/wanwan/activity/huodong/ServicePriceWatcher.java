/*
 * Edits the service price field from onTextChanged. A leading dot clears the field, and a third
 * decimal or a value above 1000 removes the last character.
 */
package com.zallalin.wanwan.activity.huodong;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** Keeps the service price free of a leading dot, at two decimals at most and not above 1000. */
final class ServicePriceWatcher implements TextWatcher {
    final HuoDongAddActivity activity;

    ServicePriceWatcher(HuoDongAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        String content = sequence.toString();
        if (content.startsWith(".")) {
            activity.servicePriceEdit.setText("");
            return;
        }
        // The dot's index marks where the decimals start. For "12.345", the length 6 minus index 2
        // gives 4, which is over 3, so there are too many decimals. For "12.34" the result is 3,
        // and the text is kept.
        boolean tooManyDecimals = content.contains(".") && content.length() - content.indexOf(".") > 3;
        if (tooManyDecimals || (!TextUtils.isEmpty(content) && Double.parseDouble(content) > 1000)) {
            // Only the last character is dropped, so "10001" becomes "1000". setText runs this
            // watcher again on the shorter text, and the cursor is moved to the end.
            String newContent = content.substring(0, content.length() - 1);
            activity.servicePriceEdit.setText(newContent);
            activity.servicePriceEdit.setSelection(newContent.length());
        }
    }
}
