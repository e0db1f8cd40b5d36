/*
 * Fetches share data for the comment page's article in the background, downloads its image, and
 * stores the link, title, image URL, content and bitmap on the activity. With showShare true it
 * first shows a loading dialog and then opens the share dialog on the activity's shareChannel when
 * the data arrives; with false it only caches the data for later use.
 */
package com.zallalin.wanwan.activity.webview;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zallalin.wanwan.api.ShareApi;
import com.zallalin.wanwan.bean.castle.ShareInfo;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.ShareUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

class CommentShareTask extends AsyncTask
{
  private Dialog dialog;
  private boolean showDialog;
  final CommentWebviewActivity activity;

  public CommentShareTask(final CommentWebviewActivity activity, boolean showShare) {
    this.activity = activity;
    this.showDialog = showShare;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    if (showDialog) {
      if (dialog != null && dialog.isShowing())
        dialog.dismiss();
      dialog = PopUtil.showLoadingDialog(activity, "请稍等...");
    }
  }

  @Override
  protected Object doInBackground(Object... params) {
    // Runs off the main thread; the bitmap is loaded only when the image URL is non-empty, and
    // otherwise it stays unset.
    ShareInfo shareInfo = ShareApi.fetchShareInfo(activity.articleId2, activity.articleType2, "");
    if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getImage())) {
      Bitmap bitmap = ImageLoaderManager.getInstance().getListLoader(activity).loadBitmap(shareInfo.getImage());
      shareInfo.setBitmap(bitmap);
    }
    return shareInfo;
  }

  @Override
  protected void onPostExecute(Object result) {
    ShareInfo shareInfo = (ShareInfo) result;
    super.onPostExecute(shareInfo);
    // A cancelled task leaves the activity's share fields unchanged and does not dismiss the
    // dialog.
    if (!isCancelled()) {
      if (dialog != null && dialog.isShowing())
        dialog.dismiss();
      if (shareInfo != null) {
        activity.shareUrl = shareInfo.getLink();
        activity.shareTitle = shareInfo.getTitle();
        activity.shareImageUrl = shareInfo.getImage();
        activity.shareContent = shareInfo.getContent();
        activity.shareBitmap = shareInfo.getBitmap();
        // Skipped while the activity is finishing, so no share dialog opens over a closing screen.
        if (showDialog && !activity.isFinishing()) {
          new ShareUtil(activity.articleId2, activity.shareChannel, activity, activity.shareTitle, activity.shareContent,
              activity.shareUrl, activity.shareImageUrl, activity.shareBitmap).showShareDialog();
        }
      }
    }
  }
}
