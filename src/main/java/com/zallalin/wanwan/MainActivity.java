package com.zallalin.wanwan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zallalin.wanwan.activity.GuideActivity;
import com.zallalin.wanwan.activity.HomeTabActivity;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * The launcher: the first time a version runs it opens the guide (which stores "version_name"
 * in the "user" preferences), else the home tabs.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
		String seenVersion = prefs.getString("version_name", null);
		String currentVersion = CommonUtil.getAppVersion(this);
		Class<?> target = currentVersion != null && currentVersion.equals(seenVersion)
				? HomeTabActivity.class : GuideActivity.class;
		startActivity(new Intent(this, target));
		finish();
	}
}
