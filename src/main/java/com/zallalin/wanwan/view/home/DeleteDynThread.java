/*
 * Background thread that sends the deletion request, then reports back on the UI thread by posting
 * a DeleteResultRunnable to uiHandler.
 */
package com.zallalin.wanwan.view.home;

import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.InterestCircleApi;

final class DeleteDynThread extends Thread {

    String dynId;
    private String extraId;

    final InterestCircleContentView contentView;

    public DeleteDynThread(InterestCircleContentView view, String dynId, String extraId) {
        contentView = view;
        this.dynId = dynId;
        this.extraId = extraId;
    }

    @Override
    public final void run() {
        super.run();

        BaseHttpResult result;
        // With an empty userId the thread calls queryCircleDetail with the same id instead of
        // deleteDyn.
        if (TextUtils.isEmpty(contentView.userId)) {
            result = InterestCircleApi.queryCircleDetail(this.dynId);
        } else {
            result = InterestCircleApi.deleteDyn(this.dynId, this.extraId);
        }

        // The default text is kept only for code 1000; other codes use the server message, and a
        // null result uses a network error text.
        String message = "删除成功";

        if (result != null) {
            if (result.getCode() != 1000) {
                message = result.getMsg();
            }
        } else {
            message = "网络异常";
        }

        contentView.uiHandler.post(new DeleteResultRunnable(this, message, result));
    }
}
