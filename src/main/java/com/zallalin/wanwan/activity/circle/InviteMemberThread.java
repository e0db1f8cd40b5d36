/*
 * Loads the circle's sharePic into qrBitmap on its own thread, storing it before sending message 1
 * so the handler sees it.
 */
package com.zallalin.wanwan.activity.circle;

final class InviteMemberThread extends Thread {
	final InviteMemberActivity activity;

	InviteMemberThread(InviteMemberActivity inviteMemberActivity) {
		activity = inviteMemberActivity;
	}

	@Override
	public void run() {
		activity.qrBitmap = activity.imageLoader.loadBitmap(activity.circle.sharePic);
		activity.handler.sendEmptyMessage(1);
	}
}
