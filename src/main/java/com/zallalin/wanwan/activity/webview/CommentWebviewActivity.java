/*
 * Article page with sharing, collecting and an optional comment bar, built on the web view base.
 * onCreate takes id, type, URL, title and the show flag from the intent or saved state, then runs
 * the base setup. It then starts a CommentShareTask to fetch share data and records a view event
 * whose code depends on the article type. The share button opens the share dialog once a title and
 * content are known and otherwise reruns the share task. The menu button starts a
 * CommentCollectThread after the login check.
 */
package com.zallalin.wanwan.activity.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ShareUtil;
import com.zallalin.wanwan.util.StatisticsManager;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.shop.DetailBottomMenu;

public class CommentWebviewActivity extends CommViewActivity implements View.OnClickListener {
    String articleId2;
    BaseHttpResult commentResult;
    String articleType2;
    private String pageUrl;
    private String pageTitle;
    @SuppressLint({"HandlerLeak"})
    Handler handler = new CommentHandler(this);
    private String showMenu;
    String shareChannel;
    ImageView shareImageView;
    String shareTitle;
    String shareContent;
    String shareUrl;
    String shareImageUrl;
    Bitmap shareBitmap;
    private CommentCollectThread shareThread;
    private CommentShareTask loadTask;

    @Override
    public final void initBottomMenu(View commentPanel, DetailBottomMenu bottomMenu) {
        // The bottom menu appears only when extra_show is "0". Type "11" maps to circle type "3",
        // "10" maps to "2", and any other type maps to an empty string.
        if ("0".equals(this.showMenu)) {
            commentPanel.setVisibility(View.VISIBLE);
            bottomMenu.setVisibility(View.VISIBLE);
            String type = "";
            if ("11".equals(this.articleType2)) {
                type = "3";
            } else if ("10".equals(this.articleType2)) {
                type = "2";
            }
            bottomMenu.setCircleInfo(this.articleId2, "", type);
            return;
        }
        commentPanel.setVisibility(View.GONE);
        bottomMenu.setVisibility(View.GONE);
    }

    @Override
    public final void initCommentBar(View bottomLayout, View shareLayout) {
        // Shows the bottom bar if it is hidden, and routes taps on the share area to onClick.
        if (bottomLayout.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        shareLayout.setVisibility(View.VISIBLE);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public final void initCountText(View commentPanel, TextView countText) {
    }

    @Override
    public final void initLikeBar(View bottomLayout, View menuLayout, ImageView menuIcon) {
        if (bottomLayout.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        menuLayout.setVisibility(View.GONE);
        menuLayout.setOnClickListener(this);
        // The menu icon is kept in shareImageView.
        this.shareImageView = menuIcon;
    }

    @Override
    public final void loadContent(WebView webView) {
        webView.loadUrl(this.pageUrl);
    }

    @Override
    public final void setTitleText(TextView titleText, String title) {
        // The given title is shown only while pageTitle is empty. initTitle clears pageTitle
        // during the base onCreate, so after that point the given title always applies.
        if (TextUtils.isEmpty(this.pageTitle)) {
            titleText.setText(title);
        }
    }

    @Override
    public final void initTitle(TextView titleText) {
        // Clearing the title read from the intent also means onSaveInstanceState stores an empty
        // title.
        this.pageTitle = "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131099954) {
            // When the share title or content is missing, CommentShareTask runs again with true as
            // its second argument instead of the dialog opening.
            if (TextUtils.isEmpty(this.shareTitle) || TextUtils.isEmpty(this.shareContent)) {
                this.loadTask = new CommentShareTask(this, true);
                this.loadTask.execute(new Void[0]);
                return;
            }
            // ShareUtil receives the article id and channel along with the share fields. The
            // channel stays null unless the type was "10" or "11".
            new ShareUtil(this.articleId2, this.shareChannel, this, this.shareTitle, this.shareContent, this.shareUrl, this.shareImageUrl, this.shareBitmap).showShareDialog();
        } else if (id == 2131099952) {
            if (CommonUtil.checkLoginOrPrompt(this)) {
                this.shareThread = new CommentCollectThread(this, UserUtil.currentUser.getUserId(), this.articleId2);
                this.shareThread.start();
            }
        } else if (id == 2131099950) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.pageTitle = getIntent().getStringExtra("extra_title");
        this.articleType2 = getIntent().getStringExtra("extra_type");
        this.pageUrl = getIntent().getStringExtra("extra_url");
        this.articleId2 = getIntent().getStringExtra("extra_id");
        this.showMenu = getIntent().getStringExtra("extra_show");
        // Saved state is used only when the id or URL is missing from the intent, and then it
        // replaces all five values.
        if ((TextUtils.isEmpty(this.articleId2) || TextUtils.isEmpty(this.pageUrl)) && savedInstanceState != null) {
            this.pageTitle = savedInstanceState.getString("extra_title");
            this.articleType2 = savedInstanceState.getString("extra_type");
            this.pageUrl = savedInstanceState.getString("extra_url");
            this.articleId2 = savedInstanceState.getString("extra_id");
            this.showMenu = savedInstanceState.getString("extra_show");
        }
        // The fields must be set first, because super.onCreate calls loadContent and
        // initBottomMenu.
        super.onCreate(savedInstanceState);
        // Share data is requested on open with false. A share tap made before shareTitle and
        // shareContent are filled requests it again with true.
        this.loadTask = new CommentShareTask(this, false);
        this.loadTask.execute(new Void[0]);
        String type = "";
        // Type "11" records event "11" with channel "104", and type "10" records "12" with channel
        // "105". Any other type records an empty event type and leaves the channel null.
        if ("11".equals(this.articleType2)) {
            type = "11";
            this.shareChannel = "104";
        } else if ("10".equals(this.articleType2)) {
            type = "12";
            this.shareChannel = "105";
        }
        StatisticsManager.getInstance().recordEvent(this.articleId2, type);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_title", this.pageTitle);
        outState.putString("extra_type", this.articleType2);
        outState.putString("extra_url", this.pageUrl);
        outState.putString("extra_id", this.articleId2);
        outState.putString("extra_show", this.showMenu);
    }

    @Override
    public void setTitleBack(View backImage) {
        backImage.setOnClickListener(this);
    }
}
