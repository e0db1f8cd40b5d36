package com.zallalin.wanwan.activity.webview;

/** Shows a status text of the web screen as a toast, on the UI thread. */
final class MessageRunnable implements Runnable {
    final BaseWebviewActivity activity;
    private final String status;

    MessageRunnable(BaseWebviewActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public final void run() {
        activity.showToast(status);
    }
}
