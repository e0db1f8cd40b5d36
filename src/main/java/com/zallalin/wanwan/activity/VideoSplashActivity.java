package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * Shown over the home tabs at start when no saved login exists (message 40 of HomeMessageHandler):
 * login opens the login screen, skip returns to the home tabs.
 */
public class VideoSplashActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_splash);
		findViewById(R.id.video_splash_login).setOnClickListener(this);
		findViewById(R.id.video_splash_skip).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.video_splash_login) {
			CommonUtil.goToLogin(this);
		}
		finish();
	}
}
