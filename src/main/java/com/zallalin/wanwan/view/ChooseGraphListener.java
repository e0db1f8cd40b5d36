/*
 * Dismisses the owning photo popup and starts UserGraphChooseActivity for a result under request
 * code 10. The graph type given at construction is carried as the "extra_image_type" extra.
 */
package com.zallalin.wanwan.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.image.UserGraphChooseActivity;

final class ChooseGraphListener implements View.OnClickListener {
	final PhotoActionPopup owner;
	private final Activity activity;
	private final String graphType;

	ChooseGraphListener(PhotoActionPopup photoActionPopup, Activity activity,String graphType) {
		this.owner = photoActionPopup;
		this.activity = activity;
		this.graphType = graphType;
	}

	@Override
	public final void onClick(View v) {
		// Dismissal comes first, so the popup isn't left over the chooser activity.
		this.owner.dismiss();
		Intent intent = new Intent(activity,UserGraphChooseActivity.class);
		intent.putExtra("extra_image_type", graphType);
		activity.startActivityForResult(intent, 10);
	}
}
