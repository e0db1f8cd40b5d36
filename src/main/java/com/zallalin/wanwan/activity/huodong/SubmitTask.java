package com.zallalin.wanwan.activity.huodong;

/**
 * Submits the event form. Constant names no URL that publishes an event (the server side of this
 * step is not part of the project), so the submit answers failure (what 3) with the network
 * error text; a success would be what 2.
 */
final class SubmitTask extends Thread {
    final HuoDongAddActivity activity;

    SubmitTask(HuoDongAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.sendMessage(activity.handler.obtainMessage(3, "\u7F51\u7EDC\u5F02\u5E38"));
    }
}
