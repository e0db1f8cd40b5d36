/*
 * Runs on the handler's thread and turns message codes into actions on AddDynActivity. Code 0
 * sends the text. The failure codes close the progress dialog and re-enable submitting. The
 * success code shows a toast and closes the screen after a short delay. Codes 10, 11 and 12
 * refresh the hint, the image grid and the tag list.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

final class AddDynHandler extends Handler {
	final AddDynActivity activity;

	AddDynHandler(AddDynActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			this.activity.sendText();
		} else if (msg.what == -1) {
			if ((this.activity.progressDialog != null)
					&& (this.activity.progressDialog.isShowing())) {
				this.activity.progressDialog.cancel();
			}
			// Failure paths reset canSubmit so the user can try again; the success path leaves it
			// unchanged until the activity finishes.
			this.activity.canSubmit = true;
			Toast.makeText(this.activity, "发布失败", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 2) {
			if ((this.activity.progressDialog != null)
					&& (this.activity.progressDialog.isShowing())) {
				this.activity.progressDialog.cancel();
			}
			Toast.makeText(this.activity, "发布成功", Toast.LENGTH_SHORT).show();
			AddDynActivity.markCircleChanged(this.activity);
			// Finishing through a message sent 400 ms later, which the what 13 case below handles,
			// gives the success toast time to appear before the screen closes.
			Message finishMessage = this.activity.handler
					.obtainMessage(13);
			this.activity.handler.sendMessageDelayed(finishMessage,
					400L);
		} else if (msg.what == 3) {
			if ((this.activity.progressDialog != null)
					&& (this.activity.progressDialog.isShowing())) {
				this.activity.progressDialog.cancel();
			}
			this.activity.canSubmit = true;
			Toast.makeText(this.activity, "发布失败", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 7) {
			if ((this.activity.progressDialog != null)
					&& (this.activity.progressDialog.isShowing())) {
				this.activity.progressDialog.cancel();
			}
			this.activity.canSubmit = true;
			// Code 7 carries its own toast text in obj, so obj must be a String here.
			String str = (String) msg.obj;
			Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 10) {
			this.activity.updateHint();
		} else if (msg.what == 11) {
			this.activity.refreshImageGrid();
		} else if (msg.what == 12) {
			List items = (List) msg.obj;
			if (items != null) {
				// The list arrives in obj and is extended in place, so it must be mutable; a null
				// obj leaves the tags untouched.
				items.add("+自定义");
				AddDynActivity.initTags(
						this.activity, items);
				this.activity.tagListView.setTags(
								this.activity.tags, true);
			}
		} else if (msg.what == 13)
			this.activity.finish();
	}
}
