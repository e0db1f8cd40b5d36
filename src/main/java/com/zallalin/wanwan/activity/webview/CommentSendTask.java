package com.zallalin.wanwan.activity.webview;

import com.novoda.imageloader.core.loader.util.AsyncTask;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.ShopApi;

/**
 * Posts the comment typed in the web page's comment window; params: object id, type, user id,
 * text. On success the window closes and the input is cleared.
 */
final class CommentSendTask extends AsyncTask<String, Void, BaseHttpResult> {
    final BaseWebviewActivity activity;

    CommentSendTask(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final BaseHttpResult doInBackground(String... params) {
        return ShopApi.postComment(params[0], params[1], params[2], params[3]);
    }

    @Override
    protected final void onPostExecute(BaseHttpResult result) {
        super.onPostExecute(result);
        if (isCancelled() || activity.isFinishing()) {
            return;
        }
        if (result == null) {
            activity.showStatus("\u7F51\u7EDC\u5F02\u5E38");
        } else if (result.getCode() == 1000) {
            activity.commentInput.setText("");
            activity.hideCommentWindow();
            activity.showStatus("\u8BC4\u8BBA\u6210\u529F");
        } else {
            activity.showStatus(result.getMsg());
        }
    }
}
