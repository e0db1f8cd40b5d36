package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.CommitSuggestionApi;

/**
 * Sends the feedback (Constant.addFeedbackUrl) on its own thread and reports to the handler: 1
 * done, 2 failed with the message in obj.
 */
final class SubmitSuggestionTask extends Thread {

	final ZallalinSuggestionActivity activity;
	private final String content;
	private final String contact;

	SubmitSuggestionTask(ZallalinSuggestionActivity activity, String content, String contact) {
		this.activity = activity;
		this.content = content;
		this.contact = contact;
	}

	@Override
	public final void run() {
		BaseHttpResult result = CommitSuggestionApi.submitSuggestion(contact, content);
		if (result != null && result.getCode() == 1000) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, result == null ? "网络异常" : result.getMsg()));
		}
	}
}
