/*
 * Starts the video player for a feed item, passing its preview image and video URL.
 */
package com.zallalin.wanwan.view;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.DynVideoPlayActivity;
import com.zallalin.wanwan.bean.Dyn;

final class VideoClickListener implements View.OnClickListener {

	private final Dyn dyn;

	final WanQuanItemLayout layout;

	VideoClickListener(final WanQuanItemLayout layout, final Dyn dyn) {
		this.layout = layout;
		this.dyn = dyn;
	}

	@Override
	public final void onClick(final View v) {
		// An item with a null or empty video URL ignores the tap.
		if (dyn.getVideoUrl() != null && !"".equals(dyn.getVideoUrl())) {
			final Intent intent = new Intent(layout.context, DynVideoPlayActivity.class);
			intent.putExtra("imgPath", dyn.getVideoImg());
			intent.putExtra("path", dyn.getVideoUrl());
			// Required when layout.context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			layout.context.startActivity(intent);
		}
	}

}
