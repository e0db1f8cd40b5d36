/*
 * Builds a settings-style row with a left icon, a title, a value text, an optional sub text, an
 * arrow, an optional right icon and top and bottom divider lines. The XML constructor copies every
 * option from the MoreItemLayout styled attributes into fields. onFinishInflate runs once the row
 * has been inflated from XML, looks up the child views and applies those fields. setValue and
 * setValueColor change the value text at run time and depend on the views found there. The
 * one-argument constructor reads no attributes, so all options keep their Java defaults.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.HomeTabActivity;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;

public class MoreItemWithLineLayout extends RelativeLayout {
	private ImageView iconView;
	private TextView titleView;
	private TextView valueView;
	private TextView subView;
	private ImageView arrowView;
	private ImageView extraIconView;
	private View topLine;
	private View bottomLine;
	private String title;
	private String value;
	private String subText;
	private Drawable leftIcon;
	private Drawable rightIcon;
	private boolean arrowVisible;
	private boolean topLineVisible;
	private boolean bottomLineVisible;
	private int topLineMargin;
	private int bottomLineMargin;
	private int titleMargin;
	private int arrowMargin;
	private boolean subVisible;
	private int subColor;
	private ImageLoader imageLoader;

	public MoreItemWithLineLayout(Context context) {
		super(context);
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.more_item_with_line, this);
	}

	public MoreItemWithLineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.more_item_with_line, this);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreItemLayout);
		title = typedArray.getString(14);
		value = typedArray.getString(11);
		leftIcon = typedArray.getDrawable(12);
		rightIcon = typedArray.getDrawable(13);
		subText = typedArray.getString(8);
		// Defaults when an attribute is absent: the arrow is shown, both lines are hidden, margins
		// are 0, and the sub text is hidden with an opaque red colour.
		arrowVisible = typedArray.getBoolean(10, true);
		topLineVisible = typedArray.getBoolean(5, false);
		bottomLineVisible = typedArray.getBoolean(6, false);
		// Dimensions are truncated to whole pixels; for example, 15.6px becomes 15.
		topLineMargin = (int) typedArray.getDimension(0, 0);
		bottomLineMargin = (int) typedArray.getDimension(1, 0);
		titleMargin = (int) typedArray.getDimension(2, 0);
		arrowMargin = (int) typedArray.getDimension(4, 0);
		subVisible = typedArray.getBoolean(7, false);
		subColor = typedArray.getColor(9, 0xffff0000);
		typedArray.recycle();
	}

	public final void setValueColor(final String color) {
		// Null or empty falls back to the grey #C7C7C7. Any other string goes to Color.parseColor,
		// which throws IllegalArgumentException for a format it does not recognise.
		if (TextUtils.isEmpty(color)) {
			valueView.setTextColor(Color.parseColor("#C7C7C7"));
		} else {
			valueView.setTextColor(Color.parseColor(color));
		}
	}

	public final void setValue(final String value, final Drawable resId, boolean hasArrow) {
		// hasArrow both shows or hides the arrow and, below, decides how the value text is
		// positioned.
		arrowView.setVisibility(hasArrow ? VISIBLE : GONE);

		valueView.setText(value);
		if (!hasArrow) {
			ViewGroup.LayoutParams layoutParams = valueView.getLayoutParams();
			// Copying from plain ViewGroup.LayoutParams keeps only width and height, so the rules
			// from the XML are dropped. The value is then pinned to the right edge, vertically
			// centred, 10dp from the edge. A later call with hasArrow true does not put the old
			// params back.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.setMargins(0, 0, CommonUtil.dpToPx(getContext(), 10.0F), 0);
			valueView.setLayoutParams(params);

		}
		if (resId != null) {
			// A non-null drawable is drawn to the left of the value text with 5dp padding; null
			// removes any earlier drawable.
			valueView.setCompoundDrawablePadding(CommonUtil.dpToPx(getContext(), 5.0F));
			valueView.setCompoundDrawablesWithIntrinsicBounds(resId, null, null, null);
		} else {

			valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

		}

	}

	public final void setRightTextColor(final String color) {
		setValueColor(color);
	}

	public final void setRightText(final String value, final Drawable resId, boolean hasArrow) {
		setValue(value, resId, hasArrow);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageLoader = HomeTabActivity.imageLoaderA;
		iconView = (ImageView) findViewById(R.id.icon);
		titleView = (TextView) findViewById(R.id.title);
		valueView = (TextView) findViewById(R.id.value);
		arrowView = (ImageView) findViewById(R.id.arrow);
		topLine = findViewById(R.id.topLine);
		bottomLine = findViewById(R.id.bottomLine);
		subView = (TextView) findViewById(R.id.sub_arrow_text);
		extraIconView = (ImageView) findViewById(R.id.iv_right);

		// Without a left icon the icon view is GONE, so the title moves into its space.
		if (leftIcon != null) {
			iconView.setImageDrawable(leftIcon);
		} else {
			iconView.setVisibility(View.GONE);
		}

		// An absent or empty title or value keeps the text from the layout file.
		if (title != null && !"".equals(title)) {
			titleView.setText(title);
		}
		if (!TextUtils.isEmpty(value)) {
			valueView.setText(value);
		}
		// The sub text and its colour are applied only when the sub view is made visible.
		if (subVisible) {
			this.subView.setVisibility(View.VISIBLE);
			this.subView.setText(subText);
			this.subView.setTextColor(subColor);
		} else {
			this.subView.setVisibility(View.GONE);
		}

		// The right icon is only ever turned on here. When no icon is given, its visibility from
		// the layout file is kept.
		if (rightIcon != null) {
			this.extraIconView.setVisibility(View.VISIBLE);
			this.extraIconView.setImageDrawable(rightIcon);
		}
		// INVISIBLE rather than GONE keeps the space of the lines and the arrow in the layout, so
		// the other children do not shift.
		topLine.setVisibility(this.topLineVisible ? View.VISIBLE : View.INVISIBLE);
		arrowView.setVisibility(this.arrowVisible ? View.VISIBLE : View.INVISIBLE);
		bottomLine.setVisibility(this.bottomLineVisible ? View.VISIBLE : View.INVISIBLE);
		if (topLineMargin != 0) {
			// New params built from the existing ones carry only width and height, so any XML
			// rules on the lines are lost and only a left margin is set. For example,
			// topLineMargin 15 indents the top line by 15px.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(topLine.getLayoutParams());
			layoutParams.setMargins(topLineMargin, 0, 0, 0);
			topLine.setLayoutParams(layoutParams);
		}
		if (bottomLineMargin != 0) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bottomLine.getLayoutParams());
			layoutParams.setMargins(bottomLineMargin, 0, 0, 0);
			bottomLine.setLayoutParams(layoutParams);
		}

		if (titleMargin != 0) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(titleView.getLayoutParams());
			// The centring rule is added back because the copy dropped it.
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.setMargins(titleMargin, 0, 0, 0);
			titleView.setLayoutParams(layoutParams);
		}

		if (arrowMargin != 0) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(arrowView.getLayoutParams());
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			// The arrow gets its right-edge and centring rules back, plus a right margin of
			// arrowMargin pixels.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.setMargins(0, 0, arrowMargin, 0);
			arrowView.setLayoutParams(layoutParams);
		}
	}

}
