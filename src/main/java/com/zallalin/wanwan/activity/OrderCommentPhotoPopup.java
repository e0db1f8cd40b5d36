package com.zallalin.wanwan.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zallalin.wanwan.R;

/**
 * 拍照弹出页: building it shows it at the bottom of the anchor. The camera button takes a photo
 * for the comment; cancel and the empty area close it. Photos come from the camera only, so the
 * album button is hidden.
 */
final class OrderCommentPhotoPopup extends PopupWindow implements View.OnClickListener {

	final OrderCommentActivity activity;

	OrderCommentPhotoPopup(OrderCommentActivity activity, Context context, View anchor) {
		super();
		this.activity = activity;
		View view = View.inflate(context, R.layout.pop_ifdiary_photo, null);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		update();
		view.findViewById(R.id.split_left).setOnClickListener(this);
		view.findViewById(R.id.btn_camera).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		view.findViewById(R.id.btn_photo).setVisibility(View.GONE);
	}

	@Override
	public final void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.btn_camera) {
			activity.startTakePhoto();
		}
	}
}
