/*
 * Compound view that inflates a sex badge layout into itself and offers one setter that picks the
 * icon and background drawables from a sex flag and shows a label. Every constructor calls
 * initViews, so the three child views are found before setSex can be called.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;

/**
 * 性别图标View
 */
public class SexView extends LinearLayout {

	private ImageView sexIcon;
	private TextView sexLabel;
	private View sexBackground;

	public SexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}

	public SexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}
	
	public SexView(Context context) {
		super(context);
		this.initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as the root attaches the layout's children directly to this
		// LinearLayout, so the findViewById calls below find them.
		inflater.inflate(R.layout.usersdk_sex_view, this);
		this.sexBackground = findViewById(R.id.sex_background);
		this.sexIcon = (ImageView) findViewById(R.id.icon_sex);
		this.sexLabel = (TextView) findViewById(R.id.text_label);
	}

	/**
	 * 设置性别
	 * 
	 * @param sex
	 *            性别标识
	 * @param label
	 *            性别文字
	 */
	public final void setSex(String sex, String label) {
		this.sexLabel.setText(label);
		// Only the exact string "0" selects the female drawables. Any other value, including null,
		// falls to the male ones, so "1" and null both give usersdk_male.
		this.sexIcon.setImageResource("0".equals(sex) ? R.drawable.usersdk_female
				: R.drawable.usersdk_male);
		this.sexBackground.setBackgroundResource("0".equals(sex) ? R.drawable.shape_female_bg
				: R.drawable.shape_male_bg);
		this.invalidate();
	}

}
