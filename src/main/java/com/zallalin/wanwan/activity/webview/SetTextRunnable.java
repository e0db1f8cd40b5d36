/*
 * Runnable that sets a fixed text on a TextView when it runs; ShareWebviewActivity posts it with a
 * delay to set the title.
 */
package com.zallalin.wanwan.activity.webview;

import android.widget.TextView;

class SetTextRunnable implements Runnable {
  private final TextView textView;
  private final String text;
  final ShareWebviewActivity activity;

  public SetTextRunnable(final ShareWebviewActivity activity, final TextView textView, final String text) {
    this.activity = activity;
    this.textView = textView;
    this.text = text;
  }

  @Override
  public void run() {
    textView.setText(text);
  }
}
