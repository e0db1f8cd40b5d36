/*
 * Builds a row of four counters from user_info_layout: 晚圈, joined, following and fans. Each item's
 * label is set once in init, and each item's value TextView is kept in a field. Lookups go through
 * the item views because the four items share child ids.
 */
package com.zallalin.wanwan.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;

public class UserPhotoWall extends LinearLayout {
	public UserPhotoWall(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UserPhotoWall(Context context) {
		super(context);
		init(context);
	}

	private TextView circleCount, joinCount, followCount, fansCount;

	public UserPhotoWall(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private View circleView, joinView, followView, fansView;
	private Context context;
	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.user_info_layout, this);

		circleView = findViewById(R.id.circle_view);
		joinView = findViewById(R.id.join_view);
		followView = findViewById(R.id.follow_view);
		fansView = findViewById(R.id.fan_view);
		// All four items use the same ids, user_info_value and user_info_tag. Searching from this
		// layout would return the first match every time, so each lookup runs inside its own item
		// view.
		circleCount = (TextView) circleView.findViewById(R.id.user_info_value);
		joinCount = (TextView) joinView.findViewById(R.id.user_info_value);
		followCount = (TextView) followView.findViewById(R.id.user_info_value);
		fansCount = (TextView) fansView.findViewById(R.id.user_info_value);

		((TextView) circleView.findViewById(R.id.user_info_tag))
				.setText("晚圈");

		((TextView) joinView.findViewById(R.id.user_info_tag))
				.setText("参与");

		((TextView) followView.findViewById(R.id.user_info_tag))
				.setText("关注");
		((TextView) fansView.findViewById(R.id.user_info_tag))
				.setText("粉丝");

	}

}
