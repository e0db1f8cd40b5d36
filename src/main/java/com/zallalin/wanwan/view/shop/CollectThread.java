/*
 * Runs a network request off the UI thread for DetailBottomMenu and reports back through
 * menu.handler with message codes 1 to 4, which the menu handler applies to the praise count and
 * icon. With cancel false it only fetches the current state. With cancel true it reads the state
 * first, then toggles it and calls menu.sendPraiseBroadcast on success.
 */
package com.zallalin.wanwan.view.shop;

import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.ShopApi;

final class CollectThread extends Thread {
	private String shopId="";
	final DetailBottomMenu menu;
	private String targetId;
	private boolean cancel;

	public CollectThread(DetailBottomMenu menu, String shopId, String targetId, boolean cancel) {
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
		// Each thread keeps its own result, so a status load and a tap running together don't
		// read each other's. A null first result sends nothing.
		BaseHttpResult commentResult = ShopApi.postObjectCancel(shopId,targetId, menu.contentKey);
		if (commentResult != null) {
			// The toggle direction comes from the first reply: code 1000 leads to a toggle with
			// false and message 3, and code 2002 to a toggle with true and message 2. Any other
			// code, or a failed toggle, sends message 4.
			if (cancel) {
				if (commentResult.getCode() == 1000) {
					commentResult = ShopApi.postObjectToggleAlt(shopId,targetId,
							menu.contentKey, false);
					if (commentResult != null
							&& commentResult.getCode() == 1000) {
						message = menu.handler.obtainMessage(3, commentResult);
						menu.sendPraiseBroadcast(targetId, menu.contentKey,
								3);
					} else {
						message = menu.handler.obtainMessage(4, commentResult);
					}
				} else if (commentResult.getCode() == 2002) {
					commentResult = ShopApi.postObjectToggleAlt(shopId,targetId,
							menu.contentKey, true);
					if (commentResult != null
							&& commentResult.getCode() == 1000) {
						message = menu.handler.obtainMessage(2, commentResult);
						menu.sendPraiseBroadcast(targetId, menu.contentKey,
								2);
					} else {
						message = menu.handler.obtainMessage(4, commentResult);
					}
				} else {
					message = menu.handler.obtainMessage(4, commentResult);
				}
			} else if (menu.handler != null) {
				message = menu.handler.obtainMessage(1, commentResult);
			}
		}
		if (menu.handler != null && message != null) {
			menu.handler.sendMessage(message);
		}
	}
}
