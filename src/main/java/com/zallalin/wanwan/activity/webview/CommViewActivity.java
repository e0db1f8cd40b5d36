/*
 * Plain web page screen. It loads the URL from extra_url, leaves the bottom, comment, count and
 * like hooks empty, and closes when the back image is tapped. extra_show_local_title chooses the
 * title source: when true, extra_title is shown; otherwise titles passed to setTitleText are
 * shown.
 */
package com.zallalin.wanwan.activity.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.view.shop.DetailBottomMenu;

public class CommViewActivity extends BaseWebviewActivity implements View.OnClickListener {
    private String title;
    private String url;
    private boolean showLocalTitle;

    @Override
    public void initBottomMenu(View commentPanel, DetailBottomMenu bottomMenu) {
    }

    @Override
    public void initCommentBar(View bottomLayout, View shareLayout) {
    }

    @Override
    public void initCountText(View commentPanel, TextView countText) {
    }

    @Override
    public void initLikeBar(View bottomLayout, View menuLayout, ImageView menuIcon) {
    }

    @Override
    public void loadContent(WebView webView) {
        webView.loadUrl(this.url);
    }

    @Override
    public void initTitle(TextView titleText) {
        if (this.showLocalTitle) {
            titleText.setText(this.title);
        }
    }

    @Override
    public void setTitleText(TextView titleText, String title) {
        // Titles passed here apply only when no local title was chosen, so the two sources never
        // overwrite each other.
        if (!this.showLocalTitle) {
            titleText.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131099950) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate because the base onCreate calls loadContent and
        // initTitle, which use these fields.
        this.showLocalTitle = getIntent().getBooleanExtra("extra_show_local_title", true);
        this.title = getIntent().getStringExtra("extra_title");
        this.url = getIntent().getStringExtra("extra_url");
        // When the title or URL is missing from the intent and saved state exists, both come from
        // the bundle written by onSaveInstanceState. showLocalTitle is always read from the
        // intent, with a default of true.
        if ((TextUtils.isEmpty(this.title) || TextUtils.isEmpty(this.url)) && savedInstanceState != null) {
            this.title = savedInstanceState.getString("extra_title");
            this.url = savedInstanceState.getString("extra_url");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_title", this.title);
        outState.putString("extra_url", this.url);
    }

    @Override
    public void setTitleBack(View backImage) {
        backImage.setOnClickListener(this);
    }
}
