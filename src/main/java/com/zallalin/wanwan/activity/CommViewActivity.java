/*
 * Shows a web page under a title bar. The title and URL come from the launching intent's
 * "extra_title" and "extra_url" extras, or from the saved instance state when either extra is
 * empty. onSaveInstanceState writes both back under the same keys so a recreated activity reloads
 * the same page. Title bar events go to a CommTitleListener built around this activity.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.view.TitleLayout;
import com.zallalin.wanwan.view.TitleListener;

/**
 * 显示带标题的网页
 */
public class CommViewActivity extends ZallalinFragmentActivity{
    private TitleLayout titleLayout;
    private WebView webView;
    private String title;
    private String url;
    @Override
    public void finish() {
        super.finish();
        // Replaces the default closing transition with the given enter/exit animation pair; it
        // must follow super.finish().
        overridePendingTransition(2130968577, 2130968578);
    }
    private TitleListener titleListener = new CommTitleListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903043);
        this.title=getIntent().getStringExtra("extra_title");
        this.url=getIntent().getStringExtra("extra_url");
        // If either extra is empty, both values are taken from the saved bundle, even a non-empty
        // one; with no bundle they stay as read, possibly null.
        if(TextUtils.isEmpty(title)||TextUtils.isEmpty(url)){
            if(savedInstanceState!=null){
                this.title=savedInstanceState.getString("extra_title");
                this.url=savedInstanceState.getString("extra_url");
            }
        }
        titleLayout = (TitleLayout)findViewById(R.id.title_layout);
        webView=(WebView)findViewById(R.id.commview_content);
        titleLayout.setTitle(title);
        webView.loadUrl(url);
        titleLayout.setTitleListener(titleListener);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the intent extras, so the fallback in onCreate finds them.
        outState.putString("extra_title", title);
        outState.putString("extra_url", url);
    }
}
