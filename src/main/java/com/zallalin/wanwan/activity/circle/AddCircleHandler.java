/*
 * Handles, on the handler's thread, the results of three circle requests made for
 * AddCirclesActivity, told apart by msg.what, each carrying a BaseHttpResult in msg.obj. Each
 * branch first dismisses the activity's loading dialog. It then takes the success path on code
 * 1000 and otherwise toasts the server message.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

final class AddCircleHandler extends Handler {

	final AddCirclesActivity activity;
	
	AddCircleHandler(AddCirclesActivity addCirclesActivity) {
		activity = addCirclesActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 创建圈子
		if (msg.what == 1) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			// msg.obj must be a non-null BaseHttpResult: any other object fails the cast, and null
			// fails at getCode.
			BaseHttpResult result = (BaseHttpResult) msg.obj;
			if (result.getCode() == 1000) {
				activity.sendRefreshBroadcast();
				Intent intent = new Intent();
				intent.setClass(activity, AddCircleFinish.class);
				intent.putExtra("extra_title", activity.nameEdit.getText() + "");
				// On success the result's info is passed on as the new circle's id, together with
				// the name still held in nameEdit.
				intent.putExtra("extra_id", result.getInfo());
				activity.startActivity(intent);
				activity.finish();
			} else {
				CommonUtil.showToast(activity, result.getMsg());
			}

		} else if (msg.what == 2) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			BaseHttpResult result = (BaseHttpResult) msg.obj;
			if (result.getCode() == 1000) {
				activity.sendRefreshBroadcast();
			} else {
				CommonUtil.showToast(activity, result.getMsg());
			}

		} else if (msg.what == 3) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			BaseHttpResult result = (BaseHttpResult) msg.obj;
			if (result.getCode() == 1000) {
				// The circle id is broadcast under this action before finishing, and RESULT_OK
				// reports success to an activity that started this one for a result.
				Intent broadIntent = new Intent("user_tuichu_quanzi");
				broadIntent.putExtra("quanzid", activity.circleId);
				activity.sendBroadcast(broadIntent);
				activity.sendRefreshBroadcast();
				CommonUtil.showToast(activity, "");
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				CommonUtil.showToast(activity, result.getMsg());
			}

		}
	}

}
