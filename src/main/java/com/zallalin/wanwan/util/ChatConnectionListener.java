/*
 * Connection listener registered by ChatLoginCallback after login; it keeps that callback but does
 * nothing on connect or disconnect.
 */
package com.zallalin.wanwan.util;

import com.hyphenate.EMConnectionListener;

final class ChatConnectionListener implements EMConnectionListener {
	final ChatLoginCallback loginCallback;

	ChatConnectionListener(ChatLoginCallback chatLoginCallback) {
		loginCallback = chatLoginCallback;
	}

	@Override
	public final void onConnected() {

	}

	@Override
	public final void onDisconnected(int i) {

	}
}
