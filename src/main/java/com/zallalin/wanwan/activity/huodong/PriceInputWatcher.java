/*
 * Keeps the per-person price field in shape while typing by rewriting perPriceEdit from
 * onTextChanged; the other two callbacks do nothing. Each setText re-enters this watcher with the
 * new text, which is checked again.
 */
package com.zallalin.wanwan.activity.huodong;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PriceInputWatcher implements TextWatcher {
    final HuoDongAddPriceActivity activity;

    PriceInputWatcher(HuoDongAddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable sequence) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int before, int after) {
    }

    /** Keeps the price free of a leading dot or zero, at two decimals at most and not above 1000. */
    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int after) {
        String content = sequence.toString();
        if (content.startsWith(".")) {
            this.activity.perPriceEdit.setText("");
        } else if (content.startsWith("0") && content.length() == 2 && !content.startsWith("0.")) {
            this.activity.perPriceEdit.setText("0");
            this.activity.perPriceEdit.setSelection(1);
        } else {
            if (content.contains(".")) {
                int index = content.indexOf(".");
                // Digits after the dot number length minus index minus one, so 12.345 (index 2,
                // length 6) gives 4 > 3 and drops its last character to 12.34.
                if ((content.length() - index) > 3) {
                    String newContent = content.substring(0, content.length() - 1);
                    this.activity.perPriceEdit.setText(newContent);
                    this.activity.perPriceEdit.setSelection(newContent.length());
                    return;
                }
            }

            // The empty check keeps parseDouble from seeing an empty string. Example: 10005 is
            // above 1000 and drops to 1000; 1000.5 is too and becomes 1000., which parses to 1000
            // and passes.
            if (!TextUtils.isEmpty(content) && Double.parseDouble(content) > 1000) {
                String newContent = content.substring(0, content.length() - 1);
                this.activity.perPriceEdit.setText(newContent);
                this.activity.perPriceEdit.setSelection(newContent.length());
            }
        }
    }
}
