/*
 * Handles, on the handler's looper, the results posted by the detail screen's worker threads:
 * message 1 comes from the refund or cancel thread and message 3 from the accept thread. Code 1000
 * means success in both; any other code shows the server's message.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

final class YewanDetailHandler extends Handler {
	final YewanDeailActivity activity;

    YewanDetailHandler(YewanDeailActivity yewanDeailActivity) {
		activity = yewanDeailActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if(msg.what == 1){
			BaseHttpResult result = (BaseHttpResult) msg.obj;
			if(result.getCode() == 1000){
				// The activity's type picks the toast, "1" for a refund and "2" for a cancel; any
				// other type shows no toast but still broadcasts and goes back.
				if("1".equals(activity.type)){
					CommonUtil.showToast(activity, "申请退款成功");
				}else if("2".equals(activity.type)){
					CommonUtil.showToast(activity, "取消成功");
				}
				Intent intent = new Intent();
				intent.setAction("state_changed_broadcast");
				activity.sendBroadcast(intent);
				
				activity.onBackPressed();
			}else {
				CommonUtil.showToast(activity, result.getMsg());
			}
		}else if(msg.what == 3){
			// The accept dialog is closed before the result is read, whatever the outcome.
			if(activity.dialog != null){
				activity.dialog.dismiss();
			}
			BaseHttpResult result = (BaseHttpResult) msg.obj;
			if(result.getCode() == 1000){
				CommonUtil.showToast(activity, "成功接单");
				Intent intent = new Intent("daren_yewan_changed_broadcast");
				activity.sendBroadcast(intent);
				//隐藏按钮
				activity.cancelButton.setVisibility(View.GONE);
				activity.consultButton.setVisibility(View.GONE);
				//修改状态
				activity.statusText.setText("未消费");
			}else {
				CommonUtil.showToast(activity, result.getMsg());
			}
		}
	}
}
