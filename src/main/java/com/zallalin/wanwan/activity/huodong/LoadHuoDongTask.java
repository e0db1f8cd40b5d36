package com.zallalin.wanwan.activity.huodong;

import com.zallalin.wanwan.api.HuoDongApi;

/** Loads the event being edited by its id and hands it to the handler (what 1). */
final class LoadHuoDongTask implements Runnable {
    final HuoDongAddActivity activity;

    LoadHuoDongTask(HuoDongAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.sendMessage(activity.handler.obtainMessage(1,
                HuoDongApi.getHuodongDetail(activity.huodongId, null, null)));
    }
}
