/*
 * Receives an article id and type, stores them on the activity, then opens the comment input
 * window.
 */
package com.zallalin.wanwan.activity.webview;

class SearchInputCallback implements StringPairCallback
{
  final BaseWebviewActivity activity;

  SearchInputCallback(final BaseWebviewActivity webviewActivity) {
    this.activity = webviewActivity;
  }

  @Override
  public void onInput(String articleId, String articleType) {
    activity.articleId = articleId;
    activity.articleType= articleType;
    // Posting to the view runs the opening steps on the UI thread, from the view's message queue.
    activity.commentWindow.post(new SearchOpenRunnable(this));
  }
}
