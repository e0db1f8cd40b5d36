/*
 * Loads the Wanquan for InviteHongbaoActivity's quanziId in the background and builds the
 * activity's shareInfo from its name, shareCopy, sharePic and shareUrl. It then starts
 * ShareInfoThread to load the picture as a bitmap.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.castle.ShareInfo;
import com.zallalin.wanwan.bean.interest.Wanquan;

final class ShareInfoTask extends AsyncTask {

	final InviteHongbaoActivity activity;

	ShareInfoTask(InviteHongbaoActivity inviteHongbaoActivity) {
		activity = inviteHongbaoActivity;
	}

	@Override
	protected Object doInBackground( Object... params ) {
		return WanquanApi.getWanquanById(activity.quanziId);
	}

	@Override
	protected void onPostExecute(Object result) {
		Wanquan wanquan = (Wanquan)result;
		super.onPostExecute(wanquan);
		if(wanquan!=null){
			// shareInfo is assigned before the thread starts, so it already exists when the bitmap
			// arrives.
			activity.shareInfo = new ShareInfo();
			activity.shareInfo.setTitle(wanquan.getName());
			activity.shareInfo.setContent(wanquan.shareCopy);
			activity.shareInfo.setImage(wanquan.sharePic);
			activity.shareInfo.setLink(wanquan.shareUrl);
			ShareInfoThread t1 = new ShareInfoThread(this, wanquan);
			t1.start();
		}
	}
}
