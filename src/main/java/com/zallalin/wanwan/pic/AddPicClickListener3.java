/*
 * Starts MoreUserPicNew2Activity for a result and forwards this screen's type extra, so the next
 * screen runs in the same mode.
 */
package com.zallalin.wanwan.pic;

import android.content.Intent;
import android.view.View;

/**
 * "More pictures": opens the album list (request 12).
 */
final class AddPicClickListener3 implements View.OnClickListener {
	final MoreUserPicNewActivity activity;

	AddPicClickListener3(MoreUserPicNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MoreUserPicNew2Activity.class);
		intent.putExtra("type", activity.type);
		activity.startActivityForResult(intent, 12);
	}
}
