/*
 * Submits a content report with a reason off the main thread, hides the loading indicator and
 * posts a ReportResultRunnable to uiHandler. The tip reads "举报成功" for code 1000, the server's msg
 * for other codes, and "网络异常" when the call returned nothing.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.InterestCircleApi;

/**
 * 举报工作线程类
 */
final class ReportThread extends Thread {
    /**
     * 内容ID
     */
    private String contentId;
    /**
     * 举报类型
     */
    private String reason;
    final DynCommentActivity activity;

    public ReportThread(DynCommentActivity activity, String contentId, String reason) {
        this.activity = activity;
        this.contentId = contentId;
        this.reason = reason;
    }

    @Override
    public final void run() {
        super.run();
        BaseHttpResult baseHttpResult = InterestCircleApi.reportContent(this.activity, this.contentId,
                this.reason);
        DynCommentActivity.hideLoading(this.activity);
        String msg = "举报成功";
        if (baseHttpResult != null) {
            if (baseHttpResult.getCode() != 1000) {
                msg = baseHttpResult.getMsg();
            }
        } else if (baseHttpResult == null) {
            msg = "网络异常";
        }
        this.activity.uiHandler.post(new ReportResultRunnable(this, msg));
    }
}
