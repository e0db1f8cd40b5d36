package com.zallalin.wanwan.activity.webview;

import android.app.Activity;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.UserUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The object web pages reach as "zallalinJSIN" (BaseWebviewActivity adds it). A page may open the
 * comment window, hide the share button, share, show its images, ask for login, and ask for the
 * user's parameters or the state of an order; those two answer by calling the page's function
 * named in the request (userEvent, orderEvent) with a JSON object, now and again after a login
 * or a payment result.
 */
final class JsBridge {
    final BaseWebviewActivity activity;
    final Activity context;
    private final WebView webView;
    String userEvent;
    String orderEvent;
    private StringPairCallback sendCommentListener;
    private VoidCallback showCommentListener;
    private UserParamsReceiver userReceiver;
    private OrderStateReceiver orderReceiver;

    JsBridge(BaseWebviewActivity activity, WebView webView) {
        this.activity = activity;
        this.context = activity;
        this.webView = webView;
    }

    final void setOnSendCommentWindowsListener(StringPairCallback listener) {
        this.sendCommentListener = listener;
    }

    final void setOnShowCommentListener(VoidCallback listener) {
        this.showCommentListener = listener;
    }

    /** Calls the page's function named event with the JSON text. */
    final void dispatchEvent(String event, final String json) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        final String script = "javascript:" + event + "(" + json + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }

    @JavascriptInterface
    public void openComment(String articleId, String articleType) {
        if (sendCommentListener != null) {
            sendCommentListener.onInput(articleId, articleType);
        }
    }

    @JavascriptInterface
    public void hideShare() {
        if (showCommentListener != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCommentListener.onAction();
                }
            });
        }
    }

    @JavascriptInterface
    public void share(final String title, final String content, final String image, final String link,
            final String shareUrl) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShareLoadTask(JsBridge.this, title, content, image, link, shareUrl).execute(new Object[0]);
            }
        });
    }

    /** urls: a JSON array of image addresses; index: the one shown first. */
    @JavascriptInterface
    public void showImages(String urls, int index) {
        List<Image> images = new ArrayList<Image>();
        try {
            JSONArray array = new JSONArray(urls);
            for (int i = 0; i < array.length(); i++) {
                Image image = new Image();
                image.setImgUrl(array.getString(i));
                images.add(image);
            }
        } catch (Exception e) {
            return;
        }
        activity.runOnUiThread(new PageBatchTask(this, images, index));
    }

    @JavascriptInterface
    public void login() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginRegUtil.showLoginDialog(activity, new WebViewOwnerCallback(JsBridge.this));
            }
        });
    }

    /** Answers callback with the user's parameters now (when logged in) and after each login. */
    @JavascriptInterface
    public void getUserParams(String callback) {
        userEvent = callback;
        if (userReceiver == null) {
            userReceiver = new UserParamsReceiver(this);
            context.registerReceiver(userReceiver, new IntentFilter("com.zallalin.wanwan.activity.comm_login"));
        }
        if (UserUtil.currentUser != null) {
            userReceiver.onReceive(context, null);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginRegUtil.showLoginDialog(activity, new WebViewReloadCallback(JsBridge.this));
                }
            });
        }
    }

    /** Answers callback with {"orderstate": n} when a payment result arrives. */
    @JavascriptInterface
    public void listenOrderState(String callback) {
        orderEvent = callback;
        if (orderReceiver == null) {
            orderReceiver = new OrderStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.zallalin.wanwan.activity.action_call_pay_result");
            filter.addAction("com.zallalin.wanwan.activity.action_call_pay_result_new");
            context.registerReceiver(orderReceiver, filter);
        }
    }

    final void onDestroy() {
        if (userReceiver != null) {
            context.unregisterReceiver(userReceiver);
            userReceiver = null;
        }
        if (orderReceiver != null) {
            context.unregisterReceiver(orderReceiver);
            orderReceiver = null;
        }
    }
}
