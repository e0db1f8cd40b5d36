/*
 * Touch listener for the chat screen that hides the soft keyboard, the emoji panel and the
 * more-options panel, and resets the emoji toggle icon.
 */
package com.zallalin.wanwan.activity;

import android.view.MotionEvent;
import android.view.View;

import com.zallalin.wanwan.R;

final class HideInputTouchListener implements View.OnTouchListener {
    final MsgMoreActivity activity;
    HideInputTouchListener(MsgMoreActivity msgMoreActivity) {
        activity = msgMoreActivity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
        activity.faceView.setVisibility(View.GONE);
        activity.faceToggleButton.setImageResource(R.drawable.face_icon);
        activity.moreLayout.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the touched view still gets it.
        return false;
    }
}
