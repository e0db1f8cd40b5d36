/*
 * Background thread that sends one praise request for an InterestCircleContentView's current
 * content and reports back through the view's uiHandler; it does nothing when there is no current
 * content. Official videos go through ShopApi, and other content goes through InterestCircleApi
 * with praiseType as text. Success codes send praiseType as the message what. Code 2005 sends what
 * 3, and any other code or a null result sends what 2 with a text.
 */
package com.zallalin.wanwan.view.home;

import android.content.Intent;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.InterestCircleApi;
import com.zallalin.wanwan.api.ShopApi;

final class PraiseRequestThread extends Thread {
	public PraiseRequestThread(InterestCircleContentView view,
			String circleId, String userId, String extraParam, int praiseType) {
		super();
		this.view = view;
		this.circleId = circleId;
		this.praiseType = praiseType;
		this.userId = userId;
		this.extraParam = extraParam;
	}
	@Override
	public final void run() {
		super.run();
		if (view.currentContent != null) {
			// The view's menu flag stays false for the whole request and is set back to true at
			// the end.
			view.canShowMenuFlag = false;
			BaseHttpResult result = null;
			if (view.currentContent.isOfficialVideo()) {
				result = ShopApi.postObjectToggleAlt(userId, circleId, "5", praiseType == 0);
			} else {
				result = InterestCircleApi.sendCircleAction(circleId, userId,
						praiseType + "", view.currentContent.title);
			}
			view.dismissLoading();
			if (result != null) {
				if (result.getCode() == 1000 || result.getCode() == 1001 || result.getCode() == 2007) {
					// Codes 1001 and 2007 force praiseType to 0, so both the handler message and
					// the broadcast carry state 0.
					if (result.getCode() == 1001 || result.getCode() == 2007) {
						praiseType = 0;
					}
					if (view.detailMode || view.currentContent.isOfficialVideo()) {
						Message message = view.uiHandler.obtainMessage(praiseType);
						view.uiHandler.sendMessage(message);
					}
					// Non-official content also broadcasts PRAISE_REFRESH with the circle id and
					// the resulting type; DetailBottomMenu sends the same action for official
					// videos.
					if (!view.currentContent.isOfficialVideo()) {
						Intent intent = new Intent(); 
						intent.setAction("com.zallalin.wanwan.view.home.InterestCircleContentView.PRAISE_REFRESH");
						intent.putExtra("broadcast_circle_id", circleId);
						intent.putExtra("broadcast_praise_type", praiseType);
						view.context.sendBroadcast(intent);  
						view.uiHandler.sendEmptyMessage(praiseType);
					}
				} else if (result.getCode() == 2005){
					view.uiHandler.sendEmptyMessage(3);
				} else {
					Message message = view.uiHandler.obtainMessage(2, result.getMsg());
					view.uiHandler.sendMessage(message);
				}
			} else {
				Message message = view.uiHandler.obtainMessage(2, "网络异常");
				view.uiHandler.sendMessage(message);
			}
			view.canShowMenuFlag = true;
		}
	}
	final InterestCircleContentView view;
	private int praiseType;
	private String circleId;
	private String extraParam;
	private String userId;
}
