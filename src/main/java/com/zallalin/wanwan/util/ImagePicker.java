/*
 * Opens full-screen dialogs that page through images: one for picked images, with camera and
 * delete options handed to PhotoPagerView, and one for a circle's album photos shown by
 * AlbumPhotoView. Both paths fetch an image loader for the activity, show a cancelable
 * AlertDialog, stretch its window to match the parent, install the view with its adapter and
 * remember the dialog in alertDialog. The handler given to those views is an AlbumHandler bound to
 * this picker, and the static helpers let such collaborators rebuild the pager or drop dialog
 * references.
 */
package com.zallalin.wanwan.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.view.AlbumPhotoView;
import com.zallalin.wanwan.view.PhotoPagerView;

import java.util.List;

/**
 * 
 * 图片选择工具类
 * 
 */
public final class ImagePicker {
    Activity activity;

    PhotoPagerView pickerView;

    private boolean allowCamera = true;

    int columnCount;

    int position;

    AlertDialog alertDialog;

    Dialog dialog;

    AlbumPhotoView photoGrid;
    
    SaveImageTask chooser;
    
    ImagePagerAdapter photoAdapter;

    ImageLoader imageLoader;

    @SuppressLint("HandlerLeak")
    Handler handler = new AlbumHandler(this);

    List<Image> selectedImages = null;

    List<WanquanAlbumPhoto> albumPhotos = null;
    
    /**
     * 图片选择器
     */
    public ImagePicker(Activity activity) {
        super();
        this.activity = activity;
        this.columnCount = CommonUtil.getScreenWidth(activity);
    }
    
    /**
     * allowCamera 为 false 的图片选择器
     */
    public ImagePicker(Activity activity, byte b) {
        super();
        // Only this constructor turns the camera option off; the flag is passed to PhotoPagerView
        // when the image dialog is built.
        this.allowCamera = false;
        this.activity = activity;
        this.columnCount = CommonUtil.getScreenWidth(activity);
    }

    // 以新的图片列表重建适配器并定位到指定页
    static void resetImagePager(ImagePicker picker, List list, int position) {
        // A fresh adapter is created rather than reusing photoAdapter, so the pager starts from
        // the new list; a null list passes 0 as the size when positioning.
        picker.photoAdapter = new ImagePagerAdapter(picker);
        picker.photoAdapter.setImages(list);
        picker.pickerView.setAdapter(picker.photoAdapter);
        picker.pickerView.setCurrentPage(position, list == null ? 0 : list.size());
    }

    static void clearAlertDialog(ImagePicker picker) {
        picker.alertDialog = null;
    }

    static void dismissDialog(ImagePicker picker) {
        // Only a showing dialog is dismissed and cleared; a dialog that exists but is hidden keeps
        // its reference.
        if (picker.dialog != null && picker.dialog.isShowing()) {
            picker.dialog.dismiss();
            picker.dialog = null;
        }
    }

    /**
     * 显示图片选择对话框
     */
    public final AlertDialog showImagePicker(List<Image> selectPhotos, int position) {
        return showImagePickerOptions(selectPhotos, position, true);
    }
    
    /**
     * 显示图片选择对话框
     * @param allowDelete
     */
    public final AlertDialog showImagePickerOptions(List<Image> selectPhotos, int position, boolean allowDelete) {
        // The activity must be a FragmentActivity, otherwise this cast throws ClassCastException
        // before any dialog appears.
        imageLoader = ImageLoaderManagerHolder.instance.getImageLoader((FragmentActivity)activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(true);
        // show() comes before the window setup because AlertDialog builds its own content when
        // first shown; setting the window content afterwards replaces it.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        this.selectedImages = selectPhotos;
        pickerView = new PhotoPagerView(activity, handler, allowCamera, allowDelete);
        // An adapter left from an earlier call is reused and only given the new list.
        if(photoAdapter == null){
            photoAdapter = new ImagePagerAdapter(this);
        }
        photoAdapter.setImages(selectPhotos);
        pickerView.setAdapter(photoAdapter);
        // A null selection passes 0 as the size, so setCurrentPage gets (position, 0) instead of
        // dereferencing null.
        pickerView.setCurrentPage(position, selectPhotos == null ? 0 : selectPhotos.size());
        window.setContentView(pickerView);
        alertDialog = dialog;
        return dialog;
    }

    /**
     * 显示圈子相册选择对话框
     * 
     * @param albumPhotos 相册照片
     * @param circleId 圈子id
     * @param position 开始位置
     */
    public final AlertDialog showAlbumPicker(List<WanquanAlbumPhoto> albumPhotos, String circleId, int position) {
        imageLoader = ImageLoaderManagerHolder.instance.getImageLoader((FragmentActivity)activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // 加载内容
        this.albumPhotos = albumPhotos;
        photoGrid = new AlbumPhotoView(activity, circleId, albumPhotos, handler);
        // Unlike the image path, the album path builds a new PhotoPagerAdapter on every call and
        // keeps it in no field.
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this);
        pagerAdapter.setPhotos(albumPhotos);
        photoGrid.setPhotoAdapter(pagerAdapter);
        photoGrid.setCurrentPhoto(position);
        window.setContentView(photoGrid);
        alertDialog = dialog;
        return dialog;
    }   
}
