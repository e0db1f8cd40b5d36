/*
 * Reports a tap on a content item only when the item itself stayed put between press and release.
 * It compares the view's screen position at ACTION_DOWN and ACTION_UP, not the finger position, so
 * a press during which the item moved, as in a scroll, is ignored.
 */
package com.zallalin.wanwan.view.home;

import android.view.MotionEvent;
import android.view.View;

import com.zallalin.wanwan.util.CommonUtil;

final class ItemTouchListener implements View.OnTouchListener {
    final InterestCircleContentView contentView;
    private int[] downLocation;
    private int[] upLocation;

    ItemTouchListener(InterestCircleContentView view) {
        contentView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // In detail mode the event is not consumed, so other handlers see it.
            if (contentView.detailMode) {
                return false;
            }

            downLocation = new int[2];
            view.getLocationOnScreen(downLocation);
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (contentView.detailMode) {
                return false;
            }

            upLocation = new int[2];

            view.getLocationOnScreen(upLocation);

            int downX = downLocation[0];
            int downY = downLocation[1];
            int upX = upLocation[0];
            int upY = upLocation[1];

            // Example: a press at y 300 and a release at y 305 counts as a tap; a release at y 320
            // means the item moved, and nothing is reported.
            if (Math.abs(downX - upX) < 10 && Math.abs(downY - upY) < 10) {
                // Taps from a logged-out user are consumed without notifying the listener.
                if (!CommonUtil.checkLoginOrPrompt(contentView.context)) {
                    return true;
                }

                OnContentLoadListener itemListener = contentView.itemListener;
                if ((itemListener != null) && (contentView.currentContent != null)) {
                    OnContentLoadListener listener = contentView.itemListener;
                    int[] downLocation = this.downLocation;
                    // The item's on-screen Y at press time is passed along with the content.
                    listener.onContentLoaded(this.downLocation[1], contentView.currentContent);
                }
            }
        }
        return true;
    }
}
