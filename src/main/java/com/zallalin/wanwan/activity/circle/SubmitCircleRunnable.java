/*
 * Saves a circle's profile from AddCirclesActivity on a background thread. A picked local image is
 * uploaded first, and then the form fields are sent with WanquanApi.updateWanquanInfo. An empty
 * activity circleId marks a new circle and reports on message 1; otherwise the report goes on
 * message 2. Nothing is sent or reported when no image URL exists after the upload step.
 */
package com.zallalin.wanwan.activity.circle;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

final class SubmitCircleRunnable implements Runnable {
	
	final AddCirclesActivity activity;
	private final String circleId;
	
	SubmitCircleRunnable(AddCirclesActivity activity, String circleId) {
		this.activity = activity;
		this.circleId = circleId;
	}

	@Override
	public final void run() {
		try {
			// A newly picked image is uploaded and replaces imageUrl; with none picked, an earlier
			// imageUrl is reused.
			if (!TextUtils.isEmpty(activity.imagePath)) {
				activity.imageUrl = CommonUtil.uploadImage(activity.imagePath);
			}
			if (!TextUtils.isEmpty(activity.imageUrl)) {
				String cityName = activity.city;
				BaseHttpResult hr = WanquanApi.updateWanquanInfo(activity.circleId,
						UserUtil.currentUser.getUserId(),
						activity.imageUrl + "",
						activity.nameEdit.getText() + "",
						activity.signEdit.getText() + "",
						activity.cityId,
						activity.tags,
						activity.introEdit.getText() + "",
						"",
						circleId, "", activity.longitude,
						activity.latitude);

				if (TextUtils.isEmpty(activity.circleId)) {
					activity.handler.sendMessage(activity.handler.obtainMessage(
							1, hr));
				} else {
					activity.handler.sendMessage(activity.handler.obtainMessage(
							2, hr));
				}
			}
		} catch (Exception e) {
			// A failed upload or save is told to the screen as a failed answer.
			activity.handler.sendMessage(activity.handler.obtainMessage(
					TextUtils.isEmpty(activity.circleId) ? 1 : 2, BaseHttpResult.fromJson(null)));
		}
	}
	
}
