package com.zallalin.wanwan.activity.webview;

class TaskVoidCallback implements VoidCallback
{
  final BaseWebviewActivity activity;

  TaskVoidCallback(final BaseWebviewActivity activity2) {
    this.activity = activity2;
  }

  @Override
  public void onAction() {
    activity.bottomMenu.hideShareButton();
  }
}
