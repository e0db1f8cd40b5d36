/*
 * Runs on the thread it was created on and applies background results to QuanZiHomeActivity, keyed
 * by msg.what. Every message first cancels an open progress dialog. Codes 0, 1 and 2 carry the
 * cover-upload outcome from CoverUploadRunnable: the new image URL, a server message, or a
 * failure. Code 12 carries the join result from CircleInfoThread, and code 11 closes the success
 * dialog that code 12 schedules.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;

import org.json.JSONObject;

final class CircleHomeHandler extends Handler {
	
	final QuanZiHomeActivity activity;
	
	CircleHomeHandler(QuanZiHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
		if (msg.what == 0) {
			String imageUrl = (String) msg.obj;
			activity.imageLoader.displayImage(imageUrl, activity.avatarView);
		} else if (msg.what == 1) {
			String message = (String) msg.obj;
			activity.showToast(message);
		} else if (msg.what == 2) {
			activity.showToast("更新封面失败");
		} else if (msg.what == 11) {
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
		} else if (msg.what == 12) {
			// Re-enables the join control whatever the outcome.
			activity.clickable = true;
			// A null result or malformed info JSON ends in the catch, which shows a failure toast.
			try {
				BaseHttpResult hr = (BaseHttpResult) msg.obj;
				if (hr.getCode() == 1000) {
					JSONObject info = new JSONObject(hr.getInfo());
					
					String acton = "";
					// 1000 is the success code. A missing mode leaves acton empty, so neither
					// follow-up branch runs.
					if (info.has("mode")) {
						acton = CommonUtil.getJsonString(info, "mode", "0");
					}
					// Mode 0 is a direct join, which shows a short dialog and broadcasts
					// broadcast_refresh_circle so listeners reload. It then queues code 11 to
					// close the dialog after 1500 ms.
					if ("0".equals(acton)) {
						if (activity.dialog != null && activity.dialog.isShowing()) {
							activity.dialog.dismiss();
						}
						activity.dialog = PopUtil.showToastDialog((Context) activity, "加入成功");
						Intent intent = new Intent();
						intent.setAction("broadcast_refresh_circle");
						activity.sendBroadcast(intent);
						activity.handler.sendEmptyMessageDelayed(11, 1500);
					} else if ("1".equals(acton)) {
						if (activity.dialog != null && activity.dialog.isShowing()) {
							activity.dialog.dismiss();
						}
						SpannableStringBuilder title = new SpannableStringBuilder(
								"提示");
						SpannableStringBuilder content = new SpannableStringBuilder(
								"请求发送成功，等待管理员审核");
						activity.dialog = PopUtil.showMessageDialog(activity, title, content);
					}
				} else if(hr.getCode()==2005){
					if (activity.dialog != null && activity.dialog.isShowing()) {
						activity.dialog.dismiss();
					}
					
					SpannableStringBuilder title = new SpannableStringBuilder(
							"提示");
					SpannableStringBuilder content = new SpannableStringBuilder(
							"不允许任何人加入");
					activity.dialog = PopUtil.showMessageDialog(activity, title, content);
				}else {
					CommonUtil.showToast(activity, hr.getMsg());
				}
			} catch (Exception e) {
				activity.showToast("加入失败");
			}
		}
	}
	
	
	
}
