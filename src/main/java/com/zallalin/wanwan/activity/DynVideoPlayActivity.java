/*
 * Plays one video file whose path arrives in the path extra, on a SurfaceView. The player is
 * created when the surface appears. surfaceCreated releases any earlier player, builds a new one
 * on that surface and prepares it asynchronously. VideoPreparedListener and
 * VideoCompletionListener handle the prepared and completed events. If setup throws, the progress
 * bar is hidden and a failure message is shown. onDestroy releases the player, including one that
 * surfaceDestroyed left alive.
 */
package com.zallalin.wanwan.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

public class DynVideoPlayActivity extends ZallalinFragmentActivity implements
		SurfaceHolder.Callback, View.OnClickListener {

	SurfaceView surfaceView;
	MediaPlayer mediaPlayer;
	private RelativeLayout backLayout;
	String videoPath;
	private SurfaceHolder surfaceHolder;
	TextView infoText;
	ProgressBar progressBar;
	int screenWidth;
	int screenHeight;
	int videoWidth;
	int videoHeight;
	
	Handler handler = new VideoPlayHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_back_layout:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_play);
		videoPath = getIntent().getStringExtra("path");
		screenWidth = CommonUtil.getScreenWidth(this);
		screenHeight = CommonUtil.getScreenHeight(this);
		progressBar = (ProgressBar) findViewById(R.id.video_progress);
		infoText = (TextView) findViewById(R.id.video_info_text);
		backLayout = (RelativeLayout) findViewById(R.id.video_back_layout);
		backLayout.setOnClickListener(this);
		surfaceView = (SurfaceView) findViewById(R.id.video_play_surface);

		surfaceHolder = this.surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {

		String path = videoPath;
		// A surface can be created again after being destroyed, so the earlier player is released
		// before a new one replaces it.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		try {
			// The path comes straight from the intent. Any exception from this call through
			// prepareAsync lands in the catch below.
			mediaPlayer.setDataSource(path);
			mediaPlayer.setDisplay(surfaceholder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Preparation is asynchronous. Any exception above is shown on screen and leaves the player
			// unprepared until it is released.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
			mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
		} catch (Exception e) {
			// On failure, the spinner is swapped for a visible error text.
			progressBar.setVisibility(View.GONE);
			infoText.setVisibility(View.VISIBLE);
			infoText.setText("视频播放失败");
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the surface references are dropped. The player stays until the next surface or onDestroy.
		surfaceView = null;
		surfaceHolder = null;
	}
}
