/*
 * Key listener for the web screen's comment input: Enter sends the comment through
 * BaseWebviewActivity.sendComment.
 */
package com.zallalin.wanwan.activity.webview;

import android.view.KeyEvent;
import android.view.View;

/** The enter key of the comment input sends the comment. */
final class InputKeyListener implements View.OnKeyListener {
    final BaseWebviewActivity activity;

    InputKeyListener(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Sends only on key-up, so one press sends once; the key-down is still consumed by
            // returning true, so the input never handles Enter itself.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                BaseWebviewActivity.sendComment(activity);
            }
            return true;
        }
        return false;
    }
}
