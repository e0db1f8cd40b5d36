/*
 * Runs on the UI thread with the name-update result. On code 1000 it returns the new name to the
 * caller as the "name" extra and closes; otherwise it toasts the server message, or a fixed text
 * when the result is null.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.content.Intent;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

final class NameUpdateResultRunnable implements Runnable {
	final UpdateNameThread owner;
	private final BaseHttpResult result;

	NameUpdateResultRunnable(final UpdateNameThread updateNameThread, BaseHttpResult baseHttpResult) {
		this.owner = updateNameThread;
		this.result = baseHttpResult;
	}

	public final void run() {
		if (this.result == null || this.result.getCode() != 1000) {
			if (this.result != null) {
				CommonUtil.showToast(this.owner.activity.getApplicationContext(), this.result.getMsg());
			} else {
				CommonUtil.showToast(this.owner.activity.getApplicationContext(), "\u7f51\u7edc\u6216\u670d\u52a1\u5668\u9519\u8bef,\u8bf7\u7a0d\u540e\u518d\u8bd5!");
			}
		} else {
			Intent intent = new Intent();
			intent.putExtra("name", this.owner.activity.name);
			this.owner.activity.setResult(Activity.RESULT_OK, intent);
			this.owner.activity.finish();
		}
		// Loading is dismissed on every path, success or failure.
		this.owner.activity.dismissLoading();
	}
}
