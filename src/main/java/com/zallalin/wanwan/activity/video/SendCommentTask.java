/*
 * Posts a comment in the background while a loading dialog is shown. A null result and a failure
 * code each end in a toast. On code 1000 it clears and hides the input, scrolls to the comments
 * and reloads the details from page 1. It then tells the bottom menu that a comment was posted.
 */
package com.zallalin.wanwan.activity.video;

import android.app.Dialog;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.util.PopUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class SendCommentTask extends AsyncTask<String, Void, BaseHttpResult>
{
  private Dialog dialog;
  final WanWanLiveInfoActivity activity;

  SendCommentTask(WanWanLiveInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();

    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.dismiss();

    this.dialog = PopUtil.showLoadingDialog(this.activity, "");
  }

  @Override
  protected final void onPostExecute(BaseHttpResult result)
  {
    super.onPostExecute(result);

    if (isCancelled())
      return;

    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.dismiss();

    // Null means no response was parsed, as opposed to a server answer with a code.
    if (result == null)
    {
      this.activity.showToast("");
      return;
    }

    if (result.getCode() == 1000)
    {
      this.activity.showToast("");
      this.activity.commentInput.setText("");
      this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
      this.activity.detailList.post(new ScrollToCommentRunnable(this));
      // Reload the comment list from the first page
      this.activity.pageNo = 1;
      // The new task replaces activity.loadTask, so later code refers to this reload rather than
      // any earlier task.
      this.activity.loadTask = new CommentsLoadTask(this.activity);
      this.activity.loadTask.execute(new Void[0]);

      if (this.activity.bottomMenu != null)
        this.activity.bottomMenu.onCommentPosted();
      return;
    }

    // Any code other than 1000 shows the server's own message.
    this.activity.showToast(result.getMsg());
  }

  @Override
  protected final BaseHttpResult doInBackground(String[] params)
  {
    // The four parameters are passed through in the order the caller supplied to execute.
    return ShopApi.postComment(params[0], params[1], params[2], params[3]);
  }
}
