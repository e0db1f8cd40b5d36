/*
 * Same read-then-toggle flow as CollectThread, but with ShopApi's user-action and flag calls and
 * message codes 10 to 40, which the menu handler applies to the collect count and icon. Each
 * step's reply is stored in menu.praiseResult before it is sent, so that field holds the last
 * reply this thread received.
 */
package com.zallalin.wanwan.view.shop;

import android.os.Message;

import com.zallalin.wanwan.api.ShopApi;

final class LikeThread extends Thread {
	private String shopId="";
	final DetailBottomMenu menu;
	private String targetId;
	private boolean cancel;

	public LikeThread(DetailBottomMenu menu, String shopId, String targetId, boolean cancel) {
		super();
		this.menu = menu;
		this.targetId = targetId;
		this.shopId = shopId;
		this.cancel = cancel;
	}

	@Override
	public final void run() {
		super.run();
		Message message = null;
		menu.praiseResult = ShopApi.postObjectActionByUser(shopId,targetId, menu.contentKey);
		if (menu.praiseResult != null) {
			// When toggling, code 1000 from the first call leads to flag false and message 30, and
			// code 2002 to flag true and message 20; anything else ends in message 40.
			if (cancel) {
				if (menu.praiseResult.getCode() == 1000) {
					menu.praiseResult = ShopApi.postObjectFlag(shopId,targetId,
							menu.contentKey, false);
					if (menu.praiseResult != null
							&& menu.praiseResult.getCode() == 1000) {
						message = menu.handler.obtainMessage(30, menu.praiseResult);
					} else {
						message = menu.handler.obtainMessage(40, menu.praiseResult);
					}
				} else if (menu.praiseResult.getCode() == 2002) {
					menu.praiseResult = ShopApi.postObjectFlag(shopId,targetId,
							menu.contentKey, true);
					if (menu.praiseResult != null
							&& menu.praiseResult.getCode() == 1000) {
						message = menu.handler.obtainMessage(20, menu.praiseResult);
					} else {
						message = menu.handler.obtainMessage(40, menu.praiseResult);
					}
				} else {
					message = menu.handler.obtainMessage(40, menu.praiseResult);
				}
			} else if (menu.handler != null) {
				message = menu.handler.obtainMessage(10, menu.praiseResult);
			}
		}
		if (menu.handler != null && message != null) {
			menu.handler.sendMessage(message);
		}
	}
}
