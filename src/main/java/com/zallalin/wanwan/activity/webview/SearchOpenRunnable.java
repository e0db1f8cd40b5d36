/*
 * Shows the comment window with an empty, focused input and the soft keyboard, then sets the
 * activity's touch listener on the WebView so that touching the page hides the keyboard again.
 */
package com.zallalin.wanwan.activity.webview;

import android.view.View;

class SearchOpenRunnable implements Runnable {
  final SearchInputCallback callback;

  SearchOpenRunnable(final SearchInputCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.activity.commentWindow.setVisibility(View.VISIBLE);// 显示编辑框
    callback.activity.commentInput.setText("");
    callback.activity.commentInput.requestFocus();
    // Flag 2 is InputMethodManager.SHOW_FORCED.
    callback.activity.inputMethodManager.showSoftInput(callback.activity.commentInput, 2);// 显示软键盘
    callback.activity.webView.setOnTouchListener(callback.activity.touchListener);// 单击空白处隐藏软键盘
  }
}
