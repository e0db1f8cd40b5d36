/*
 * Fetches share data for the current content in the background, downloads its image, and caches
 * the link, title, image URL, content and bitmap on the activity. onCreate runs it silently to
 * prefetch; the share button runs it with showShare true, which adds a loading dialog and opens
 * the share dialog on channel "103" when done.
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

class ShareInfoTask extends AsyncTask {

  private Dialog dialog;
  private boolean showDialog;
  final ShareWebviewActivity activity;

  public ShareInfoTask(final ShareWebviewActivity activity, boolean showShare) {
    this.activity = activity;
    this.showDialog = showShare;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    if (showDialog) {
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
      dialog = PopUtil.showLoadingDialog(activity, "请稍等...");
    }
  }

  @Override
  protected Object doInBackground(Object... params) {
    // The type is sent as text, except that content types 0 and 1 are both sent as "5"; type 12,
    // for example, is sent as "12".
    String chatType = activity.contentType+"";
    if (activity.contentType == 0 || activity.contentType == 1) {
      chatType = "5";
    }
    ShareInfo shareInfo = ShareApi.fetchShareInfo(activity.contentId, chatType, "");
    // The bitmap is fetched only for a non-empty image URL.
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
    if (!isCancelled()) {
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
      // The fields are cached even when no dialog is shown, so a later share click can open the
      // dialog without fetching.
      if (shareInfo != null) {
        activity.shareUrl = shareInfo.getLink();
        activity.shareTitle = shareInfo.getTitle();
        activity.shareImageUrl = shareInfo.getImage();
        activity.shareContent = shareInfo.getContent();
        activity.shareBitmap = shareInfo.getBitmap();
        if (showDialog && !activity.isFinishing()) {
          new ShareUtil(activity.contentId, "103", activity,
              activity.shareTitle, activity.shareContent, activity.shareUrl, activity.shareImageUrl, activity.shareBitmap)
          .showShareDialog();
        }
      }
    }
  }
}
