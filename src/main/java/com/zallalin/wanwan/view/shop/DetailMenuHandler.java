/*
 * Applies the results of DetailBottomMenu's worker threads to its views, dispatching on
 * message.what. Codes 10, 20, 30 and 40 drive the collect count and icon, codes 1 to 4 drive the
 * praise count and icon, 100 updates the share count and 200 hides the share button. Any non-null
 * message object must be a BaseHttpResult, since it is cast without a check.
 */
package com.zallalin.wanwan.view.shop;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;

final class DetailMenuHandler extends Handler {
	final DetailBottomMenu menu;

	DetailMenuHandler(DetailBottomMenu detailBottomMenu) {
		super();
		menu = detailBottomMenu;
	}

	@Override
	public final void handleMessage(Message message) {
		int what = message.what;
		BaseHttpResult baseHttpResult;
		if (message.obj != null) {
			baseHttpResult = (BaseHttpResult) message.obj;
		} else {
			baseHttpResult = null;
		}
		// Codes 10 and 1 report the current state: result code 1000 selects the first color and
		// icon pair, any other code selects the second, and the count text is refreshed either
		// way.
		if (what == 10) {
			if (baseHttpResult != null) {
				if (baseHttpResult.getCode() == 1000) {
					menu.commentCount.setTextColor(menu.getResources().getColor(
							2131230792));
					menu.commentIcon.setImageResource(2130837942);
				} else {
					menu.commentCount.setTextColor(menu.getResources().getColor(
							2131230799));
					menu.commentIcon.setImageResource(2130837943);
				}
				DetailBottomMenu.updateCountView(menu.commentCount, "收藏",
						baseHttpResult.getInfo());
			}
		} else if (what == 20) {
			// Codes 20 and 2 set the first pair, and 30 and 3 set the second, only when the result
			// carries code 1000; a failed toggle leaves the views untouched. The collect variants
			// also call notifyMessage with a matching key.
			if (baseHttpResult != null && baseHttpResult.getCode() == 1000) {
				DetailBottomMenu.updateCountView(menu.commentCount, "收藏",
						baseHttpResult.getInfo());
				menu.commentCount.setTextColor(menu.getResources().getColor(
						2131230792));
				menu.commentIcon.setImageResource(2130837942);
				menu.notifyMessage("has_collect");
			}
		} else if (what == 30) {
			if (baseHttpResult != null && baseHttpResult.getCode() == 1000) {
				DetailBottomMenu.updateCountView(menu.commentCount, "收藏",
						baseHttpResult.getInfo());
				menu.commentCount.setTextColor(menu.getResources().getColor(
						2131230799));
				menu.commentIcon.setImageResource(2130837943);
				menu.notifyMessage("cancle_collect");
			}
		} else if (what == 40) {
			// Failure codes 40 and 4 show the server message, or the fixed default text when that
			// message is empty; a null result shows nothing.
			if (baseHttpResult != null) {
				String text;
				if (!TextUtils.isEmpty(baseHttpResult.getMsg())) {
					text = baseHttpResult.getMsg();
				} else {
					text = "操作失败";
				}
				menu.showMessage(text);
			}
		} else if (what == 1) {
			if (baseHttpResult != null) {
				if (baseHttpResult.getCode() == 1000) {
					menu.praiseCount.setTextColor(menu.getResources().getColor(
							2131230792));
					menu.praiseIcon.setImageResource(2130837944);
				} else {
					menu.praiseCount.setTextColor(menu.getResources().getColor(
							2131230799));
					menu.praiseIcon.setImageResource(2130837945);
				}
				DetailBottomMenu.updateCountView(menu.praiseCount, "赞",
						baseHttpResult.getInfo());
			}
		} else if (what == 2) {
			if (baseHttpResult != null && baseHttpResult.getCode() == 1000) {
				DetailBottomMenu.updateCountView(menu.praiseCount, "赞",
						baseHttpResult.getInfo());
				menu.praiseCount.setTextColor(menu.getResources().getColor(
						2131230792));
				menu.praiseIcon.setImageResource(2130837944);
			}
		} else if (what == 3) {
			if (baseHttpResult != null && baseHttpResult.getCode() == 1000) {
				DetailBottomMenu.updateCountView(menu.praiseCount, "赞",
						baseHttpResult.getInfo());
				menu.praiseCount.setTextColor(menu.getResources().getColor(
						2131230799));
				menu.praiseIcon.setImageResource(2130837945);
			}
		} else if (what == 4) {
			if (baseHttpResult != null) {
				String text;
				if (!TextUtils.isEmpty(baseHttpResult.getMsg())) {
					text = baseHttpResult.getMsg();
				} else {
					text = "操作失败";
				}
				menu.showMessage(text);
			}
		} else if (what == 100) {
			if (baseHttpResult != null) {
				DetailBottomMenu.updateCountView(menu.shareCount, "评论",
						baseHttpResult.getInfo());
			}
		} else if (what == 200) {
			// Message 200 carries no result object, so the button is hidden without reading one.
			menu.hideShareButton();
		}
	}
}
