/*
 * Main-thread handler that links the label editor's worker threads by message code. Message 1 is
 * the save result from SaveLabelsThread, and message 2 is the tag list from LoadLabelsThread.
 * Message 2 starts LabelsSelectionThread, which marks the chosen suggestions and posts message 3
 * to redraw them.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.tagview.Tag;

import java.util.ArrayList;
import java.util.List;

final class LabelsHandler extends Handler {
	final ZallalinEditUserLabelsActivity activity;

	LabelsHandler(final ZallalinEditUserLabelsActivity zallalinEditUserLabelsActivity) {
		this.activity = zallalinEditUserLabelsActivity;
	}

	public final void handleMessage(Message message) {
		// The loading dialog is dismissed before the result check, so it closes on failure too. A
		// null result gets a fixed toast text instead of a server message.
		if (message.what == 1) {
			if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
				this.activity.loadingDialog.dismiss();
			}
			BaseHttpResult baseHttpResult = (BaseHttpResult) message.obj;
			if (baseHttpResult == null || baseHttpResult.getCode() != 1000) {
				if (baseHttpResult != null) {
					CommonUtil.showToast(this.activity.getApplicationContext(), baseHttpResult.getMsg());
				} else {
					CommonUtil.showToast(this.activity.getApplicationContext(), "\u7f51\u7edc\u6216\u670d\u52a1\u5668\u9519\u8bef,\u8bf7\u7a0d\u540e\u518d\u8bd5!");
				}
			} else {
				// On success the local user takes the selected tags and tag names, and a refresh
				// broadcast goes out. The tag count is then returned to the caller as the "tag"
				// extra before the screen closes.
				UserUtil.currentUser.setTags(this.activity.selectedTags);
				UserUtil.currentUser.tagNames = this.activity.tagNames;
				Intent intent = new Intent();
				intent.setAction("broadcast_user_refresh_data");
				this.activity.sendBroadcast(intent);
				intent = new Intent();
				intent.putExtra("tag", UserUtil.currentUser.getTags().size());
				this.activity.setResult(Activity.RESULT_OK, intent);
				this.activity.finish();
			}
		} else if (message.what == 2) {
			this.activity.suggestedTags = (List) message.obj;
			new LabelsSelectionThread(this.activity).start();
		} else if (message.what == 3) {
			// The suggested list is cleared first so that redraws do not stack. Each tag then gets
			// the same color resource and an icon that shows whether it is selected.
			this.activity.suggestedTagList.setTags(new ArrayList(), false);
			if (this.activity.suggestedTags != null && this.activity.suggestedTags.size() > 0) {
				Tag tag;
				int size = this.activity.suggestedTags.size();
				for (int i = 0; i < size; i++) {
					tag = this.activity.suggestedTags.get(i);
					if (tag.isSelected()) {
						this.activity.suggestedTagList.setTagColorRes(2131230822);
						this.activity.suggestedTagList.setRightIconRes(R.drawable.hs_select_sign);
					} else {
						this.activity.suggestedTagList.setTagColorRes(2131230822);
						this.activity.suggestedTagList.setRightIconRes(R.drawable.hs_select_add);
					}
					this.activity.suggestedTagList.addTagView(tag, true, false);
				}
			}
		}
	}
}
