/*
 * No-argument callback that hides the share button on the activity's bottom menu when triggered.
 */
package com.zallalin.wanwan.activity.webview;

class TaskVoidCallback implements VoidCallback
{
  final BaseWebviewActivity activity;

  TaskVoidCallback(final BaseWebviewActivity webviewActivity) {
    this.activity = webviewActivity;
  }

  @Override
  public void onAction() {
    activity.bottomMenu.hideShareButton();
  }
}
