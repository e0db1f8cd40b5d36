/*
 * Records a video clip from the back camera into a fixed file under Constant.photoDir, with a live
 * preview and a round progress bar. surfaceCreated opens the camera, chooses a preview and video
 * size, and starts the preview. startRecording then unlocks that camera into a MediaRecorder and
 * queues handler messages 0, 1 and 2, which stopRecording removes again before freeing the
 * recorder. The confirm button stops recording and returns the clip length with result code 21.
 * The cancel button calls CommonUtil.deleteFile on the photo directory and goes back. onPause
 * always stops recording, and surfaceDestroyed releases the camera.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.RoundProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DynVideoActivity extends ZallalinFragmentActivity implements
		SurfaceHolder.Callback, View.OnClickListener {

	private SurfaceView surfaceView;
	/**
	 * Stops startRecording from running twice. stopRecording clears it first.
	 */
	boolean recording;
	private ImageView recordButton;
	Camera camera;// 视频录制
	/**
	 * Chosen in surfaceCreated. While both stay 0, the recorder keeps its default size.
	 */
	int videoWidth = 0;
	int videoHeight = 0;
	private MediaRecorder recorder;
	private SurfaceHolder surfaceHolder;
	long startTime;
	long stopTime;
	long videoLength;
	Handler handler = new VideoRecordHandler(this);
	/**
	 * Set to 60 in onCreate and also used as the progress bar's max, so the bar counts seconds.
	 */
	int maxSeconds;
	RoundProgressBar progressBar;
	int elapsedSeconds;

	public final void startRecording() {
		if (!recording) {
			recording = true;
			// State is reset before the messages are queued. Message 1 is sent at once, message 0
			// after half of maxSeconds (60 gives 30 000 ms), and message 2 after one second.
			elapsedSeconds = 0;
			progressBar.setProgress(0);
			handler.sendEmptyMessage(1);
			handler.sendEmptyMessageDelayed(0, (maxSeconds * 1000 / 2));
			handler.sendEmptyMessageDelayed(2, 1000);
			recorder = new MediaRecorder();// 创建mediarecorder对象
			// Unlocking hands the open camera over to the recorder. If camera is null, this step
			// is skipped.
			if (camera != null) {
				camera.unlock();
				recorder.setCamera(camera);
			}
			// 设置录制视频源为Camera(相机)
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			// The 90-degree hint is applied in every orientation, including the landscape case of
			// surfaceCreated.
			recorder.setOrientationHint(90);
			// 设置录制完成后视频的封装格式THREE_GPP为3gp.MPEG_4为mp4
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			// 设置录制的视频编码h263 h264
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			// Only a size picked in surfaceCreated is applied, for example 320x240 from the
			// fallback.
			if (videoHeight != 0 && videoWidth != 0) {
				recorder.setVideoSize(videoWidth, videoHeight);
			}
			// The video bit rate is 512 * 1024 = 524 288 bits per second, and audio is sampled at
			// 44 100 Hz.
			recorder.setVideoEncodingBitRate(512 * 1024);
			recorder.setAudioSamplingRate(44100);

			// The recorder previews onto the same surface the camera uses.
			recorder.setPreviewDisplay(surfaceHolder.getSurface());

			// mkdir creates a single level, so the root directory is checked and created before
			// photoDir.
			File folder = new File(Constant.appRootDir);
			if (!folder.exists()) {
				folder.mkdir();
			}
			folder = new File(Constant.photoDir);
			if (!folder.exists()) {
				folder.mkdir();
			}
			// Every recording writes to this same path.
			recorder.setOutputFile(Constant.photoDir + File.separator
					+ "8video.mp4");

			// On failure the stack trace is printed and stopRecording resets the recording state
			// and releases the recorder.
			try {
				// 准备、开始
				recorder.prepare();
				recorder.start();
			} catch (RuntimeException e) {
				e.printStackTrace();
				stopRecording();
			} catch (IOException e) {
				e.printStackTrace();
				stopRecording();
			}
		}
	}

	/**
	 * Also runs from onPause when nothing is recording; a null recorder is skipped. stop() can
	 * throw, for example after a failed start, so the catch still releases and drops the reference.
	 */
	public final void stopRecording() {
		// The flag is cleared and messages 0, 1 and 2 are removed before the recorder is touched,
		// so no queued message runs after a stop, even if stop() throws.
		recording = false;
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.removeMessages(2);
		
		try {
			if (recorder != null) {
				recorder.stop();
				recorder.release();// 释放资源
				recorder = null;
			}
		} catch (Exception e) {
			if (recorder != null) {
				recorder.release();
			}
			recorder = null;
			System.err.println("ffffffffffffffffffff:" + e);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_cancel_layout:
			CommonUtil.deleteFile(this, Constant.photoDir, false);
			onBackPressed();
			break;
		case R.id.title_right_btn:
			// stopTime is taken before stopRecording. The difference from startTime, in
			// milliseconds, is returned as video_length.
			stopTime = System.currentTimeMillis();
			stopRecording();
			videoLength = stopTime - startTime;
			Intent intent = new Intent(this, AddDynActivity.class);
			intent.putExtra("video_length", videoLength);
			// The caller reads video_length from the result data delivered with code 21.
			setResult(21, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the range of acceptable video widths and the surface's width.
	 */
	private int screenWidth;
	TextView confirmButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		screenWidth = CommonUtil.getScreenWidth(this);

		recording = false;
		maxSeconds = 60;
		progressBar = (RoundProgressBar) findViewById(R.id.round_progress);
		progressBar.setMax(maxSeconds);
		View cancelLayout = findViewById(R.id.video_cancel_layout);
		cancelLayout.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.title_right_btn);
		confirmButton.setOnClickListener(this);
		recordButton = (ImageView) findViewById(R.id.video_record_btn);
		recordButton.setOnClickListener(new RecordButtonClickListener(this));
		surfaceView = (SurfaceView) findViewById(R.id.video_surface);

		surfaceHolder = this.surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen always ends recording, whether or not a recording was running.
		stopRecording();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		System.out.println("fffffffffffffffwidth:" + width + "height:" + height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		surfaceHolder = surfaceholder;
		surfaceView = (SurfaceView) findViewById(R.id.video_surface);
		try {
			camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
			camera.setPreviewDisplay(surfaceholder);
			Camera.Parameters parameters = camera.getParameters();
			// Any orientation other than landscape counts as portrait: both display and picture
			// are rotated 90 degrees.
			if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				parameters.set("orientation", "portrait");
				camera.setDisplayOrientation(90);
				parameters.setRotation(90);
			} else {
				parameters.set("orientation", "landscape");
				camera.setDisplayOrientation(0);
				parameters.setRotation(0);
			}
			List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
			// With no list, or one size or fewer, the camera defaults stay. videoWidth and
			// videoHeight remain 0, so startRecording skips setVideoSize.
			if (videoSizes != null && videoSizes.size() > 1) {
				// pick the size with the smallest aspect ratio within [screenWidth / 2, screenWidth]
				double ratio = -1;
				for (Camera.Size s : videoSizes) {
					System.out.println("" + s.width + "," + s.height);
					// With screenWidth 1080, only widths from 540 to 1080 qualify, so 1280x720 is
					// excluded. Of 720x480 (ratio 1.5) and 960x720 (ratio 1.333), 960x720 wins.
					// Because of >=, a tie goes to the later size.
					if (s.width <= screenWidth && s.width >= (screenWidth / 2)) {
						double next = (s.width + 0.0) / s.height;
						if (ratio < 0 || ratio >= next) {
							videoWidth = s.width;
							videoHeight = s.height;
							ratio = next;
						}
					}
				}

				// No size fell within the width range, so 320x240 is used.
				if (videoHeight == 0 || videoWidth == 0) {
					videoWidth = 320;
					videoHeight = 240;// low
				}

				if (videoHeight != 0 && videoWidth != 0) {
					String msg = "Using" + videoWidth + "x" + videoHeight;
					parameters.setPreviewSize(videoWidth, videoHeight);
					// The surface is screenWidth wide and screenWidth * videoWidth / videoHeight
					// tall. For example, 1080 * 960 / 720 = 1440 gives a portrait-shaped view for
					// a landscape size.
					surfaceView
							.setLayoutParams(new FrameLayout.LayoutParams(screenWidth,
									screenWidth * videoWidth / videoHeight));
				}
			}
			camera.setParameters(parameters);
			camera.startPreview();
		} catch (Exception e) {
			recordButton.setClickable(false);
			if (camera != null)
				camera.release();

			PopUtil.showToast(this, "发布视频需允许晚晚获取摄像头权限哦～");
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// References are dropped first, then the preview is stopped and the camera released.
		// Errors in that step are ignored.
		surfaceView = null;
		surfaceHolder = null;
		try {
			if (camera != null) {
				camera.stopPreview();
				camera.setPreviewCallback(null);
				camera.release();
			}
		} catch (Exception e) {
		}
	}
}
