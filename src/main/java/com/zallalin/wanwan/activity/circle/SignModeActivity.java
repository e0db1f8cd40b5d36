/*
 * Lets the user choose a circle's join mode from three options, "0", "1" and "2", and returns the
 * resulting mode to the caller. onCreate reads the circle id and mode, wires the three option rows
 * and marks the current one through updateCheckmarks. A click on a different option disables all
 * rows and starts a SignRequestThread; SignModeResultHandler is created with this activity.
 * Leaving through the title or the back key returns mode as RESULT_OK under extra_mode.
 */
package com.zallalin.wanwan.activity.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

public class SignModeActivity extends FragmentActivity implements View.OnClickListener, ScrollPositionCallback {
	View option0View;
	View option1View;
	View option2View;
	String quanziId;
	String mode;
	/**
	 * selectedMode holds the clicked option, while mode is what clicks compare against and what is
	 * returned on exit.
	 */
	String selectedMode;
	private ImageView check0Image;
	private ImageView check1Image;
	private ImageView check2Image;
	
	private TitleLayout titleLayout;
	
	private SignRequestThread saveTask;
	Handler handler = new SignModeResultHandler(this);
	
	private void finishWithResult() {
		Intent data = new Intent();
		data.putExtra("extra_mode", mode);
		setResult(Activity.RESULT_OK, data);
		onBackPressed();
	}
	
	/**
	 * Exactly one check is shown for "0", "1" or "2"; null or any other value leaves all three
	 * hidden.
	 */
	void updateCheckmarks(final String selectedMode) {
		check0Image.setVisibility(View.GONE);
		check1Image.setVisibility(View.GONE);
		check2Image.setVisibility(View.GONE);
		if ("0".equals(selectedMode)) {
			check0Image.setVisibility(View.VISIBLE);
		} else if ("1".equals(selectedMode)) {
			check1Image.setVisibility(View.VISIBLE);
		} else if ("2".equals(selectedMode)) {
			check2Image.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public final void onPositionChanged(int position) {
		if (position == 0) {
			finishWithResult();
		}
	}
	
	@Override
	public void onClick(final View v) {
		// Every option click needs a login, and checkLoginOrPrompt handles the case where the user
		// is not logged in.
		if (CommonUtil.checkLoginOrPrompt(this)) {
			switch(v.getId()) {
			// layout0, sign_layout and auth_layout map to modes "0", "1" and "2".
			case R.id.layout0:
				selectedMode = "0";
				break;
			case R.id.sign_layout:
				selectedMode = "1";
				break;
			case R.id.auth_layout:
				selectedMode = "2";
				break;
			}
			// Clicking the option already in effect sends nothing. Otherwise all three rows are
			// made unclickable before the thread starts, which blocks a second request.
			if (!selectedMode.equals(mode)) {
				option0View.setClickable(false);
				option1View.setClickable(false);
				option2View.setClickable(false);
				saveTask = new SignRequestThread(this);
				saveTask.start();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_mode);
		quanziId = this.getIntent().getStringExtra("extra_quanzi_id");
		mode = this.getIntent().getStringExtra("extra_mode");
		
		titleLayout = (TitleLayout) findViewById(R.id.framelayout_title);
		titleLayout.setCallback(this);
				
		option0View = findViewById(R.id.layout0);
		option1View = findViewById(R.id.sign_layout);
		option2View = findViewById(R.id.auth_layout);
		option0View.setOnClickListener(this);
		option1View.setOnClickListener(this);
		option2View.setOnClickListener(this);
		check0Image = (ImageView) findViewById(R.id.check0);
		check1Image = (ImageView) findViewById(R.id.check1);
		check2Image = (ImageView) findViewById(R.id.check2);
		
		// The incoming mode decides which check is shown at start.
		updateCheckmarks(mode);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back runs finishWithResult, which calls onBackPressed itself, and then the method
		// returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
