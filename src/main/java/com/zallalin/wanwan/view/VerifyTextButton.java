/*
 * Button that shows a normal label until startCountdown swaps it for a countdown display, disables
 * the container, and queues a message to a CountdownHandler one second later. Colors, backgrounds
 * and padding come from the CusVerifyText styleable, with resource defaults when an attribute is
 * absent. setVerifyAction stores the callback and installs a VerifyClickListener on the container.
 * cancelCountdown and resetState restore the normal look. While the container is disabled, its
 * click listener does not fire.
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

/**
 * 验证码倒计时按钮
 */
@SuppressLint("HandlerLeak")
public class VerifyTextButton extends RelativeLayout {
	private View container;
	private RelativeLayout contentLayout;
	private LinearLayout countdownLayout;
	private TextView normalText;
	/**
	 * Seconds left. startCountdown sets it to 60, and updateCountText shows it.
	 */
	int countdown = 0;
	/**
	 * True from startCountdown until cancelCountdown.
	 */
	boolean counting;
	Handler handler = new CountdownHandler(this);
	VerifyAction callback;
	private TextView timerText;
	private TextView secondsText;
	private Drawable normalBackground;
	private Drawable disabledBackground;
	private int normalTextColor;
	private int disabledTextColor;
	private AttributeSet attributeSet;

	public VerifyTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attrs is saved before initViews because initViews reads styled attributes from this
		// field. The one-argument constructor leaves it null, so no per-view XML attributes are
		// read.
		this.attributeSet = attrs;
		this.initViews(context);
	}

	public VerifyTextButton(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		this.attributeSet = attrs;
		this.initViews(context);
	}

	public VerifyTextButton(Context context) {
		super(context);
		this.initViews(context);
	}

	private void initViews(Context context) {
		// View.inflate with this as the root attaches the layout and returns the root, so
		// container is this view itself. Its background and enabled state are therefore this
		// button's own.
		this.container = inflate(context, R.layout.verify_text_button_layout,
				this);

		this.contentLayout = (RelativeLayout) this.container
				.findViewById(R.id.layout_button_content);
		this.normalText = (TextView) this.container
				.findViewById(R.id.text_normal);
		this.countdownLayout = (LinearLayout) this.container
				.findViewById(R.id.layout_count_down);
		this.timerText = (TextView) this.container
				.findViewById(R.id.text_timer);
		this.secondsText = (TextView) this.container
				.findViewById(R.id.text_seconds);
		this.normalBackground = context.getResources().getDrawable(R.drawable.activity_bg);
		this.disabledBackground = context.getResources().getDrawable(R.drawable.normal_btn_bg_disabled);
		this.normalTextColor = context.getResources().getColor(R.color.md_white);
		this.disabledTextColor = context.getResources().getColor(R.color.md_white_common_disabledTextColor);

		TypedArray a = context
				.obtainStyledAttributes(this.attributeSet, R.styleable.CusVerifyText);
		Drawable btnBg = a.getDrawable(0);
		Drawable countBg = a.getDrawable(1);
		int btnTextBg = a.getColor(2, 0);
		int countTextBg = a.getColor(3, 0);

		// Falls back to 20 and 15 raw pixels when the attribute is absent. getDimension converts
		// XML dimensions to pixels.
		int paddingTop = (int) a.getDimension(4, 20f);
		int paddingBottom = (int) a.getDimension(5, 20f);
		int paddingLeft = (int) a.getDimension(6, 15f);
		int paddingRight = (int) a.getDimension(7, 15f);

		if(btnBg != null) {
			this.normalBackground = btnBg;
		}
		
		if(countBg != null) {
			this.disabledBackground = countBg;
		}

		
		// Only a nonzero color overrides the default. A color attribute of 0 (fully transparent)
		// cannot be told apart from an absent one and keeps the default.
		if(btnTextBg != 0) {
			this.normalTextColor = btnTextBg;
		}
		
		if(countTextBg != 0) {
			this.disabledTextColor = countTextBg;
		}
		
		this.container.setBackgroundDrawable(this.normalBackground);
		// INVISIBLE keeps the countdown layout's space, so swapping between the two displays does
		// not resize the button.
		this.countdownLayout.setVisibility(View.INVISIBLE);
		this.normalText.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
		this.normalText.setTextColor(this.normalTextColor);
		this.timerText.setTextColor(this.disabledTextColor);
		this.secondsText.setTextColor(this.disabledTextColor);


		a.recycle();
	}

	final void updateCountText() {
		// Formats the current countdown value into the countdown_text_format string resource. At
		// the start this is 60.
		String text = this.getResources().getString(
				R.string.countdown_text_format, this.countdown);
		this.secondsText.setText(text);
	}
	
	/**
	 * Restores the enabled state, the normal label and the background. It changes neither counting
	 * nor the label text.
	 */
	final void resetState() {
		this.container.setEnabled(true);
		this.normalText.setVisibility(View.VISIBLE);
		this.countdownLayout.setVisibility(View.INVISIBLE);
		this.container.setBackgroundDrawable(this.normalBackground);
		this.invalidate();
	}

	/**
	 * 开始倒计时
	 */
	public final void startCountdown() {
		// Resets to 60 on every call. It shows the value at once and sends message 1 to the
		// handler after 1000 ms.
		this.countdown = 60;
		this.counting = true;
		this.container.setEnabled(false);
		this.normalText.setVisibility(View.INVISIBLE);
		this.countdownLayout.setVisibility(View.VISIBLE);
		this.container.setBackgroundDrawable(this.disabledBackground);
		this.invalidate();

		this.updateCountText();
		this.handler.sendEmptyMessageDelayed(1, 1000);
	}

	public final void setNormalText(int resId) {
		this.normalText.setText(resId);
	}

	/**
	 * 设置点击动作的回调
	 * 
	 * @param verifyAction
	 */
	public final void setVerifyAction(VerifyAction verifyAction) {
		this.callback = verifyAction;
		this.container.setOnClickListener(new VerifyClickListener(this));
	}

	/**
	 * 取消倒计时
	 */
	public final void cancelCountdown() {
		// Clears counting, restores the normal look, and resets the label to the get_verify_code
		// string.
		this.counting = false;
		this.resetState();
		this.setNormalText(R.string.get_verify_code);
	}

	/**
	 * 调整宽度和高度
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// After the normal measure, the content layout's params are set to this view's measured
		// width and height and its gravity to centered, so the label and countdown fill the button
		// and sit in its center.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int height = this.getMeasuredHeight();
		int width = this.getMeasuredWidth();

		this.setMeasuredDimension(width, height);

		ViewGroup.LayoutParams lp = this.contentLayout.getLayoutParams();
		lp.height = height;
		lp.width = width;

		this.contentLayout.setLayoutParams(lp);
		this.contentLayout.setGravity(Gravity.CENTER);
	}

}
