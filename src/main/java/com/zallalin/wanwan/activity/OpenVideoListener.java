/*
 * Click handler on AddDynActivity that opens DynVideoPlayActivity with the path built from
 * photoDir, a separator and 8video.mp4, giving for example photoDir/8video.mp4 on Android.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.common.Constant;

import java.io.File;

final class OpenVideoListener implements View.OnClickListener {
	final AddDynActivity activity;

	OpenVideoListener(final AddDynActivity addDynActivity) {
		this.activity = addDynActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, DynVideoPlayActivity.class);
		intent.putExtra("path", new StringBuilder(String.valueOf(Constant.photoDir)).append(File.separator).append("8video.mp4").toString());
		this.activity.startActivity(intent);
	}
}
