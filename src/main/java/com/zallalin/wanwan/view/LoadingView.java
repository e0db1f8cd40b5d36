/*
 * Shows a loading animation with a text line, then swaps it for a static image and a message when
 * loading ends or there is nothing to show. showLoading starts a frame animation set as the
 * image's background and keeps the text hidden. hideLoading stops the animation and puts a fixed
 * image back, and showMessage reveals the text. The remaining public methods are aliases that
 * forward to these. showEmpty combines hiding the loader with showing a message, falling back to
 * the text stored by setEmptyText.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;

/**
 * 加载界面
 */
public class LoadingView extends RelativeLayout {
	private ImageView imageView;
	private TextView textView;
	/**
	 * The running frame animation, or null after stopLoading. hideLoading stops it but keeps the
	 * reference.
	 */
	private AnimationDrawable animation;
	private String emptyText;

	public LoadingView(Context context) {
		super(context);
		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 初始化控件
	 */
	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout's children directly under this view.
		View view = inflater.inflate(R.layout.loading_view, this);
		imageView = (ImageView) view.findViewById(R.id.imageView);
		textView = (TextView) view.findViewById(R.id.textView);
	}

	/**
	 * 停止加载
	 */
	public final void stopLoading() {
		if (animation != null) {
			animation.stop();
		}
		// Reset whether or not the animation was running, so the next showLoading starts with a
		// fresh reference.
		animation = null;
	}

	/**
	 * 显示加载
	 */
	public final void showLoading(final String message) {
		String text;
		// A null or empty message falls back to the built-in default text.
		if (TextUtils.isEmpty(message)) {
			text = "正在加载中...";
		} else {
			text = message;
		}
		textView.setText(text);
		// The text is set but stays hidden while loading; showMessage() without arguments reveals
		// it later.
		textView.setVisibility(View.GONE);
		// The image drawable is removed so only the animated background shows.
		imageView.setImageDrawable(null);
		imageView.setBackgroundResource(2130968590);
		// The cast requires the background resource to be an AnimationDrawable; otherwise it
		// throws ClassCastException.
		animation = (AnimationDrawable) imageView.getBackground();
		animation.start();
	}

	/**
	 * 隐藏加载
	 */
	public final void hideLoading() {
		// Only a running animation is stopped, and the field is left as it is.
		if (animation != null && animation.isRunning()) {
			animation.stop();
		}
		imageView.setImageResource(R.drawable.add_photo);
		// Removing the background drops the animation frames, so only the add_photo image remains.
		imageView.setBackgroundDrawable(null);
		clearAnimation();
	}

	/**
	 * 显示消息
	 */
	public final void showMessage(final String message) {
		textView.setVisibility(View.VISIBLE);
		textView.setText(message);
	}

	/** Makes the message text visible. */
	public final void showMessage() {
		textView.setVisibility(View.VISIBLE);
	}

	public final void startLoading(final String message) {
		showLoading(message);
	}

	public final void stopAnimation() {
		stopLoading();
	}

	public final void release() {
		stopLoading();
	}

	public final void stopProgress() {
		hideLoading();
	}

	public final void hideProgress() {
		hideLoading();
	}

	public final void setMessage(final String message) {
		showMessage(message);
	}

	public final void setTipText(final String message) {
		showMessage(message);
	}

	public final void showText(final String message) {
		showMessage(message);
	}

	/** The text that showEmpty() shows. */
	public final void setEmptyText(final String text) {
		this.emptyText = text;
	}

	public final void showEmpty() {
		// emptyText is null until setEmptyText is called, and in that case the text view shows
		// empty text.
		showEmpty(emptyText);
	}

	/** Stops loading and shows the message in place of the list. */
	public final void showEmpty(final String message) {
		hideLoading();
		showMessage(message);
	}

	public final void showFailure(final String message) {
		showEmpty(message);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
