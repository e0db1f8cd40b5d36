/*
 * Background check for DetailBottomMenu. When ShopApi.checkObjectState returns true, it posts a
 * remove request, stores the reply in menu.shareResult and sends it as message 100, which updates
 * the share count. Otherwise it sends message 200, which hides the share button.
 */
package com.zallalin.wanwan.view.shop;

import android.os.Message;

import com.zallalin.wanwan.api.ShopApi;

final class CommentThread extends Thread {
	private String shopId="";
	final DetailBottomMenu menu;
	private String content;


	public CommentThread(DetailBottomMenu menu, String shopId, String content) {
		super();
		this.menu = menu;
		this.content = content;
		this.shopId = shopId;
	}

	@Override
	public final void run() {
		super.run();
		Message message;
		if(ShopApi.checkObjectState(shopId,content, menu.contentKey)){
			menu.shareResult = ShopApi.postObjectRemove(shopId,content, menu.contentKey);
			message = menu.handler.obtainMessage(100, menu.shareResult);
		}else{
			message = menu.handler.obtainMessage(200);
		}
		if (menu.handler != null && message != null) {
			menu.handler.sendMessage(message);
		}
	}
}
