/*
 * Builds and immediately shows a full-screen popup for choosing the camera, the album or cancel,
 * anchored to the bottom of the given view. Creating it is enough to display it, so callers only
 * construct it. Each button, and the split_left area, gets its own listener object that holds this
 * popup. The listeners reach the owning screen through the activity field.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zallalin.wanwan.R;

/**
 * 选择相册或拍照功能弹出页
 */
public final class ImageSourcePopup extends PopupWindow {
	
	/**
	 * Read by the listeners; the camera listener passes it to the static AddDynActivity.takePhoto.
	 */
	final AddDynActivity activity;

    public ImageSourcePopup(AddDynActivity activity, Context context, View clickList) {
        super();
        this.activity = activity;
        View view = View.inflate(context, R.layout.pop_ifdiary_photo, null);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with the non-null background drawable set above, this lets a touch outside the
        // content dismiss the window.
        this.setOutsideTouchable(true);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的显示位置
        this.showAtLocation(clickList, Gravity.BOTTOM, 0, 0);
        // 刷新状态
        this.update();

        // A tap on this area only dismisses the popup.
        view.findViewById(R.id.split_left).setOnClickListener(new PopupDismissListener2(this));
        
        Button camera = (Button) view.findViewById(R.id.btn_camera);
        Button photo = (Button) view.findViewById(R.id.btn_photo);
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);

        // 设置按钮监听
        camera.setOnClickListener(new PopupActionListener(this));
        photo.setOnClickListener(new ImageChooseClickListener(this));
        cancel.setOnClickListener(new DismissDialogClickListener(this));
    }
}
