/*
 * Shows a fixed introduction page in a WebView with its own DarenWebViewClient, plus an action
 * text. Tapping the action opens DaRenCheckActivity and finishes this screen, so back navigation
 * from there does not return here.
 */
package com.zallalin.wanwan.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.activity.guwen.DaRenCheckActivity;

public class DarenIntroduceActivity extends ZallalinFragmentActivity implements View.OnClickListener {
    private WebView webView;
    /**
     * This address is loaded once in onCreate, and no intent extra changes it.
     */
    private String introUrl = "http://app.appservice.example/share/master.html";
    private TextView actionText;

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131099851) {
            startActivity(new Intent(this, DaRenCheckActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903087);
        this.webView = (WebView) findViewById(2131099957);
        this.actionText = (TextView) findViewById(2131099851);
        this.webView.setWebViewClient(new DarenWebViewClient(this));
        this.webView.loadUrl(this.introUrl);
        this.actionText.setOnClickListener(this);
    }
}
