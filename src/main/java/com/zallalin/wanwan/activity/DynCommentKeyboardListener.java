/*
 * Watches layout changes on the comment screen. While the input panel is visible, it calls
 * hideEmojiPanel when the view's bottom edge moves down by more than a fifth of the display width.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * 键盘布局变化监听器，键盘隐藏时自动收起评论输入框
 */
final class DynCommentKeyboardListener implements View.OnLayoutChangeListener {
    final DynCommentActivity activity;

    DynCommentKeyboardListener(DynCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right,
                                     int bottom, int oldLeft, int oldTop, int oldRight,
                                     int oldBottom) {
        if (this.activity.inputPanel.getVisibility() == View.VISIBLE) {
            // For a display width of 1080 the threshold is 216 pixels; zero bottoms from a first
            // layout are ignored.
            int changeHeight = this.activity.displayWidth / 5;
            if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > changeHeight) {
                this.activity.hideEmojiPanel();
            }
        }
    }
}
