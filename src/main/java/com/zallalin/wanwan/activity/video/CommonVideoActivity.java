/*
 * Plays one video whose URL comes from the launching intent, or else from saved state, in a
 * fixed-height portrait container that the player can switch to landscape full screen. On Wi-Fi,
 * playback starts at once; on any other network type a confirm dialog comes first. The helper
 * listeners in this package read and write the activity's package-private fields to drive the
 * dialog, the full-screen switch and the loading indicator. The network listener is registered
 * with the shared ListenerManager in onCreate and removed in onDestroy.
 */
package com.zallalin.wanwan.activity.video;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ListenerManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.StateListener;
import com.zallalin.wanwan.util.VideoUtil;
import com.tencent.qcload.playersdk.ui.VideoRootFrame;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.util.List;

public class CommonVideoActivity extends ZallalinFragmentActivity implements View.OnClickListener {

	ImageView playButton;
	ProgressBar loadingBar;
	VideoRootFrame player;
	FrameLayout playerContainer;

	/**
	 * Portrait container height in pixels, 202dp converted for the screen density; at density 2.0
	 * that is 404px.
	 */
	int portraitHeight;
	AlertDialog mobileDataDialog;
	/**
	 * Set by the dialog's continue button; NetworkChangeListener clears it on a type-0 connection
	 * so a later switch asks again.
	 */
	boolean mobileDataAllowed;
	
	private String videoUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_video);
		
		videoUrl = getIntent().getStringExtra("EXTRA_VIDEO_URL");
		// The intent value wins; the saved copy is only a fallback when the intent carries none.
		if (TextUtils.isEmpty(videoUrl) && savedInstanceState != null) {
            videoUrl = savedInstanceState.getString("EXTRA_VIDEO_URL");
        }
		portraitHeight = CommonUtil.dpToPx(this, 202);
		
		playerContainer = (FrameLayout) findViewById(R.id.cv_player_container);		
		player = (VideoRootFrame) findViewById(R.id.cv_player);
		loadingBar = (ProgressBar) findViewById(R.id.cv_loading_bar);
		playButton = (ImageView) findViewById(R.id.cv_start_btn);
		
		View popBack = findViewById(R.id.back);
		popBack.setOnClickListener(this);
		playButton.setOnClickListener(this);

		ListenerManager.getInstance().addListener(networkListener);
		player.setListener(new PlayerEventListener(this));
		
		if ("WIFI".equals(CommonUtil.getNetworkType(this))) {
			startPlayback();
		} else {
			showMobileDataDialog();
		}
	}

	/**
	 * Field initialisers run when the object is built, before onCreate, so onCreate can register
	 * this listener although it is declared below.
	 */
	private StateListener networkListener = new NetworkChangeListener(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (networkListener != null) {
			ListenerManager.getInstance().removeListener(networkListener);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cv_start_btn) {
			startPlayback();
		} else if (id == R.id.back) {
			onBackPressed();
		}
	}

	final void startPlayback() {
		// With no URL the call does nothing, so the play button and the dialog's continue button
		// then have no effect.
		if (!TextUtils.isEmpty(videoUrl)) {
			List<VideoInfo> videoInfos = VideoUtil.getVideoInfosFromUrl(videoUrl);
			player.play(videoInfos);
			player.setToggleFullScreenHandler(new FullScreenToggleListener(this));
		}
	}
	
	final void showMobileDataDialog() {
		// Dismissing a dialog that is still showing keeps prompts from stacking; the field then
		// always holds the newest dialog, which the two button listeners close.
		if (mobileDataDialog != null && mobileDataDialog.isShowing()) {
			mobileDataDialog.dismiss();
		}
		mobileDataDialog = PopUtil.createConfirmDialog(this, new DismissDialogListener(this), new ContinuePlayListener(this),
				"\u60a8\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u79fb\u52a8\u7f51\u7edc\uff0c\u7ee7\u7eed\u64ad\u653e\u5c06\u6d88\u8017\u6d41\u91cf",
				"\u505c\u6b62\u64ad\u653e", "\u7ee7\u7eed\u64ad\u653e");
		mobileDataDialog.show();
	}
	
	@Override
	public void onBackPressed() {
		ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
		// Height -1 is MATCH_PARENT, the value FullScreenToggleListener sets on entering full
		// screen; only then does back leave full screen instead of closing the screen.
		if (player != null && player.isFullScreen() && params.height == -1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = portraitHeight;
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the intent's key so the fallback in onCreate finds it after recreation.
		outState.putString("EXTRA_VIDEO_URL", videoUrl);
	}
	
}
