/*
 * Prepares and opens the share dialog for the current video behind a loading dialog. The
 * background step fetches the share info and, when it has an image URL, loads that bitmap
 * synchronously. The result then feeds ShareUtil. A cancelled task or a null result closes the
 * dialog without sharing.
 */
package com.zallalin.wanwan.activity.video;

import android.app.Dialog;
import android.text.TextUtils;

import com.zallalin.wanwan.api.ShareApi;
import com.zallalin.wanwan.bean.castle.ShareInfo;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.ShareUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class ShareLoadTask extends AsyncTask<Object, Object, ShareInfo>
{
  private Dialog dialog;
  final WanWanLiveInfoActivity activity;

  ShareLoadTask(WanWanLiveInfoActivity liveInfoActivity)
  {
    activity = liveInfoActivity;
  }

  @Override
  protected final ShareInfo doInBackground(Object[] params)
  {
    ShareInfo shareInfo = ShareApi.fetchShareInfo(activity.videoId, "12", "");

    // The bitmap is loaded here, off the UI thread, so ShareUtil receives it ready along with the
    // URL.
    if ((shareInfo != null) && (!TextUtils.isEmpty(shareInfo.getImage())))
      shareInfo.setBitmap(ImageLoaderManager.getInstance().getListLoader(activity).loadBitmap(shareInfo.getImage()));

    return shareInfo;
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();

    if ((dialog != null) && (dialog.isShowing()))
      dialog.dismiss();

    dialog = PopUtil.showLoadingDialog(activity, "");
  }

  @Override
  protected final void onPostExecute(ShareInfo shareInfo)
  {
    super.onPostExecute(shareInfo);

    if (isCancelled())
      return;

    if ((dialog != null) && (dialog.isShowing()))
      dialog.dismiss();

    if (shareInfo == null)
      return;

    // Title, content, link, image URL and bitmap go to ShareUtil in this order.
    new ShareUtil(activity, shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getLink(), shareInfo.getImage(), shareInfo.getBitmap()).showShareDialog();
  }
}
