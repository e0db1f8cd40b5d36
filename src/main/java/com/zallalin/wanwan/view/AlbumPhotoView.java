/*
 * Shows one album photo at a time in a swipeable pager, with its title, description and a delete
 * button that only the album owner or the photo's uploader sees. The selected position lives in
 * currentIndex, which PhotoPageListener updates on swipe and setCurrentPhoto updates directly, and
 * every outgoing handler message carries it in arg1. Deleting takes two steps: the delete button
 * opens a confirm dialog kept in dialog, then DeleteConfirmListener or DismissDialogListener
 * closes it, and only the former sends message 1. Call setPhotoAdapter before setCurrentPhoto.
 */
package com.zallalin.wanwan.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PhotoPagerAdapter;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

public final class AlbumPhotoView extends RelativeLayout implements View.OnClickListener {

	private MultipointZoomViewPager viewPager;
	private ImageView photoView;

	private TextView titleView;
	private TextView descView;

	private TextView deleteButton;
	private TextView cancelButton;
	private TextView saveButton;
	private String ownerId;
	/**
	 * Must line up with the pager adapter's pages, since page positions index straight into this
	 * list.
	 */
	List<WanquanAlbumPhoto> photos;
	private ViewPager.OnPageChangeListener pageListener = new PhotoPageListener(this);

	int currentIndex;
	private Context context;
	Handler handler;

	AlertDialog dialog;

	private final View.OnClickListener cancelListener = new DismissDialogListener(this);

	private final View.OnClickListener confirmListener = new DeleteConfirmListener(this);

	private ImageLoader photoImageLoader;

	public AlbumPhotoView(final Context context, final String ownerId, final List<WanquanAlbumPhoto> photos,
			final Handler handler) {
		super(context);
		this.handler = handler;
		this.context = context;
		this.ownerId = ownerId;
		this.photos = photos;
		// The context must be a FragmentActivity for the thumbnail loader, and onClick also casts
		// it to Activity for the dialog.
		photoImageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity) context);
		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.interest_photo_layout, this);
		viewPager = (MultipointZoomViewPager) findViewById(R.id.multipointzoomviewpager);
		photoView = (ImageView) findViewById(R.id.iv_interest_album_photo);
		titleView = (TextView) findViewById(R.id.theme_name);
		descView = (TextView) findViewById(R.id.theme_desc);
		saveButton = (TextView) findViewById(R.id.btn_save_photo);
		deleteButton = (TextView) findViewById(R.id.btn_delete_album_photo);
		cancelButton = (TextView) findViewById(R.id.btn_dismiss_album_photo);

		viewPager.setOnPageChangeListener(pageListener);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	final void showPhoto(final WanquanAlbumPhoto photo) {
		if (photo != null) {
			// Both buttons are hidden first so a delete button shown for one page does not carry
			// over to the next; a null photo leaves the previous page's state as it was.
			saveButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			if (UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(ownerId)) {
				// 当前用户是相册拥有者，可以删除任意相册照片
				deleteButton.setVisibility(View.VISIBLE);
			} else if (UserUtil.currentUser != null && UserUtil.currentUser.getId().equals(photo.userId)) {
				// 当前用户上传了该照片，可以删除自己的照片
				deleteButton.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(photo.pic)) {
				photoImageLoader.displayImage(photo.pic, photoView);
			} else {
				photoView.setImageResource(R.drawable.theme_album_bg_default);
			}
			titleView.setText(photo.title);
			descView.setText(photo.description);
		}
	}

	public final void setCurrentItem(final int currentPhoto) {
		setCurrentPhoto(currentPhoto);
	}

	public final void setAdapter(final PhotoPagerAdapter adapter) {
		setPhotoAdapter(adapter);
	}

	public final void setCurrentPhoto(final int currentPhoto) {
		currentIndex = currentPhoto;
		// With no adapter set the pager does not move, but the photo details below still update.
		viewPager.setCurrentItem(currentPhoto);
		// 更新当前图片的显示状态
		final WanquanAlbumPhoto photo = photos.get(currentPhoto);
		showPhoto(photo);
	}

	public final void setPhotoAdapter(final PhotoPagerAdapter adapter) {
		viewPager.setAdapter(adapter);
	}

	@Override
	public final void onClick(final View v) {
		final int viewId = v.getId();
		if (viewId == R.id.btn_delete_album_photo) {
			// The dialog is only created when a handler exists, which is why DeleteConfirmListener
			// can use handler without checking it.
			if (handler != null) {
				dialog = PopUtil.showConfirmDialog((Activity) context, cancelListener, confirmListener,
						"要删除这张照片吗?", "取消", "确定");
			}
		} else if (viewId == R.id.btn_dismiss_album_photo) {
			if (handler != null) {
				// The dismiss branch sends message 4 and the save branch sends 7, each with the
				// current page index.
				final Message msg = handler.obtainMessage(4);
				msg.arg1 = currentIndex;
				handler.sendMessage(msg);
			}
		} else if (viewId == R.id.btn_save_photo) {
			if (handler != null) {
				final Message msg = handler.obtainMessage(7);
				msg.arg1 = currentIndex;
				handler.sendMessage(msg);
			}
		}
	}

}
