/*
 * Reuses CommViewActivity's web view but loads one fixed page instead, and its back button goes
 * back.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.webview.CommViewActivity;

public class Html5Activity extends CommViewActivity implements OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void loadContent(WebView webView){
		// Overrides the parent's content step, so this page replaces whatever the parent would
		// load.
		webView.loadUrl("http://host.example/cook/a.html");
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.left_back_btn:
				onBackPressed();
				break;
			default:
				break;
		}
	}
}
