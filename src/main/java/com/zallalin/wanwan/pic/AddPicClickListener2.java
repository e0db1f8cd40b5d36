package com.zallalin.wanwan.pic;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.AddDynActivity;
import com.zallalin.wanwan.util.PopUtil;

/**
 * Done: type "2" uploads the selected pictures to the album; type "3" hands them to the post
 * (result 11); other types return RESULT_OK.
 */
final class AddPicClickListener2 implements View.OnClickListener {
	final MoreUserPicNewActivity activity;

	AddPicClickListener2(MoreUserPicNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> paths = activity.adapter.getSelectedPaths();
		if (paths.isEmpty()) {
			return;
		}
		if ("2".equals(activity.type)) {
			activity.dialog = PopUtil.showLoadingDialog(activity);
			activity.uploadImages(paths);
		} else if ("3".equals(activity.type)) {
			Bimp.paths.addAll(paths);
			activity.setResult(11, new Intent(activity, AddDynActivity.class));
			activity.finish();
		} else {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
