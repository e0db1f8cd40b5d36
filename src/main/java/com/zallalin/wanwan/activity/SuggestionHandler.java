package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * 1: the feedback was sent, the screen thanks and closes; 2: it failed, obj holds the message.
 */
final class SuggestionHandler extends Handler {

	final ZallalinSuggestionActivity activity;

	SuggestionHandler(ZallalinSuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		ZallalinSuggestionActivity.dismissProgressDialog(activity);
		if (msg.what == 1) {
			CommonUtil.showToast(activity, "感谢你的反馈");
			activity.finish();
		} else if (msg.what == 2) {
			CommonUtil.showToast(activity, (String) msg.obj);
		}
	}
}
