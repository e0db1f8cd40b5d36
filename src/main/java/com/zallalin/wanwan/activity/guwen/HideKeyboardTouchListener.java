/*
 * Touch listener that hides the soft keyboard through nameEdit's window token and returns false,
 * so the touched view still receives the event.
 */
package com.zallalin.wanwan.activity.guwen;

import android.view.MotionEvent;
import android.view.View;

final class HideKeyboardTouchListener implements View.OnTouchListener {
    final DaRenCheckActivity activity;

    HideKeyboardTouchListener(DaRenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
        return false;
    }
}
