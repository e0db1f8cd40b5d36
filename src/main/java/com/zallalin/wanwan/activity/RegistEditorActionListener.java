/*
 * Editor-action listener that treats the IME Done action as a submit. It hides the keyboard via
 * phoneEdit, calls RegistActivity.submit and reports the event as handled.
 */
package com.zallalin.wanwan.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zallalin.wanwan.util.CommonUtil;

final class RegistEditorActionListener implements TextView.OnEditorActionListener {
    final RegistActivity activity;

    RegistEditorActionListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            CommonUtil.hideKeyboard(activity.activity, activity.phoneEdit);
            activity.submit();
            handled = true;
        }
        // Any other action returns false, so the editor's default handling for it still runs.
        return handled;
    }
}
