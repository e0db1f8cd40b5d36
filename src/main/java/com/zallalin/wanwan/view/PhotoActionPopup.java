/*
 * Builds and immediately shows a full-screen popup anchored at the bottom, with take-photo,
 * select-photo and cancel buttons plus a tappable background view. Each constructor inflates a
 * layout, sizes the window to match its parent, shows it at the bottom of the given view, and then
 * attaches small listener objects. Each listener keeps a reference back to this popup and
 * dismisses it before doing its own work. The constructors differ only in the layout and the
 * listener classes they wire in. There is no separate show step, because constructing the popup
 * displays it.
 */
package com.zallalin.wanwan.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zallalin.wanwan.R;

import java.io.File;

/**
 * 图像的活动浮出控制
 */
public final class PhotoActionPopup extends PopupWindow {

	
	/**
	 * Variant on the tap-photo layout. Taking a photo targets file, and choosing one passes
	 * graphType on to the chooser activity.
	 */
	public PhotoActionPopup(final Activity ctxt, View parent,final File file,final String graphType,byte animation) {
		super();
		View contentView = View.inflate(ctxt, R.layout.popup_tap_photo_layout,
				null);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// A non-null background is what lets PopupWindow react to outside touches and the back key
		// on older platform versions.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(contentView);
		// The window is shown before the buttons get listeners. The views found afterwards are the
		// same instances, so the wiring still takes effect.
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();
		contentView.findViewById(R.id.popup_synch_layout).setOnClickListener(
				new PhotoPopupTapCloseListener(this));
		Button take_photo_btn = (Button) contentView.findViewById(R.id.btn_popup_take_photo);
		Button selecte_photo_btn = (Button) contentView.findViewById(R.id.btn_popup_selecte_photo);
		Button cancel_photo_btn = (Button) contentView.findViewById(R.id.cancel_photo_btn);
		
		take_photo_btn.setOnClickListener(new SavePhotoFromCameraListener(this, ctxt, file));
		selecte_photo_btn.setOnClickListener(new ChooseGraphFromCameraListener(this, ctxt, graphType));
		cancel_photo_btn.setOnClickListener(new PhotoPopupCancelListener(this));
	}
	
	/**
	 * Variant on the synch layout with the same wiring as the one above: capture into file, the
	 * chooser with graphType, and plain dismissal for the background and cancel.
	 */
	public PhotoActionPopup(final Activity ctxt,View parent,final File file,final String graphType) {
		super();
		View vv = View.inflate(ctxt, R.layout.popup_synch_layout, null);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(vv);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();
		vv.findViewById(R.id.popup_synch_layout).setOnClickListener(
				new PhotoPopupOutsideCloseListener(this));
		Button take_photo_btn = (Button) vv.findViewById(R.id.btn_popup_take_photo);
		Button selecte_photo_btn = (Button) vv
				.findViewById(R.id.btn_popup_selecte_photo);
		Button cancel_photo_btn = (Button) vv.findViewById(R.id.cancel_photo_btn);
		
		take_photo_btn.setOnClickListener(new SavePhotoListener(this, ctxt, file));
		selecte_photo_btn.setOnClickListener(new ChooseGraphListener(this, ctxt, graphType));
		cancel_photo_btn.setOnClickListener(new PhotoPopupCloseListener(this));
	}
	
	/**
	 * Variant that lets the caller hear about closing. closeclick runs before dismissal on both
	 * the background tap and the cancel button, and it may be null. Unlike the other three
	 * constructors, this one sets no background drawable.
	 */
	public PhotoActionPopup(final Activity ctxt, View parent,
			final File photoFile,View.OnClickListener closeclick) {
		super();
		View vv = View.inflate(ctxt, R.layout.popup_synch_layout, null);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(vv);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();
		vv.findViewById(R.id.popup_synch_layout).setOnClickListener(
				new ChainedDismissListener(this,closeclick));
		Button take_photo_btn = (Button) vv.findViewById(R.id.btn_popup_take_photo);
		Button selecte_photo_btn = (Button) vv.findViewById(R.id.btn_popup_selecte_photo);
		Button cancel_photo_btn = (Button) vv.findViewById(R.id.cancel_photo_btn);
		
		// Choosing a photo here takes no graph type and always requests type "5".
		take_photo_btn.setOnClickListener(new SavePhotoFromAlbumListener(this, ctxt, photoFile));
		selecte_photo_btn.setOnClickListener(new ChooseGraphFromAlbumListener(this, ctxt));
		cancel_photo_btn.setOnClickListener(new ChainedCancelListener(this,closeclick));
	}

	
	/**
	 * Plain variant: capture into photoFile, choose with the fixed type "5", and close on a
	 * background tap or on cancel.
	 */
	public PhotoActionPopup(final Activity ctxt, View parent, final File photoFile) {
		super();
		View vv = View.inflate(ctxt, R.layout.popup_synch_layout, null);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(vv);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();
		vv.findViewById(R.id.popup_synch_layout).setOnClickListener(
				new PhotoPopupDismissListener(this));
		Button take_photo_btn = (Button) vv.findViewById(R.id.btn_popup_take_photo);
		Button selecte_photo_btn = (Button) vv
				.findViewById(R.id.btn_popup_selecte_photo);
		Button cancel_photo_btn = (Button) vv.findViewById(R.id.cancel_photo_btn);
		
		take_photo_btn.setOnClickListener(new SavePhotoFromGalleryListener(this, ctxt, photoFile));
		selecte_photo_btn.setOnClickListener(new ChooseGraphFromGalleryListener(this, ctxt));
		cancel_photo_btn.setOnClickListener(new PhotoPopupCloseButtonListener(this));
	}

	
}
