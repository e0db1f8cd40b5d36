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

  ShareLoadTask(WanWanLiveInfoActivity paramWanWanLiveInfoActivity)
  {
    activity = paramWanWanLiveInfoActivity;
  }

  @Override
  protected final ShareInfo doInBackground(Object[] paramArrayOfObject)
  {
    ShareInfo localShareInfo = ShareApi.fetchShareInfo(activity.videoId, "12", "");

    if ((localShareInfo != null) && (!TextUtils.isEmpty(localShareInfo.getImage())))
      localShareInfo.setBitmap(ImageLoaderManager.getInstance().getListLoader(activity).loadBitmap(localShareInfo.getImage()));

    return localShareInfo;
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
  protected final void onPostExecute(ShareInfo paramShareInfo)
  {
    super.onPostExecute(paramShareInfo);

    if (isCancelled())
      return;

    if ((dialog != null) && (dialog.isShowing()))
      dialog.dismiss();

    if (paramShareInfo == null)
      return;

    new ShareUtil(activity, paramShareInfo.getTitle(), paramShareInfo.getContent(), paramShareInfo.getLink(), paramShareInfo.getImage(), paramShareInfo.getBitmap()).showShareDialog();
  }
}
