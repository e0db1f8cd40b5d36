/*
 * Scrolls the detail list to the row after the comment block once a comment is posted. It is
 * posted by SendCommentTask on success.
 */
package com.zallalin.wanwan.activity.video;

final class ScrollToCommentRunnable
  implements Runnable
{
  final SendCommentTask task;

  ScrollToCommentRunnable(SendCommentTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    // Position just past the header rows and the existing comments
    int position = (this.task.activity.comments != null) && (this.task.activity.comments.size() > 0)
        ? this.task.activity.comments.size() + 1 + 1
        : 1;

    this.task.activity.detailList.setSelection(position);
  }
}
