/*
 * Shares content described by the web page: the constructor fills a ShareInfo from the given
 * strings, the background step downloads its image, and the result opens the share dialog on the
 * JsBridge's activity. A loading dialog stays up while the image downloads.
 */
package com.zallalin.wanwan.activity.webview;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.zallalin.wanwan.bean.castle.ShareInfo;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.ShareUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

class ShareLoadTask extends AsyncTask {

  private Dialog dialog;
  /**
   * Filled in the constructor and also returned from doInBackground, so the task result and this
   * field are the same object.
   */
  ShareInfo shareInfo;
  final JsBridge host;

  public ShareLoadTask(final JsBridge host, String title, String content, String image,
                       String link, String shareUrl) {
    this.host = host;
    shareInfo = new ShareInfo();
    shareInfo.setTitle(title);
    shareInfo.setImage(image);
    shareInfo.setLink(link);
    shareInfo.setContent(content);
    shareInfo.shareUrl = shareUrl;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    if (dialog != null && dialog.isShowing())
      dialog.dismiss();
    dialog = PopUtil.showLoadingDialog(host.activity, "请稍等...");
  }

  @Override
  protected Object doInBackground(Object... params) {
    // Runs off the main thread and sets the bitmap on the shared ShareInfo.
    Bitmap bitmap = ImageLoaderManager.getInstance().getListLoader(host.activity)
        .loadBitmap(shareInfo.getImage());
    shareInfo.setBitmap(bitmap);
    return shareInfo;
  }

  @Override
  protected void onPostExecute(Object result) {
    ShareInfo mShareInfo = (ShareInfo) result;
    super.onPostExecute(mShareInfo);
    // Nothing is shown when isCancelled() is true or the activity is finishing, so no dialog attaches to a
    // closing window.
    if ((!isCancelled()) && (!host.activity.isFinishing())) {
      if (dialog != null && dialog.isShowing())
        dialog.dismiss();
      if (mShareInfo != null) {
        // Uses the ShareUtil constructor that takes the separate share URL and no content id or
        // channel.
        new ShareUtil(host.activity, mShareInfo.getTitle(), mShareInfo.getContent(), mShareInfo.getLink(),
            mShareInfo.getImage(), mShareInfo.getBitmap(), shareInfo.shareUrl).showShareDialog();
      }
    }
  }
}
