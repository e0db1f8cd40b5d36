package com.zallalin.wanwan.pic;

import java.util.List;

import android.view.View;

import com.zallalin.wanwan.util.PopUtil;

/**
 * Done: type "2" uploads the selected pictures to the album (result 16 once uploaded); other
 * types keep them for the post and return result 15.
 */
final class AddPicClickListener implements View.OnClickListener {
	final MoreUserPicNew3Activity activity;

	AddPicClickListener(MoreUserPicNew3Activity activity) {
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
		} else {
			Bimp.paths.addAll(paths);
			activity.setResult(15);
			activity.finish();
		}
	}
}
