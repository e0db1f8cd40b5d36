/*
 * Inflates a row layout with an icon and a title and fills them from XML attributes. The
 * constructor reads the title text and the icon from the styled attributes. onFinishInflate runs
 * after the children exist and applies whichever of the two were given.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;

public class MoreItemLayout extends RelativeLayout {
	private ImageView iconView;
	private TextView titleView;

	private String text;
	private Drawable icon;

	public MoreItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.more_item, this);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreItemLayout);
		// These are indices into the MoreItemLayout styleable. The array is recycled right after
		// reading, so the values must be copied out first.
		text = typedArray.getString(14);
		icon = typedArray.getDrawable(12);
		typedArray.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconView = (ImageView) findViewById(R.id.icon);
		titleView = (TextView) findViewById(R.id.title);
		// A missing value leaves whatever the inflated layout already shows.
		if (icon != null) {
			iconView.setImageDrawable(icon);
		}
		if (text != null && !"".equals(text)) {
			titleView.setText(text);
		}
	}
}
