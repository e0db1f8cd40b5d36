/*
 * Base screen that hosts a WebView page with a comment box and bottom bars; subclasses fill the
 * abstract hooks. onCreate binds the views, gives page scripts a JsBridge under the name
 * zallalinJSIN, configures the WebView, and then calls loadContent before the title, count, menu,
 * comment and like hooks. Subclasses must therefore set their fields before calling
 * super.onCreate. Scripts reach the comment box through the bridge listeners, and sendComment
 * posts the typed text with CommentSendTask. When the keyboard goes away, a layout change closes
 * the comment window.
 */
package com.zallalin.wanwan.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.shop.DetailBottomMenu;

public abstract class BaseWebviewActivity extends ZallalinFragmentActivity {
    private ImageView backImage;
    private LinearLayout bottomLayout;
    RelativeLayout commentLayout;
    private View commentPanel;
    private LinearLayout menuLayout;
    private RelativeLayout shareLayout;
    TextView titleText;
    public WebView webView;
    private TextView countText;
    private ImageView menuIcon;
    DetailBottomMenu bottomMenu;
    String articleId;
    private boolean reloadOnResume;
    View commentWindow;
    EditText commentInput;
    String articleType;
    /**
     * Bottom edge of the comment window at the last layout pass while it was visible. It stays 0
     * until first measured, and 0 skips the drop check.
     */
    private int lastBottom;
    JsBridge jsBridge;
    InputMethodManager inputMethodManager;
    CommentSendTask sendTask;
    /**
     * Pending file-chooser callback. onActivityResult answers it once for request 100, then clears
     * it.
     */
    ValueCallback<Uri> uploadCallback;
    /**
     * Each listener is built once per activity with this activity, then handed to the bridge or
     * views in onCreate.
     */
    private StringPairCallback sendCommentListener = new SearchInputCallback(this);
    private VoidCallback showCommentListener = new TaskVoidCallback(this);
    private View.OnClickListener sendClickListener = new CloseClickListener(this);
    View.OnTouchListener touchListener = new HideKeyboardTouchListener(this);
    private WebChromeClient chromeClient = new WebChromeHandler(this);

    /**
     * Sends only when no earlier send is running, CommonUtil.checkLoginOrPrompt returns true, and
     * the comment window is visible.
     */
    static void sendComment(BaseWebviewActivity activity) {
        if ((activity.sendTask == null || activity.sendTask.getStatus() != com.novoda.imageloader.core.loader.util.AsyncTask.Status.RUNNING)
                && CommonUtil.checkLoginOrPrompt(activity) && activity.commentWindow.getVisibility() == View.VISIBLE) {
            // Trims the text and removes every plain space, so " a b " becomes "ab". Text that is
            // empty after this sends nothing.
            String content = activity.commentInput.getEditableText().toString().trim().replaceAll(" ", "");
            if (!TextUtils.isEmpty(content)) {
                // Parameter order for CommentSendTask: article id, article type, user id, then
                // content.
                String[] params = {activity.articleId, activity.articleType, UserUtil.currentUser.getUserId(), content};
                activity.sendTask = new CommentSendTask(activity);
                activity.sendTask.execute(params);
            }
        }
    }

    public abstract void initBottomMenu(View view, DetailBottomMenu detailBottomMenu);

    public abstract void initCommentBar(View view, View shareView);

    public abstract void initCountText(View view, TextView textView);

    public abstract void initLikeBar(View view, View menuView, ImageView imageView);

    public abstract void initTitle(TextView textView);

    public abstract void loadContent(WebView webView);

    public abstract void setTitleBack(View view);

    public abstract void setTitleText(TextView textView, String title);

    public final void showStatus(String status) {
        // Posting through a view runs the status message on the UI thread, so callers on other
        // threads can use this method.
        this.commentLayout.post(new MessageRunnable(this, status));
    }

    /** Closes the comment window and the keyboard. */
    final void hideCommentWindow() {
        this.commentWindow.setVisibility(View.GONE);
        this.commentInput.clearFocus();
        this.inputMethodManager.hideSoftInputFromWindow(this.commentInput.getWindowToken(), 0);
        this.webView.setOnTouchListener(null);
    }

    @Override
    protected final void onLayoutChanged() {
        super.onLayoutChanged();
        // While the window is visible, each layout pass compares its new bottom with lastBottom.
        // If the bottom moves from 900 to 1500 px and 100dp is 300 px, the 600 px drop closes the
        // window and keyboard and removes the touch listener.
        if (this.commentWindow.getVisibility() == View.VISIBLE) {
            // The comment window dropped by more than 100dp: the soft keyboard was closed, so hide the window.
            if (!(this.lastBottom == 0 || this.commentWindow.getBottom() - this.lastBottom <= CommonUtil.dpToPx(getApplicationContext(), 100.0f))) {
                if (this.commentWindow.getVisibility() == View.VISIBLE) {
                    this.commentWindow.setVisibility(View.GONE);
                    this.commentInput.clearFocus();
                    this.inputMethodManager.hideSoftInputFromWindow(this.commentInput.getWindowToken(), 0);
                    this.lastBottom = this.commentWindow.getBottom();
                }
                this.webView.setOnTouchListener(null);
            }
            // The bottom is recorded on every visible pass, so the next pass compares against the
            // latest position.
            this.lastBottom = this.commentWindow.getBottom();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && this.uploadCallback != null) {
            // Passes the picked Uri only for RESULT_OK with data. A cancel or empty result passes
            // null, which still answers the callback.
            this.uploadCallback.onReceiveValue((data == null || resultCode != Activity.RESULT_OK) ? null : data.getData());
            this.uploadCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and closes the screen only when there is none.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903083);
        // extra_url_reload defaults to true. When it is true, onPause reloads the page.
        this.reloadOnResume = getIntent().getBooleanExtra("extra_url_reload", true);
        this.titleText = (TextView) findViewById(2131099889);
        this.backImage = (ImageView) findViewById(2131099950);
        this.bottomLayout = (LinearLayout) findViewById(2131099951);
        this.commentWindow = findViewById(2131099958);
        this.commentInput = (EditText) findViewById(2131101298);
        this.commentLayout = (RelativeLayout) findViewById(2131099888);
        this.shareLayout = (RelativeLayout) findViewById(2131099954);
        this.menuLayout = (LinearLayout) findViewById(2131099952);
        this.menuIcon = (ImageView) findViewById(2131099953);
        this.commentPanel = findViewById(2131099955);
        this.countText = (TextView) findViewById(2131099956);
        this.bottomMenu = (DetailBottomMenu) findViewById(2131099886);
        this.webView = (WebView) findViewById(2131099957);
        // The bridge gets both comment listeners before it is added to the page under the name
        // zallalinJSIN.
        this.jsBridge = new JsBridge(this, this.webView);
        this.jsBridge.setOnSendCommentWindowsListener(this.sendCommentListener);
        this.jsBridge.setOnShowCommentListener(this.showCommentListener);
        this.webView.addJavascriptInterface(this.jsBridge, "zallalinJSIN");
        findViewById(2131101297).setOnClickListener(this.sendClickListener);
        this.commentInput.setOnKeyListener(new InputKeyListener(this));
        WebView webView = this.webView;
        // An initial scale of 0 leaves the starting zoom to the WebView default.
        webView.setInitialScale(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(33554432);
        webView.requestFocusFromTouch();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setDatabaseEnabled(true);
        // Database and app cache files go to private app directories named database and cache. The
        // app cache is capped at 8388608 bytes, which is 8 MiB.
        settings.setDatabasePath(getApplicationContext().getDir("database", 0).getPath());
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8388608);
        settings.setAppCachePath(getApplicationContext().getDir("cache", 0).getPath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(-1);
        // The user agent is the default string followed by " wanwan-android/" and the value from
        // CommonUtil.getAppVersion.
        String UA = settings.getUserAgentString() + " wanwan-android/" + CommonUtil.getAppVersion(this);
        settings.setUserAgentString(UA);
        String userAgentText = "UserAgent: " + UA;
        webView.setDownloadListener(new WebDownloadListener(this));
        this.webView.setWebChromeClient(this.chromeClient);
        this.webView.setWebViewClient(new WebViewClientHandler(this));
        // loadContent runs before the other hooks, so it can rely only on fields set before
        // super.onCreate.
        loadContent(this.webView);
        setTitleBack(this.backImage);
        initTitle(this.titleText);
        initCountText(this.commentPanel, this.countText);
        initBottomMenu(this.commentPanel, this.bottomMenu);
        initCommentBar(this.bottomLayout, this.shareLayout);
        initLikeBar(this.bottomLayout, this.menuLayout, this.menuIcon);
        // inputMethodManager is set last. hideCommentWindow and onLayoutChanged use it, so they
        // need onCreate to have finished.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
    }

    @Override
    protected void onDestroy() {
        // The null check allows destruction even if onCreate never created the bridge. Clearing
        // the field afterwards drops the reference.
        if (this.jsBridge != null) {
            this.jsBridge.onDestroy();
        }
        this.jsBridge = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // When reloading is enabled, the page reloads each time the screen pauses.
        if (this.webView != null && this.reloadOnResume) {
            this.webView.reload();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the bottom menu's state every time the screen returns.
        if (this.bottomMenu != null) {
            this.bottomMenu.loadStatus();
        }
    }
}
