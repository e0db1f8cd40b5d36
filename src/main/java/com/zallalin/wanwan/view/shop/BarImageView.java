/*
 * RelativeLayout banner that inflates an image and an indicator strip, and always measures itself
 * to the full screen width at a fixed 750:380 aspect ratio. The three-argument constructor also
 * fills the strip with one indicator per index and marks one as selected. getImageView exposes the
 * image so callers can load content into it.
 */
package com.zallalin.wanwan.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

public class BarImageView extends RelativeLayout {

	private Context context;
	private LayoutInflater inflater;
	private ImageView image;
	public BarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public BarImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BarImageView(Context context, int length, int selectIndex) {
		super(context);
		initView(context);
		addIndicators(length, selectIndex);
	}

	/**
	 * These ratios are static and shared, so changing either one resizes every instance on its
	 * next measure.
	 */
	public static float widthRatio = 750;
	public static float heightRatio = 380;
	private LinearLayout indicatorContainer;

	public final ImageView getImageView() {
		return image;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.setMeasuredDimension(
				getDefaultSize(0, widthMeasureSpec), 
				getDefaultSize(0, heightMeasureSpec));

		float width = CommonUtil.getScreenWidth(context);
		// Example: a screen width of 1080 gives 1080 / 750 × 380 = 547.2, cast to 547 px high;
		// both specs are EXACTLY, so the parent's constraints are ignored.
		float height = width / widthRatio * heightRatio;
		int widthSpec = MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
		String string = "width:" + width + ",height" + height;
		super.onMeasure(widthSpec, heightSpec);
	}
	private void addIndicators(int length, int selectIndex) {
		if (indicatorContainer != null) {
			// A selectIndex outside 0..length-1 leaves every indicator unselected, and a length of
			// 0 or less adds nothing.
			for (int i = 0; i < length; i++) {
				if (selectIndex == i) {
					View selectImgView = inflater.inflate(R.layout.indicator_bar_select, null);
					indicatorContainer.addView(selectImgView);
					
				} else { 
					View unSelectImgView = inflater.inflate(R.layout.indicator_bar_unselect, null);
					indicatorContainer.addView(unSelectImgView);
					
				}
			}
		}
	}

	private void initView(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.biz_bar_image_view, this);
		image = (ImageView) rootView.findViewById(R.id.iv_main);
		indicatorContainer = (LinearLayout) rootView.findViewById(R.id.layout_bar_indicator);
	}
}
