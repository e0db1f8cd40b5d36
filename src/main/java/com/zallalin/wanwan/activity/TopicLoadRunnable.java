/*
 * Fetches the topic name list from Constant.TOPIC_LIST_URL and sends it as the obj of message 12
 * to AddDynActivity's handler, which is how the result reaches the activity.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

final class TopicLoadRunnable implements Runnable {
	final AddDynActivity activity;

    TopicLoadRunnable(AddDynActivity activity) {
        this.activity = activity;
    }

    public final void run()
    {
    	List<String> topics = CommonUtil.fetchGtnameList(Constant.TOPIC_LIST_URL);
        activity.handler.sendMessage(activity.handler.obtainMessage(12, topics));
    }
}
