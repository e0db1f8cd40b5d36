/*
 * Title bar that inflates its layout in its only constructor, the XML one, and reads optional
 * styleable attributes for the left icon flag, the left and right drawables, the left text and the
 * title. Those values are applied in onFinishInflate, once the child views have been found. Clicks
 * on the left button, right button and left text go to two optional listeners with a position
 * index. Because the children are found only in onFinishInflate, the text and color setters need
 * that call to have run first.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;

public class TitleLayout extends LinearLayout implements View.OnClickListener {
	private TextView titleText;
	private TextView subtitleText;
	private TextView leftText;
	private ImageView leftButton;
	private ImageView rightButton;
	private ImageView extraIcon;
	private Drawable leftDrawable;
	private Drawable rightDrawable;
	private boolean showLeftIcon;
	private ScrollPositionCallback clickListener;
	private TitleClickListener titleClickListener;
	private String leftTextValue;
	private String titleValue;

	
	/**
	 * 根据AttributeSet创建
	 * @param context
	 * @param attrs
	 */
	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.title_bar_layout, this);
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TitleLayout);
		// Reads indexes 0, 1, 3, 4 and 5 of the TitleLayout styleable and then recycles the array
		// after copying the values out. Index 2 is not read here.
		this.showLeftIcon = a.getBoolean(0, false);
		this.leftDrawable = a.getDrawable(1);
		this.rightDrawable = a.getDrawable(3);
		this.leftTextValue = a.getString(4);
		this.titleValue = a.getString(5);
		a.recycle();

	}


	/**
	 * 设置颜色
	 * 
	 * @param colorId
	 *            颜色值
	 */
	public final void setLeftTextColor(int colorId) {
		// Takes a resolved color value, because setTextColor(int) expects a color and not a
		// resource id.
		this.leftText.setTextColor(colorId);
	}

	/**
	 * 设置事件监听回调
	 * 
	 * @param clickListener
	 */
	public final void setClickListener(ScrollPositionCallback clickListener) {
		// This setter and the six below it all write clickListener, so whichever is called last
		// replaces the earlier listener.
		this.clickListener = clickListener;
	}

	public final void setCallback(ScrollPositionCallback clickListener) {
		this.clickListener = clickListener;
	}

	public final void setListener(ScrollPositionCallback clickListener) {
		this.clickListener = clickListener;
	}

	public final void setPositionCallback(ScrollPositionCallback clickListener) {
		this.clickListener = clickListener;
	}

	public final void setScrollCallback(ScrollPositionCallback clickListener) {
		this.clickListener = clickListener;
	}

	public final void setScrollPositionCallback(ScrollPositionCallback clickListener) {
		this.clickListener = clickListener;
	}

	public final void setTitleListener(ScrollPositionCallback clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * This setter and setTitleClickListener both write titleClickListener. The last call wins.
	 */
	public final void setOnTitleClickListener(TitleClickListener titleClickListener) {
		this.titleClickListener = titleClickListener;
	}

	public final void setTitleClickListener(TitleClickListener titleClickListener) {
		this.titleClickListener = titleClickListener;
	}

	public final void setTitle(String title) {
		this.titleText.setText(title);
	}

	public final void setTitleColor(int color) {
		this.titleText.setTextColor(color);
	}

	public final void setTitleText(String title) {
		setTitle(title);
	}

	@Override
	public void onClick(View v) {

		// The left button reports 0. The right button and the left text both report 1. Each is
		// sent to whichever listeners are set, and other ids are ignored.
		switch (v.getId()) {
		case R.id.btn_leftBtn:
			if (this.clickListener != null)
				this.clickListener.onPositionChanged(0);
			if (this.titleClickListener != null)
				this.titleClickListener.onTitleButtonClick(0);
			break;
		case R.id.btn_rightBtn:
			if (this.clickListener != null)
				this.clickListener.onPositionChanged(1);
			if (this.titleClickListener != null)
				this.titleClickListener.onTitleButtonClick(1);
			break;
		case R.id.btn_leftText:
			if (this.clickListener != null)
				this.clickListener.onPositionChanged(1);
			if (this.titleClickListener != null)
				this.titleClickListener.onTitleButtonClick(1);
			break;
		default:
			break;
		}
		return;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Children are looked up here and not in the constructor. setTitle, setTitleColor and
		// setLeftTextColor need these fields, so they must not run before this method.
		this.leftButton = (ImageView) this.findViewById(R.id.btn_leftBtn);
		this.rightButton = (ImageView) this.findViewById(R.id.btn_rightBtn);
		this.extraIcon = (ImageView) this.findViewById(R.id.img_rightIcon);
		this.leftText = (TextView) this.findViewById(R.id.btn_leftText);
		this.subtitleText = (TextView) this
				.findViewById(R.id.text_rightSubtitle);
		this.titleText = (TextView) this.findViewById(R.id.text_title);
		
		// Each null check lets the layout leave out that view.
		if (this.leftButton != null)
			this.leftButton.setOnClickListener(this);

		if (this.rightButton != null)
			this.rightButton.setOnClickListener(this);
		if (this.leftText != null)
			this.leftText.setOnClickListener(this);

		// The left button becomes visible if showLeftIcon is set or a left drawable is given.
		// Nothing here hides it otherwise.
		if (this.showLeftIcon && this.leftButton != null) {
			this.leftButton.setVisibility(View.VISIBLE);
		}

		if (this.leftDrawable != null && this.leftButton != null) {
			this.leftButton.setVisibility(View.VISIBLE);
			this.leftButton.setImageDrawable(this.leftDrawable);
		}

		if (this.rightDrawable != null && this.rightButton != null) {
			this.rightButton.setVisibility(View.VISIBLE);
			this.rightButton.setImageDrawable(this.rightDrawable);
		}

		if (this.leftTextValue != null && !"".equals(this.leftTextValue) 
				&& this.rightButton != null) {
			this.leftText.setVisibility(View.VISIBLE);
			this.leftText.setText(this.leftTextValue);
		}
		
		// The title attribute replaces the layout's title text only when it is non-empty.
		if (this.titleText != null && !TextUtils.isEmpty(titleValue)) {
			this.titleText.setText(this.titleValue);
		}

	}
}
