/*
 * A fixed-width button that, once started, disables itself and shows a countdown from 60. init
 * inflates the layout, takes colours and backgrounds from resources and lets theme attributes
 * override them. It also measures the text 60秒后可重发 to fix the view's width. startCountdown sets
 * the counter, disables the button and posts message 1 to timerHandler after one second.
 * updateText, stopCounting and restoreButton are the steps available to that handler. Clicks reach
 * the caller through setCallback, which installs a listener that holds this view.
 */
package com.zallalin.wanwan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;

@SuppressLint("HandlerLeak")
/**
 * 60秒重发验证码
 */
public class NewVerifyTextButton extends RelativeLayout {
	private TextView textView;
	private int width;
	Drawable normalBackground;
	private Drawable disabledBackground;
	private int normalColor;
	private int disabledColor;
	/**
	 * Seconds left in the countdown, which updateText formats into the text.
	 */
	int countdown = 0;
	boolean counting;
	View button;
	Handler timerHandler = new VerifyCountdownHandler(this);
	ClickCallback callback;
	private LinearLayout container;

	public NewVerifyTextButton(Context context) {
		super(context);
		init(context);
	}

	public NewVerifyTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public NewVerifyTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private final void init(final Context context) {
		// Inflating with this as root returns the root. So button refers to this layout itself,
		// and enabling or disabling it affects the whole view.
		button = inflate(context, R.layout.verify_text_button, this);
		container = (LinearLayout) button.findViewById(R.id.container);
		textView = (TextView) button.findViewById(R.id.textview);

		normalBackground = context.getResources().getDrawable(R.drawable.select_circle_bottom);
		disabledBackground = context.getResources().getDrawable(R.drawable.select_circle_bottom);
		normalColor = context.getResources().getColor(R.color.c333333);
		disabledColor = context.getResources().getColor(2131230834);
		// Called without an AttributeSet, so the values come only from the current theme.
		TypedArray a = context.obtainStyledAttributes(R.styleable.CusVerifyText);

		Drawable normalDrawable = a.getDrawable(0);
		Drawable disabledDrawable = a.getDrawable(1);
		int normalColor2 = a.getColor(2, 0);
		int disabledColor2 = a.getColor(3, 0);

		if (normalDrawable != null) {
			normalBackground = normalDrawable;
		}
		if (disabledDrawable != null) {
			disabledBackground = disabledDrawable;
		}
		// A colour of 0 counts as not set, so a fully transparent colour cannot override the
		// defaults.
		if (normalColor2 != 0) {
			normalColor = normalColor2;
		}
		if (disabledColor2 != 0) {
			disabledColor = disabledColor2;
		}
		button.setBackgroundDrawable(normalBackground);
		textView.setTextColor(normalColor);
		String s = "60秒后可重发";
		// The width is fixed to the measured width of this text in the view's current paint, so
		// the view keeps the same width as the countdown digits change.
		width = (int) (textView.getPaint().measureText(s));
		a.recycle();
	}

	final void updateText() {
		// The track_over_time string receives the remaining seconds as its format argument.
		textView.setText(getResources().getString(R.string.track_over_time, countdown));
	}

	static void stopCounting(NewVerifyTextButton button) {
		button.counting = false;
	}

	/**
	 * 倒计时结束后恢复可点击状态
	 */
	static void restoreButton(NewVerifyTextButton button) {
		button.button.setEnabled(true);
		button.button.setBackgroundDrawable(button.normalBackground);
		// Redraws after restoring the enabled state and the normal background.
		button.invalidate();
	}

	public final void startCountdown() {
		countdown = 60;
		counting = true;
		button.setEnabled(false);
		button.setBackgroundDrawable(disabledBackground);
		invalidate();
		updateText();
		// Only the first tick is posted here. The 1000 ms delay makes the first update come one
		// second after the text shows 60.
		timerHandler.sendEmptyMessageDelayed(1, 1000);
	}

	public final void setCallback(ClickCallback callback) {
		this.callback = callback;
		button.setOnClickListener(new VerifyClickListener2(this));
	}

	public final void setClickCallback(ClickCallback callback) {
		setCallback(callback);
	}

	public final void resetText() {
		textView.setText(R.string.get_track_num);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int height = getMeasuredHeight();
		// The measured width is replaced by the text width from init, whatever the parent allows;
		// only the height comes from super.
		setMeasuredDimension(width, height);
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.height = height;
		params.width = width;
		container.setLayoutParams(params);
		// The container is given the same size, with its content placed at the right and
		// vertically centred.
		container.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

	}
}
