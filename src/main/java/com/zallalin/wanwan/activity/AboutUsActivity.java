package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.webview.CommViewActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

/**
 * 关于我们
 * 
 */
public class AboutUsActivity extends ZallalinFragmentActivity implements
		View.OnClickListener, ScrollPositionCallback {
	private TitleLayout titleLayout;
	private TextView versionText;

	/**
	 * Position 0 from the title bar closes the screen the same way Back does.
	 */
	@Override
	public final void onPositionChanged(int position) {
		if (position == 0) {
			onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the disclaimer view is registered, so other clicks are ignored.
		if (v.getId() == R.id.disclaimer) {
			Intent intent = new Intent();
			intent.setClass(this, CommViewActivity.class);
			// The page title and address go to CommViewActivity as extras.
			intent.putExtra("extra_title", "免责声明");
			intent.putExtra("extra_url", "http://app.example/disclaimer.html");
			startActivity(intent);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_aboutus);
		titleLayout = (TitleLayout) findViewById(R.id.titleBar);
		versionText = (TextView) findViewById(R.id.version);
		findViewById(R.id.disclaimer).setOnClickListener(this);

		titleLayout.setScrollPositionCallback(this);

		String version = CommonUtil.getAppVersion(this);
		versionText.setText("当前版本：" + version);

	}

}
