/*
 * Plays one video URL with a MediaPlayer drawn onto a TextureView, with its own overlaid controls.
 * When the surface becomes available, a new player is built and prepared asynchronously.
 * onPrepared then starts playback and a 100 ms Timer, whose ProgressTask posts label and seek bar
 * updates to uiHandler. The int state field tracks the player's lifecycle, and isPrepared gates
 * the queries, so they read -1 or false when no player can answer. Controls are shown and hidden
 * through messages on uiHandler, mostly with a 5000 ms delayed hide.
 */
package com.zallalin.wanwan.view.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zallalin.wanwan.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class VideoPlayView extends FrameLayout implements
		TextureView.SurfaceTextureListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Lifecycle values held in state, written as the player is built, prepared, played, completed,
	 * failed or released.
	 */
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_INITIALIZED = 1;
	private static final int STATE_PREPARING = 2;
	private static final int STATE_PREPARED = 3;
	private static final int STATE_PLAYING = 4;
	private static final int STATE_PAUSED = 5;
	private static final int STATE_PLAYBACK_COMPLETED = 6;
	private static final int STATE_RELEASED = 7;
    
    /**
     * Set to false in init, which hides the toolbar; ControlsHandler, onCompletion and onInfo
     * touch the toolbar only when this is true.
     */
    boolean topBarEnabled;
	private TextureView textureView;
	/**
	 * Package-private so ControlsHandler can change their visibility.
	 */
	RelativeLayout toolbar;
	RelativeLayout controlPanel;
	ImageView playButton;
	private ImageView backButton, shareButton, fullscreenButton;
	private TextView titleView, currentTimeView, totalTimeView;
	ProgressBar loadingBar;
	private SeekBar progressBar;

	private MediaPlayer mediaPlayer;
	private Surface surface;
	private PlayStateListener listener;
    private Context context;
    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * Set only by the Context and String constructor. Views made by the other constructors keep it
     * null, so onSurfaceTextureAvailable returns before building a player.
     */
    private String url;
    private int state;
    private boolean fullscreen;
    /**
     * Latest percent from onBufferingUpdate, shown as secondary progress after clamping.
     */
    private int bufferPercent;

    public VideoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VideoPlayView(Context context) {
		super(context);
		init(context);
	}

    public VideoPlayView(Context context, String url) {
        super(context);
        this.url = url;
        String tag = "setUrl() url is ";
        String tag1;
        if (TextUtils.isEmpty(url)) {
            tag1 = "null";
        } else {
            tag1 = "not null";
        }
        new StringBuilder().append(tag).append(tag1).toString();
        init(context);
    }
	public VideoPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

    @SuppressLint("SimpleDateFormat")
	private static String formatTime(int position) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String result = timeFormat.format(new Date(position));
		return result;
	}

	/**
	 * The layout is inflated before any lookup. This view listens to the surface, to taps and to
	 * the seek bar, and the toolbar is hidden because topBarEnabled is set to false.
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.video_play_view, this);

		textureView = (TextureView) findViewById(R.id.texture_view);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		playButton = (ImageView) findViewById(R.id.play_button);

		toolbar = (RelativeLayout) findViewById(R.id.tool_bar);
		backButton = (ImageView) findViewById(R.id.iv_back);
		shareButton = (ImageView) findViewById(R.id.iv_share);
		titleView = (TextView) findViewById(R.id.video_title);

		controlPanel = (RelativeLayout) findViewById(R.id.control_panel);

		fullscreenButton = (ImageView) findViewById(R.id.fullscreen_button);
		currentTimeView = (TextView) findViewById(R.id.current_time_label);
		totalTimeView = (TextView) findViewById(R.id.total_time_label);
		progressBar = (SeekBar) findViewById(R.id.progress_bar);

		textureView.setSurfaceTextureListener(this);
		textureView.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		fullscreenButton.setOnClickListener(this);
		progressBar.setOnSeekBarChangeListener(this);
        topBarEnabled = false;
		if (!topBarEnabled)
			toolbar.setVisibility(View.GONE);
	}

	    private void seekTo(int position) {
	        if (isPrepared()) {
	            mediaPlayer.seekTo(position);
	        }
	    }

	    /**
	     * Starts only when isPrepared holds, then marks the state as playing and calls
	     * refreshControls, which toggles the panel and sets the pause icon.
	     */
	    private void startPlayback() {
	        if (isPrepared()) {
	            mediaPlayer.start();
	            state = STATE_PLAYING;
	            refreshControls();
	        }
	    }


	    /**
	     * Acts only while playing and, unlike startPlayback, doesn't refresh the controls, so
	     * callers set the icon themselves.
	     */
	    private void pausePlayback() {
	        if (isPlaying()) {
	            mediaPlayer.pause();
	            state = STATE_PAUSED;
	        }
	    }

	    /**
	     * Null fields are skipped, so this can run repeatedly.
	     */
	    private void cancelTimer() {
	        if (progressTimer != null) {
	            progressTimer.cancel();
	            progressTimer = null;
	        }
	        if (progressTask != null) {
	            progressTask.cancel();
	            progressTask = null;
	        }
	    }
	    /**
	     * Cancelling first keeps a single timer. The task fires at once and then every 100 ms,
	     * about ten times a second, on the Timer's own thread.
	     */
	    private void startTimer() {
	        cancelTimer();
	        progressTimer = new Timer();
	        progressTask = new ProgressTask(this);
	        progressTimer.schedule(progressTask, 0, 100);
	    }

    /**
     * The seek bar shows the integer percent of time played: 30000 ms of 120000 gives 25. Both
     * values are -1 when the player can't be queried, and then nothing changes; a zero duration
     * gives 0 percent. Both percents are clamped to the range 0 to 100 before they are set.
     */
    final void updateProgress() {
        int duration = getDuration();
        int currentPosition = getCurrentPosition();
        int percent = duration > 0 ? currentPosition * 100 / duration : 0;

        if (duration >= 0 && currentPosition >= 0) {
            int bufferProgress = bufferPercent;
            if (percent < 0) {
                percent = 0;
            }
            if (percent > 100) {
                percent = 100;
            }
            if (bufferProgress < 0) {
                bufferProgress = 0;
            }
            if (bufferProgress > 100) {
                bufferProgress = 100;
            }
            progressBar.setProgress(percent);
            progressBar.setSecondaryProgress(bufferProgress);
            if (listener != null) {
                PlayStateListener currentListener = listener;
                int buffer = bufferPercent;
            }
        }
    }

    /**
     * Skips the update while either value is the -1 sentinel, so the labels keep their last text.
     */
    final void updateTimeLabels() {
        int duration = getDuration();
        int currentPosition = getCurrentPosition();
        if (duration >= 0 && currentPosition >= 0) {
            totalTimeView.setText(formatTime(duration));
            currentTimeView.setText(formatTime(currentPosition));
        }
    }

    private int getDuration() {
        int result = -1;
        if (isPrepared()) {
            result = mediaPlayer.getDuration();
        }
        return result;
    }

    // the player may be queried unless it is missing, failed, still preparing or released
    private boolean isPrepared() {
        boolean result = true;
        boolean prepared = (mediaPlayer == null || STATE_ERROR == state
                || STATE_PREPARING == state || STATE_RELEASED == state) ? false : result;
        return prepared;
    }

    /**
     * Clears every pending message first, so an older delayed hide can't fire early. A visible
     * panel is hidden at once; a hidden one is shown, and a hide is queued 5000 ms later. The play
     * icon then follows isPlaying.
     */
    private void refreshControls() {
        uiHandler.removeCallbacksAndMessages(null);
        if (controlPanel.getVisibility() == View.VISIBLE) {
            uiHandler.sendEmptyMessage(MSG_HIDE_CONTROLS);
        } else {
            uiHandler.sendEmptyMessage(MSG_SHOW_CONTROLS);
            uiHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
        }
        if (isPlaying()) {
            playButton.setImageResource(R.drawable.player_pause_button);
        } else {
            playButton.setImageResource(R.drawable.player_play_button);
        }
    }

	/**
	 * Does nothing without a player, so a second call has no effect. Otherwise it stops and frees
	 * the player and marks it released, so isPrepared fails. It then clears the timer, the pending
	 * messages and the TextureView, leaving the play button visible.
	 */
	public final void release() {
	 if (mediaPlayer != null) {
         mediaPlayer.stop();
         mediaPlayer.release();
         mediaPlayer = null;
         state =STATE_RELEASED;
         playButton.setVisibility(View.VISIBLE);
    	    if (isPlaying()) {
                playButton.setImageResource(R.drawable.player_pause_button);
            } else {
                playButton.setImageResource(R.drawable.player_play_button);
            }
        cancelTimer();
        uiHandler.removeCallbacksAndMessages(null);
        textureView.setVisibility(GONE);
     }
		
	}

	public final void setPlayStateListener(PlayStateListener onFullscreenChangedlistener) {
		listener = onFullscreenChangedlistener;
	}

	public final int getCurrentPosition() {
        int result = -1;
        if (isPrepared()) {
            result = mediaPlayer.getCurrentPosition();
        }
        return result;
    }

	public final boolean isPlaying() {
		boolean result = false;
        if (isPrepared()) {
            result = mediaPlayer.isPlaying();
        }
        return result;
	}

	/**
	 * Shows the controls with a fresh 5000 ms hide, then flips the flag and reports it; the view
	 * itself changes only the button icon.
	 */
	public final void toggleFullscreen() {
	    uiHandler.removeCallbacksAndMessages(null);
	    uiHandler.sendEmptyMessage(MSG_SHOW_CONTROLS);
	    uiHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
	    fullscreen = !fullscreen;
	    if (listener != null) {
	        listener.onFullscreenChanged(fullscreen);
	    }
	    if (fullscreen) {
	        fullscreenButton.setImageResource(R.drawable.player_fullscreen_exit_button);
	     
	    } else {
	        fullscreenButton.setImageResource(R.drawable.player_fullscreen_button);
	    }
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferPercent = percent;
	}


	/**
	 * A tap on the video toggles the controls. For the play button, the icon is set to play before
	 * pausing because pausePlayback doesn't refresh it; starting goes through startPlayback, which
	 * refreshes the controls.
	 */
	@Override
	public void onClick(View v) {
		   int vid = v.getId();
		    if (vid == R.id.texture_view) {
		        refreshControls();
		    } else if (vid == R.id.iv_back) {
		        if (listener != null) {
		            PlayStateListener currentListener = listener;
		        }
		    } else if (vid == R.id.iv_share) {
		        if (listener != null) {
		            PlayStateListener currentListener = listener;
		        }
		    } else if (vid == R.id.fullscreen_button) {
		        toggleFullscreen();
		    } else if (vid == R.id.play_button) {
		        if (isPlaying()) {
		            playButton.setImageResource(R.drawable.player_play_button);
		            pausePlayback();
		        } else {
		            startPlayback();
		          

		        }
		    }
	}

	/**
	 * Marks completion and then rewinds; isPrepared accepts STATE_PLAYBACK_COMPLETED, so seekTo(0)
	 * reaches the player. The controls are shown with no delayed hide queued.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		state = STATE_PLAYBACK_COMPLETED;
        seekTo(0);
        pausePlayback();
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.player_play_button);
        if (topBarEnabled)
            toolbar.setVisibility(View.VISIBLE);
        controlPanel.setVisibility(View.VISIBLE);
	}


	/**
	 * Returning true tells MediaPlayer the error is handled, so it won't call onCompletion.
	 * STATE_ERROR makes isPrepared fail, so queries return -1 or false.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		   state = STATE_ERROR;
		return true;
	}

	/**
	 * Buffering start shows the spinner and hides the play button; buffering end only hides the
	 * spinner. MEDIA_INFO_UNKNOWN shows the controls and the spinner. Other codes are ignored, and
	 * true is returned for each.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		    switch (what) {
		        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
		            if (loadingBar.getVisibility() == View.GONE) {
		                loadingBar.setVisibility(View.VISIBLE);
		            }
		            if (playButton.getVisibility() == View.VISIBLE) {
		                playButton.setVisibility(View.GONE);
		            }
		            break;
		        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
		            if (loadingBar.getVisibility() == View.VISIBLE) {
		                loadingBar.setVisibility(View.GONE);
		            }
		            break;
		        case MediaPlayer.MEDIA_INFO_UNKNOWN:
		            if (topBarEnabled) {
		                toolbar.setVisibility(View.VISIBLE);
		            }
		            controlPanel.setVisibility(View.VISIBLE);
		            loadingBar.setVisibility(View.VISIBLE);
		            playButton.setVisibility(View.GONE);
		            break;
		    }
		    return true;
	}

	/**
	 * The state must be set to PREPARED first. startPlayback and the timer ticks rely on
	 * isPrepared, which fails during STATE_PREPARING, so playback starts on its own once
	 * preparation ends.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		loadingBar.setVisibility(View.GONE);
		 playButton.setVisibility(View.VISIBLE);
		 playButton.setImageResource(R.drawable.player_play_button);
        state = STATE_PREPARED;
        startTimer();
        startPlayback();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		  String msg = "onProgressChanged "+progress;
		    if (fromUser) {
		        int position = getDuration() * progress / 100;
		        seekTo(position);
		        updateTimeLabels();
		        updateProgress();
		    }
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		
	}


	/**
	 * Stops the timer so ticks don't move the thumb during a drag, and drops pending messages so a
	 * queued hide can't close the controls mid-drag.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
        cancelTimer();
        uiHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Resumes ticking and queues a hide 5000 ms after the drag ends.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
        startTimer();
        Message msg = uiHandler.obtainMessage(MSG_HIDE_CONTROLS);
        uiHandler.sendMessageDelayed(msg, 5000);
	}

	/**
	 * Wraps the new texture in a Surface and releases any earlier one. With no URL it stops there.
	 * Otherwise any old player is reset and released, and a new one gets this view as each of its
	 * listeners before the data source, surface and prepareAsync are set; onPrepared follows
	 * later. Any of the caught exceptions leaves STATE_ERROR with the loading bar still visible.
	 */
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		 if (this.surface != null) {
		     this.surface.release();
		 }
		 this.surface = new Surface(surface);
		 if (TextUtils.isEmpty(url)) {
	            return;
	        }
	        try {
	            if (mediaPlayer != null) {
	                mediaPlayer.reset();
	                mediaPlayer.release();
	                mediaPlayer = null;
	                state = STATE_RELEASED;
	            }
	            loadingBar.setVisibility(View.VISIBLE);
	            textureView.setVisibility(View.VISIBLE);
	            state = STATE_IDLE;
	            mediaPlayer = new MediaPlayer();
	            mediaPlayer.setOnInfoListener(this);
	            mediaPlayer.setOnErrorListener(this);
	            mediaPlayer.setOnPreparedListener(this);
	            mediaPlayer.setOnCompletionListener(this);
	            mediaPlayer.setOnSeekCompleteListener(this);
	            mediaPlayer.setOnBufferingUpdateListener(this);
	            mediaPlayer.setOnVideoSizeChangedListener(this);
	            state = STATE_INITIALIZED;
	            mediaPlayer.setDataSource(url);
	            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	            mediaPlayer.setSurface(this.surface);
	            mediaPlayer.setLooping(false);
	            mediaPlayer.prepareAsync();
	            state = STATE_PREPARING;
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	            state = STATE_ERROR;
	        } catch (SecurityException e) {
	            e.printStackTrace();
	            state = STATE_ERROR;
	        } catch (IllegalStateException e) {
	            e.printStackTrace();
	            state = STATE_ERROR;
	        } catch (IOException e) {
	            e.printStackTrace();
	            state = STATE_ERROR;
	        }
	
	}

	/**
	 * Tears down the player, timer and pending messages but leaves state unchanged; isPrepared
	 * still fails because the player is null. Returning true lets the TextureView release the
	 * SurfaceTexture.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
       }
		cancelTimer();
		uiHandler.removeCallbacksAndMessages(null);
		return true;
	}


	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
		
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		
	}
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		}
    /**
     * Created during field initialisation, before a constructor body runs init, on the
     * constructing thread's looper; ProgressTask posts to it from the Timer thread.
     */
    Handler uiHandler = new ControlsHandler(this);
    static final int MSG_HIDE_CONTROLS = 256;
    static final int MSG_SHOW_CONTROLS = 512;
   
}
