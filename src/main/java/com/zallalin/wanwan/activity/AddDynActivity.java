/*
 * Builds the screen for composing and posting a dynamic: the user types text and can attach camera
 * or gallery photos, one recorded voice clip or one recorded video, and can pick a circle,
 * location, time or topic. Taps arrive in onClick, which requests runtime permissions (answered in
 * onPermissionResult), opens a dialog, or starts another activity whose result onActivityResult
 * handles by request code. The hasText, hasImages, hasAudio and hasVideo flags drive
 * refreshSubmitButton, the back-press confirmation and the choice of upload task on submit.
 * Recorded audio and video use fixed file names under Constant.photoDir, and onDestroy clears the
 * shared Bimp photo selection and stops recording and playback.
 */
package com.zallalin.wanwan.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Video.Thumbnails;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.widget.time.DurationPicker;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.circle.InterestAllCircleSelActivity;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.ImageViewerCallback;
import com.zallalin.wanwan.util.ImageViewerDialog;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.RoundProgressBar;
import com.zallalin.wanwan.view.tagview.Tag;
import com.zallalin.wanwan.view.tagview.TagListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Most fields are package-private, and the static helpers below take the activity as a parameter,
 * so compose state is changed from outside instance methods as well as inside them.
 */
public class AddDynActivity extends ZallalinFragmentActivity implements
		OnClickListener {
	
	/**
	 * Grabs a MINI_KIND frame from the video at videoPath and scales and crops it to exactly width
	 * by height. Any exception is caught and yields null, including the one raised by the getWidth
	 * call when no frame could be decoded; onActivityResult treats null as no video.
	 */
	private static Bitmap loadVideoThumbnail(String videoPath, int width,
			int height) {
		Bitmap bitmap = null;
		try {
			Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath,
					Thumbnails.MINI_KIND);
			System.out.println("w" + frame.getWidth());
			System.out.println("h" + frame.getHeight());
	        // OPTIONS_RECYCLE_INPUT recycles the intermediate frame, so only the returned bitmap
	        // stays alive.
	        bitmap = ThumbnailUtils.extractThumbnail(frame, width, height,
	                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		} catch (Exception e) {

		}
		return bitmap;
	}

	// 第一个话题默认选中
	static void initTags(AddDynActivity activity, List list) {
		// The list must be non-empty, because get(0) runs before the loop. Each entry becomes a
		// Tag whose id is its position, and tags is appended to without being cleared. For
		// example, ["a","b"] adds id 0 "a" (checked) and id 1 "b" (unchecked), and sets
		// selectedTag to "a".
		activity.selectedTag = (String) list.get(0);
		for (int index = 0; index < list.size(); index++) {
			Tag tag = new Tag();
			tag.setId(index);
			tag.setChecked(index == 0);
			tag.setTitle((String) list.get(index));
			activity.tags.add(tag);
		}
	}

	static void markCircleChanged(AddDynActivity activity) {
		// Once set, finish broadcasts the circle-change action before the activity closes.
		activity.circleChanged = true;
	}

	static void markAudioAdded(AddDynActivity activity) {
		// Only the flag changes here; refreshSubmitButton has to run afterwards for the submit
		// button to reflect it.
		activity.hasAudio = true;
	}

	/**
	 * Creates the app root folder and then the photo folder with mkdir, which makes only one
	 * level, so the root has to exist first. It then launches the camera with a timestamped output
	 * file. The path goes into photoPath before launch because the request-9 branch of
	 * onActivityResult reads photoPath, not the returned intent.
	 */
	static void takePhoto(AddDynActivity activity) {
		File folder = new File(Constant.appRootDir);
		if (!folder.exists()) {
			folder.mkdir();
		}
		File photoFolder = new File(Constant.photoDir);
		if (!photoFolder.exists()) {
			photoFolder.mkdir();
		}
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// If external storage is not mounted, only a toast is shown and photoPath keeps its
		// previous value.
		if (!Environment.getExternalStorageState().equals("mounted")) {
			Toast.makeText(activity.getApplicationContext(), "SD卡不可用",
					Toast.LENGTH_SHORT).show();
		} else {
			// The file name is the current millisecond count plus ".jpg", which keeps shots taken
			// in one session apart.
			File photoFile = new File(Constant.photoDir + File.separator
					+ String.valueOf(System.currentTimeMillis()) + ".jpg");
			activity.photoPath = photoFile.getPath();
			intent.putExtra("orientation", 0);
			intent.putExtra("output", Uri.fromFile(photoFile));
			intent.putExtra("return-data", true);
			activity.startActivityForResult(intent, 9);
		}
	}

	PhotoGridAdapter imageAdapter;
	AlertDialog progressDialog;
	TextView tipView;

	private InputMethodManager inputMethodManager;

	private ImageLoader imageLoader;

	// 视频
	private FrameLayout videoPreviewLayout;
	private ImageView videoPreview;
	private ImageView deleteVideoButton;
	/**
	 * Seconds, from the millisecond "video_length" extra divided by 1000 in onActivityResult.
	 */
	long videoLength;
	/**
	 * videoWidth and videoHeight are fixed in onCreate from the screen width and set the thumbnail
	 * size in loadVideoThumbnail.
	 */
	private int videoWidth;
	private int videoHeight;

	// 音频
	FrameLayout audioLayout;
	private ImageView playAudioButton;
	private ImageView deleteAudioButton;
	/**
	 * Whole seconds, truncated from the millisecond "audio_length" extra; 5700 ms becomes 5 and is
	 * shown as 5''.
	 */
	long audioLength;
	TextView audioLengthView;
	MediaPlayer mediaPlayer;

	LinearLayout mediaOptionsLayout;
	LinearLayout photoButton;
	private LinearLayout voiceButton;
	private LinearLayout videoButton;

	private RelativeLayout circleLayout;
	private TextView circleNameView;
	private RelativeLayout locationLayout;
	TextView locationView;
	/**
	 * Cleared when a submit starts so that a second tap cannot start another upload; onCreate sets
	 * it to true.
	 */
	boolean canSubmit;

	/**
	 * Set to 120 each time the recording dialog opens. It is the progress bar maximum and sets the
	 * delay of timer message 0.
	 */
	private int maxRecordSeconds;

	private RelativeLayout timeLayout;
	TextView timeView;
	String circleId;
	private String circleName;
	private TextView titleView;
	TagListView tagListView;
	FrameLayout tagContainer;
	TextView tagTextView;
	private ImageView tagAddButton;

	ImageViewerDialog imageViewerDialog;

	private ImageView recordTouchView;

	long videoStartTime;
	long videoStopTime;

	private MediaRecorder mediaRecorder;
	private boolean recording;
	RoundProgressBar recordProgress;
	int elapsedSeconds;
	Bitmap videoThumbnail;
	AnimationDrawable playAnimation;
	ImageView audioPlayIcon;
	SharedPreferences pref;

	AlertDialog recordDialog;
	/**
	 * Any of these four content flags enables submit and makes back press ask for confirmation;
	 * circleChanged controls the broadcast in finish.
	 */
	boolean hasText, hasImages, hasAudio, hasVideo, circleChanged;
	private TextView submitButton;
	private EditText contentEdit;

	GridView imageGrid;

	/**
	 * "-1" stands for no location and is shown as the no-location text.
	 */
	String currentAddress = "";
	String cityName = "";
	private String orgHint = "请描述活动内容吧～";
	private String leisureHint = "说说想去的理由吧～";
	private String defaultHint = "发点什么吧！";
	/**
	 * "0" is a plain dynamic, "1" the want-to-go type and "2" the organise type; the value picks
	 * the title, visible options, hint and location picker.
	 */
	String dynType = "0";
	String quanziId;
	// 话题
	String selectedTag = "";
	String allTagLabel = "";
	final List<Tag> tags = new ArrayList<Tag>();

	/**
	 * finish removes all pending callbacks and messages on this handler.
	 */
	Handler handler = new AddDynHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adddyn);
		quanziId = getIntent().getStringExtra("extra_quanzi_id");
		pref = getSharedPreferences("user", MODE_PRIVATE);
		findViewById(R.id.title_go_back).setOnClickListener(this);

		circleId = getIntent().getStringExtra("extra_tid");
		circleName = getIntent().getStringExtra("extra_tname");
		// dynType is set to "0" right here, so only the "0" branch of the block below runs during
		// onCreate.
		dynType = "0";

		imageLoader = ImageLoaderManager.getInstance().getListLoader(this);

		tagContainer = (FrameLayout) findViewById(R.id.add_dyn_tag_add_container);
		tagTextView = (TextView) findViewById(R.id.add_dyn_tag_add_name);
		tagAddButton = (ImageView) findViewById(R.id.add_dyn_tag_add_cancel);
		tagAddButton.setOnClickListener(this);
		tagListView = (TagListView) findViewById(R.id.add_dyn_tag_list);
		tagListView.setOnTagClickListener(new TagSelectListener2(this));
		timeLayout = (RelativeLayout) findViewById(R.id.add_dyn_option_time_layout);
		timeView = (TextView) findViewById(R.id.add_dyn_option_time_content);
		timeView.setText("请选择时间");
		timeLayout.setOnClickListener(this);
		circleLayout = (RelativeLayout) findViewById(R.id.add_dyn_option_group_layout);
		// A quanzi id hides the circle chooser. The circle extras below can also hide it.
		if (!TextUtils.isEmpty(quanziId)) {
			circleLayout.setVisibility(View.GONE);
		}
		circleNameView = (TextView) findViewById(R.id.add_dyn_option_group_content);
		circleLayout.setOnClickListener(this);
		locationLayout = (RelativeLayout) findViewById(R.id.add_dyn_option_location_layout);
		locationLayout.setOnClickListener(this);
		locationView = (TextView) findViewById(R.id.add_dyn_option_location_content);
		locationView.setText("不显示位置");
		titleView = (TextView) findViewById(R.id.head_title);
		tipView = (TextView) findViewById(R.id.add_dyn_input_tip);
		contentEdit = (EditText) findViewById(R.id.add_content);

		String hint = "";
		if ("0".equals(dynType)) {
			titleView.setText("发动态");
			timeLayout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.GONE);
			tagListView.setVisibility(View.GONE);
			hint = defaultHint;
		} else if ("1".equals(dynType)) {
			titleView.setText("想去");
			locationLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.GONE);
			tagListView.setVisibility(View.VISIBLE);

			hint = leisureHint;
		} else if ("2".equals(dynType)) {
			titleView.setText("组织去");
			locationLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.VISIBLE);
			tagListView.setVisibility(View.VISIBLE);

			hint = orgHint;
		}
		contentEdit.setHint(hint);
		// When both circle extras are present, the circle name replaces the type title.
		if (!TextUtils.isEmpty(circleId) && !TextUtils.isEmpty(circleName)) {
			titleView.setText(circleName);
			// 圈子页添加过来的不用配置圈子
			circleLayout.setVisibility(View.GONE);
		}
		contentEdit.addTextChangedListener(new DynTextWatcher(this));
		submitButton = (TextView) findViewById(R.id.title_text);
		submitButton.setOnClickListener(this);
		hasText = false;
		hasImages = false;
		hasAudio = false;
		hasVideo = false;
		canSubmit = true;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 媒体控件
		mediaOptionsLayout = (LinearLayout) findViewById(R.id.add_dyn_media_chooser);
		photoButton = (LinearLayout) findViewById(R.id.add_dyn_photo_add_button);
		voiceButton = (LinearLayout) findViewById(R.id.add_dyn_audio_add_button);
		videoButton = (LinearLayout) findViewById(R.id.add_dyn_video_add_button);
		photoButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		videoButton.setOnClickListener(this);

		imageGrid = (GridView) findViewById(R.id.add_dyn_picture_grid);
		imageAdapter = new PhotoGridAdapter(this, this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(imageAdapter);

		videoPreviewLayout = (FrameLayout) findViewById(R.id.add_dyn_video_preview_layout);
		videoPreview = (ImageView) findViewById(R.id.add_dyn_v_p_video);
		deleteVideoButton = (ImageView) findViewById(R.id.add_dyn_v_p_delete);
		deleteVideoButton.setOnClickListener(this);

		// The preview is 340/720 of the screen width with a 340:220 aspect, in integer arithmetic.
		// On a 1080-pixel screen, the width is 1080*340/720 = 510 and the height is 220*510/340 =
		// 330.
		videoWidth = CommonUtil.getScreenWidth(this) * 340 / 720;
		videoHeight = 220 * videoWidth / 340;

		audioLayout = (FrameLayout) findViewById(R.id.add_dyn_audio_preview);
		deleteAudioButton = (ImageView) findViewById(R.id.add_dyn_a_p_delete);
		deleteAudioButton.setOnClickListener(this);
		playAudioButton = (ImageView) findViewById(R.id.add_dyn_a_p_play_btn);
		audioPlayIcon = (ImageView) findViewById(R.id.add_dyn_a_p_play_icon);
		playAudioButton.setOnClickListener(this);

		audioLengthView = (TextView) findViewById(R.id.add_dyn_a_p_audio_length);
		if (UserUtil.currentUser != null) {
			new Thread(new TopicLoadRunnable(this)).start();
		}
	}

	final void refreshImageGrid() {
		// Mirrors the shared Bimp.selectedItems list. Any selected photo shows the grid and hides
		// the chooser that starts audio and video; an empty list does the reverse. The submit
		// button is not refreshed here; onResume does that.
		if (Bimp.selectedItems.size() > 0) {
			hasImages = true;
			imageAdapter.setItems(Bimp.selectedItems);
			mediaOptionsLayout.setVisibility(View.GONE);
			imageGrid.setVisibility(View.VISIBLE);
		} else {
			hasImages = false;
			imageAdapter.setItems(null);
			mediaOptionsLayout.setVisibility(View.VISIBLE);
			imageGrid.setVisibility(View.GONE);
		}
	}

	public final void refreshSubmitButton() {
		// The button is enabled when any content flag is set. Otherwise it is greyed and made
		// unclickable, so onClick never sees a submit tap on an empty form.
		if (hasAudio || hasVideo || hasText || hasImages) {
			submitButton.setTextColor(Color.parseColor("#BD9E6F"));
			submitButton.setClickable(true);
		} else {
			submitButton.setTextColor(Color.parseColor("#656565"));
			submitButton.setClickable(false);
		}
	}

	@Override
	public final void onPermissionResult(int requestCode, int[] result) {
		super.onPermissionResult(requestCode, result);
		// Request 100 (camera and storage, from the photo button) needs both grants to open the
		// image-source popup. Request 101 (camera, storage and audio, from the video button) needs
		// all three to start DynVideoActivity with request code 20. A denial or a shorter result
		// array does nothing.
		if (100 == requestCode && result.length >= 2) {
			if (result[0] == PackageManager.PERMISSION_GRANTED
					&& result[1] == PackageManager.PERMISSION_GRANTED) {
				new ImageSourcePopup(this, this, photoButton);
			}
		} else if (101 == requestCode
				&& result.length >= 3) {
			if (result[0] == PackageManager.PERMISSION_GRANTED
					&& result[1] == PackageManager.PERMISSION_GRANTED
					&& result[2] == PackageManager.PERMISSION_GRANTED) {
				startActivityForResult(new Intent(this, DynVideoActivity.class),
						20);
			}
		}
	}

	public final void stopPlayAnimation() {
		// Stops the animation only if it exists and is running, then restores the static play
		// icon.
		if (playAnimation != null && playAnimation.isRunning()) {
			playAnimation.stop();
		}
		if (audioPlayIcon != null) {
			audioPlayIcon.setImageResource(R.drawable.i_09);
		}
	}

	String photoPath = "";

	ImageViewerCallback imageCallback = new AddDynImageDeleteListener(this);

	String defaultType = "3";

	/**
	 * Picks the hint from dynType as onCreate does, but applies it only when no circle name is
	 * set.
	 */
	public final void updateHint() {
		String hint = "";
		if ("2".equals(dynType)) {
			hint = orgHint;
		} else if ("1".equals(dynType)) {
			hint = leisureHint;
		} else {
			hint = defaultHint;
		}
		if (circleName == null || "".equals(circleName)) {
			if (!"".equals(hint)) {
				contentEdit.setHint(hint);
			}
		}
	}

	String mediaPath = "";

	public final void sendText() {
		// The text is captured before the field is cleared, and the background task gets that
		// captured copy.
		final String txt = contentEdit.getText().toString();
		contentEdit.setText("");
		new Thread(new SendTextTask(this, txt)).start();
	}

	int tagIndex = 0;
	String topicName = "";
	String topicId = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 9) {
			if (resultCode == RESULT_OK) {
				// A camera shot is dropped once the selection holds Bimp.maxCount items, but the
				// grid is refreshed either way.
				if (Bimp.selectedItems.size() < Bimp.maxCount) {
					ImageItem itemData = new ImageItem();
					itemData.thumbnailPath = photoPath;
					itemData.imagePath = photoPath;
					Bimp.selectedItems.add(itemData);
				}
				refreshImageGrid();
			} else if (resultCode == RESULT_CANCELED) {
				CommonUtil.showToast(getApplicationContext(), "拍照被取消了");
			}
		} else if (requestCode == 10
				&& resultCode == 11) {
			refreshImageGrid();
		} else if (requestCode == 20
				&& resultCode == 21) {
			if (data != null) {
				// Integer division truncates, so 9800 ms becomes 9 seconds. Without an intent the
				// previous length stays.
				videoLength = data.getLongExtra("video_length", 0) / 1000;
			}
			// The video is read from the fixed file 8video.mp4 in photoDir, not from the result
			// intent. A null thumbnail leaves hasVideo false and the chooser visible.
			videoThumbnail = loadVideoThumbnail(Constant.photoDir
					+ File.separator + "8video.mp4", videoWidth,
					videoHeight);
			if (videoThumbnail != null) {
				hasVideo = true;
				mediaOptionsLayout.setVisibility(View.GONE);
				videoPreviewLayout.setVisibility(View.VISIBLE);
				videoPreview.setImageBitmap(videoThumbnail);
				refreshSubmitButton();
				CommonUtil.saveBitmap(videoThumbnail, "8video");
				videoPreview.setOnClickListener(new OpenVideoListener(this));
			}
		} else if (requestCode == 22
				&& resultCode == 23) {
			if (data != null) {
				audioLength = data.getLongExtra("audio_length", 0) / 1000;
			}
			// Audio is marked present even when data is null; in that case audioLength keeps its
			// previous value.
			hasAudio = true;
			audioLayout.setVisibility(View.VISIBLE);
			mediaOptionsLayout.setVisibility(View.GONE);
			audioLengthView.setText(audioLength + "''");
			refreshSubmitButton();

		} else if (requestCode == 30) {
			if (data != null) {
				currentAddress = data
						.getStringExtra("currAddress");
				if ("-1".equals(currentAddress)) {
					locationView.setText("不显示位置");
				} else {
					locationView.setText(currentAddress);
				}
			}
		} else if (requestCode == 31 && data != null) {
			circleId = data.getStringExtra("cid");
			circleName = data.getStringExtra("cname");
			// An empty circle id means the dynamic is not synced to any circle.
			if (TextUtils.isEmpty(circleId)) {
				circleNameView.setText("不同步到圈子");
			} else {
				circleNameView.setText(circleName);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// With any content present, a confirmation dialog is shown instead of leaving, and its
		// cancel and confirm listeners decide what follows. With nothing entered, the activity
		// closes at once.
		if (hasAudio || hasVideo || hasText || hasImages) {
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setCancelable(true);
			dialog.show();
			Window window = dialog.getWindow();
			LayoutParams params = window.getAttributes();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			window.setAttributes(params);
			window.setContentView(R.layout.view_dialog_add_dyn);

			TextView cancelBtn = (TextView) window
					.findViewById(R.id.view_dialog_add_dyn_T3);
			TextView confirmBtn = (TextView) window
					.findViewById(R.id.view_dialog_add_dyn_T4);

			cancelBtn.setOnClickListener(new AddDynCancelListener(this, dialog));
			confirmBtn.setOnClickListener(new BackDialogConfirmListener(this, dialog));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// The soft keyboard is hidden on every click before dispatching by view id.
		inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		switch (v.getId()) {
		case R.id.title_go_back:
			onBackPressed();
			break;
		case R.id.title_text:
			// Submitting needs a logged-in user, canSubmit and some content. This branch starts
			// only the first matching task, in the order images, audio, video, then plain text.
			if (UserUtil.currentUser != null && canSubmit
					&& (hasAudio || hasVideo || hasText || hasImages)) {
				progressDialog = PopUtil.showLoadingDialog(this);
				canSubmit = false;
				if (hasImages) {
					new Thread(new ImageUploadTask(this)).start();
				} else if (hasAudio) {
					new Thread(new AudioUploadRunnable(this)).start();
				} else if (hasVideo) {
					new Thread(new VideoUploadTask(this)).start();
				} else {
					sendText();
				}
			}
			break;
		case R.id.add_dyn_photo_add_button:
			// The grant results come back through onPermissionResult with code 100; code 101 is
			// used for video below.
			requestAppPermissions(new String[] { Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE },
					100);
			break;
		case R.id.add_dyn_video_add_button:
			requestAppPermissions(new String[] { Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.RECORD_AUDIO },
					101);
			break;
		case R.id.add_dyn_audio_add_button: {
			// Opens the recording dialog with a 120-second limit and progress reset to zero. The
			// touch listener on its background image drives recording, and the dialog is kept in
			// recordDialog.
			final AlertDialog alertDialog = new AlertDialog.Builder(
					AddDynActivity.this).create();
			alertDialog.setCancelable(true);
			alertDialog.show();
			Window window = alertDialog.getWindow();
			LayoutParams params = window.getAttributes();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
			window.setGravity(Gravity.CENTER);
			window.setContentView(R.layout.view_dialog_audio_recorder);
			elapsedSeconds = 0;
			recording = false;
			maxRecordSeconds = 120;
			final TextView downText = (TextView) window
					.findViewById(R.id.view_dialog_audio_recorder_T2);
			recordProgress = (RoundProgressBar) window
					.findViewById(R.id.view_dialog_audio_recorder_progress);
			recordProgress.setMax(maxRecordSeconds);
			recordProgress.setProgress(elapsedSeconds);
			recordTouchView = (ImageView) window
					.findViewById(R.id.view_dialog_audio_recorder_bg);
			recordTouchView.setOnTouchListener(new VoiceRecordTouchListener(this,
					downText, alertDialog));
			recordDialog = alertDialog;
			break;
		}
		case R.id.add_dyn_v_p_delete:
			CommonUtil.deleteFile(this, Constant.photoDir, false);
			hasVideo = false;
			mediaOptionsLayout.setVisibility(View.VISIBLE);
			videoPreviewLayout.setVisibility(View.GONE);
			// The bitmap is detached from the ImageView before it is recycled, so the view never
			// draws a recycled bitmap.
			videoPreview.setImageBitmap(null);
			if (videoThumbnail != null) {
				videoThumbnail.recycle();
				videoThumbnail = null;
			}
			refreshSubmitButton();
			break;
		case R.id.add_dyn_a_p_play_btn: {
			// The same fixed file that startVoiceRecord writes.
			String path = Constant.photoDir + File.separator
					+ "8audio.zallalin";
			try {

				// The animation starts before the play-or-stop decision; in the stop branch
				// stopPlayAnimation runs right after, so a stop tap ends on the static icon.
				audioPlayIcon.setImageResource(R.drawable.animation_audio);
				playAnimation = (AnimationDrawable) audioPlayIcon
						.getDrawable();
				playAnimation.start();
				// Tapping while audio plays stops it and resets the icon. Otherwise reset()
				// returns the player to its idle state, which setDataSource requires. Playback
				// waits for the prepared callback. A failure stops the animation and shows a toast.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					stopPlayAnimation();
				} else {
					mediaPlayer.reset();
					mediaPlayer.setDataSource(path);
					mediaPlayer.prepareAsync();
					mediaPlayer
							.setOnPreparedListener(new PlaybackPreparedListener(this));
					mediaPlayer
							.setOnCompletionListener(new PlaybackCompletionListener(this));
				}

			} catch (Exception e) {
				stopPlayAnimation();
				CommonUtil.showToast(getApplicationContext(), "播放失败");
			}
			break;
		}
		case R.id.add_dyn_a_p_delete:
			// The same directory delete as for video, followed by the matching flag and visibility
			// reset.
			CommonUtil.deleteFile(this, Constant.photoDir, false);
			hasAudio = false;
			mediaOptionsLayout.setVisibility(View.VISIBLE);
			audioLayout.setVisibility(View.GONE);
			refreshSubmitButton();
			break;
		case R.id.add_dyn_option_time_layout: {
			// A bottom-anchored dialog whose DurationPicker starts at the current time. The same
			// Calendar goes to the confirm listener.
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setCancelable(true);
			dialog.show();
			Window window = dialog.getWindow();
			LayoutParams params = window.getAttributes();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.BOTTOM;
			window.setAttributes(params);
			window.setContentView(R.layout.view_dialog_time_picker);
			DurationPicker timePicker = new DurationPicker(this,
					window.getDecorView(), true);
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, and it is passed to setTime unchanged.
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			// 可选年份为当前年份前后五年
			timePicker.setStartYear(year - 5);
			timePicker.setEndYear(year + 5);
			timePicker.setTime(year, month, day, hour, minute);
			TextView cancelBtn = (TextView) window
					.findViewById(R.id.view_dialog_time_picker_cancel);
			TextView confirmBtn = (TextView) window
					.findViewById(R.id.view_dialog_time_picker_confirm);
			cancelBtn.setOnClickListener(new AddDynCancelListener(this, dialog));
			confirmBtn.setOnClickListener(new AddDynTimeConfirmListener(this,
					timePicker, calendar, dialog));
			break;
		}
		case R.id.add_dyn_option_location_layout:
			// Plain dynamics open AtPositionActivity with the current address. Other types open
			// AtPositionActivity1 with no extra. Both answer on request code 30.
			if ("0".equals(dynType)) {
				Intent intent = new Intent(AddDynActivity.this,
						AtPositionActivity.class);
				intent.putExtra("currAddress",
						currentAddress);
				AddDynActivity.this.startActivityForResult(intent,
						30);
			} else {
				Intent intent = new Intent(AddDynActivity.this,
						AtPositionActivity1.class);
				AddDynActivity.this.startActivityForResult(intent,
						30);
			}
			break;
		case R.id.add_dyn_tag_add_cancel:
			// Drops the custom topic box, shows the tag list again and falls back to allTagLabel
			// as the selected topic.
			tagContainer.setVisibility(View.GONE);
			tagListView.setVisibility(View.VISIBLE);
			selectedTag = allTagLabel;
			break;
		case R.id.add_dyn_option_group_layout: {
			Intent intent = new Intent(this,
					InterestAllCircleSelActivity.class);
			// The extra key is spelled "cicle_id"; the chosen circle returns on request code 31.
			intent.putExtra("cicle_id", circleId);
			this.startActivityForResult(intent, 31);
			break;
		}
		default:
			break;
		}

	}

	// 语音
	Handler recordHandler = new RecordTimerHandler(this);

	/**
	 * 开始录音
	 */
	public final void startVoiceRecord() {
		// Does nothing while already recording. Message 1 is sent at once and message 0 after
		// maxRecordSeconds*1000/2 ms, which is 60000 ms for the 120-second limit.
		if (!recording) {
			recording = true;
			recordHandler.sendEmptyMessage(1);
			recordHandler.sendEmptyMessageDelayed(0, maxRecordSeconds * 1000
					/ 2);
			// A recorder is only built when the field is null, so stopVoiceRecord must clear it.
			// MediaRecorder needs this order: source, format, encoder, output file, then prepare
			// and start. A start failure stops the recording again and shows a toast.
			if (mediaRecorder == null) {
				mediaRecorder = new MediaRecorder();
				// 设置录音源
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				// 设置输出格式
				mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				// 设置输出文件
				// 检测目录
				File folder = new File(Constant.appRootDir);
				// The root folder is created before the photo folder because mkdir makes only one
				// level.
				if (!folder.exists()) {
					folder.mkdir();
				}
				folder = new File(Constant.photoDir);
				if (!folder.exists()) {
					folder.mkdir();
				}
				mediaRecorder.setOutputFile(Constant.photoDir + File.separator
						+ "8audio.zallalin");
				try {
					mediaRecorder.prepare();
					mediaRecorder.start();
				} catch (Exception e) {
					stopVoiceRecord();
					CommonUtil.showToast(getApplicationContext(), "录音失败");
				}
			}
		}
	}

	/**
	 * 停止录音
	 */
	public final void stopVoiceRecord() {
		// The flag and both pending timer messages are cleared first so that no further ticks
		// arrive. MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
		// so both paths release the recorder and null it, and the next start builds a fresh one.
		recording = false;
		recordHandler.removeMessages(0);
		recordHandler.removeMessages(1);
		try {
			if (mediaRecorder != null) {
				mediaRecorder.stop();
				mediaRecorder.release();
				mediaRecorder = null;
			}
		} catch (Exception e) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Resets the shared Bimp selection and index so the next compose screen starts empty, then
		// runs ClearCacheTask on a background thread. Exceptions while stopping the recorder or
		// releasing the player are ignored.
		super.onDestroy();
		inputMethodManager.hideSoftInputFromWindow(
				contentEdit.getWindowToken(), 0);
		Bimp.selectedItems.clear();
		Bimp.index = 0;
		new Thread(new ClearCacheTask(this)).start();
		try {
			stopVoiceRecord();
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {
		// Pending messages are dropped before finishing so none run against a closed screen. The
		// circle-change broadcast goes out only when markCircleChanged was called.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (circleChanged) {
			Intent intent = new Intent();
			intent.setAction("com.zallalin.wanwan.activity.TabInterestCircleFragment.CIRCLE_CHANGE");
			sendBroadcast(intent);
		}
		super.finish();
	}

	@Override
	protected void onResume() {
		// The MediaPlayer is created here because onDestroy releases and nulls it, and the play
		// button uses it directly. The submit button is refreshed on every resume.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		refreshSubmitButton();
		super.onResume();
	}

	/**
	 * Opens a centred dialog for typing a custom topic. Clearing FLAG_NOT_FOCUSABLE and
	 * FLAG_ALT_FOCUSABLE_IM lets the EditText inside an AlertDialog take focus, and
	 * SOFT_INPUT_STATE_ALWAYS_VISIBLE then opens the keyboard.
	 */
	public final void showTextInputDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(true);
		dialog.show();
		Window window = dialog.getWindow();
		LayoutParams params = window.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		window.setContentView(R.layout.view_dialog_tag_input);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		final EditText topicName = (EditText) window
				.findViewById(R.id.add_dyn_tag_add_name);
		final TextView cancelBotton = (TextView) window
				.findViewById(R.id.view_dialog_add_dyn_T3);
		final TextView confirmBtn = (TextView) window
				.findViewById(R.id.view_dialog_add_dyn_T4);
		cancelBotton.setOnClickListener(new AddDynCancelListener(this, dialog));
		confirmBtn.setOnClickListener(new AddDynTextConfirmListener(this, dialog,
				topicName));
	}

	long durationMs = 0;
	// 上传结果
	String uploadedUrls = "";
	int uploadedCount;
	long voiceSizeKb;
	String voiceUrl = "";
	String imageUrl = "";
	long videoSize;
	String videoUrl = "";
	long recordStartTime, recordEndTime;
	String selectedTime = "";

	String extraText = "";
	long audioDurationMs = 0;

}
