/*
 * No-argument completion hook that MessageSendCallback runs when a send succeeds.
 */
package com.zallalin.wanwan.util;

public interface CompleteCallback {
	void onComplete();
}
