/*
 * Runnable that sends a request through WanquanApi for the current user, the activity's circleId
 * and the type "4". It posts the resulting BaseHttpResult to the activity's handler as message 3.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class AddCirclesRequestTask implements Runnable {
	final AddCirclesActivity activity;
	
	AddCirclesRequestTask(AddCirclesActivity activity){ this.activity = activity;
		
	}

	@Override
	public final void run() {
		BaseHttpResult baseResult = WanquanApi.requestByUserCotAndType(
				UserUtil.currentUser.getUserId(), activity.circleId, "4");
		activity.handler.sendMessage(activity.handler.obtainMessage(3, baseResult));
	}
}
