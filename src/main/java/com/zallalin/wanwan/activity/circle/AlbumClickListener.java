/*
 * Click handler that closes the action dialog and, when the loaded circle has an album, opens
 * QuanZiAblumActivity in photo-select mode with the circle id, owner user id and album id.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class AlbumClickListener implements View.OnClickListener {
	final QuanZiHomeActivity2 activity;

	AlbumClickListener(QuanZiHomeActivity2 activity) { this.activity = activity;
		
	}

	@Override
	public final void onClick(View v) {
		activity.actionDialog.dismiss();
		// A null, empty or "0" albumId means there is no album to show, so the click only closes
		// the dialog.
		if("0".equals(activity.wanquan.albumId)||TextUtils.isEmpty(activity.wanquan.albumId)){
			return;
		}
		Intent intent = new Intent(activity,QuanZiAblumActivity.class);
		intent.putExtra("quanzi_sel_photo", true);
		intent.putExtra("quanzi_id",activity.wanquan.getId());
		intent.putExtra("quanzi_userid", activity.wanquan.userId);
		intent.putExtra("quanzi_album_id",activity.wanquan.albumId);
		activity.startActivity(intent);
	} 
}
