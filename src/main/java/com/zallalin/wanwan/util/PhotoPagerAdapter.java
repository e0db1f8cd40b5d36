/*
 * ViewPager adapter for WanquanAlbumPhoto items that shows each photo's pic URL in a zoomable
 * PhotoView, loaded through an ImageLoader sized by the picker's columnCount.
 */
package com.zallalin.wanwan.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;
import com.zallalin.wanwan.img.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public final class PhotoPagerAdapter extends PagerAdapter {
	public PhotoPagerAdapter(ImagePicker dismissHelper) {
		manager = dismissHelper;
		imageLoader = new ImageLoader(dismissHelper.activity, dismissHelper.columnCount);
		// Starting with an empty list lets getCount and setPhotos work before any photos arrive.
		photos = new ArrayList<WanquanAlbumPhoto>();
	}

	public final void setPhotos(List<WanquanAlbumPhoto> photos2) {
		// Clears the current list in place, then adopts the caller's list by reference; passing
		// null makes getCount throw.
		photos.clear();
		photos = photos2;
		this.notifyDataSetChanged();
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);

	}

	@Override
	public final int getCount() {
		return photos.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		WanquanAlbumPhoto photo = photos.get(position);
		String imgUrl = photo.pic;

		imageLoader.display(imgUrl, photoView);

		// Now just add PhotoView to ViewPager and return it
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return photoView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Pages are matched by identity with the PhotoView returned from instantiateItem.
		return view == object;
	}

	private List<WanquanAlbumPhoto> photos;
	private ImageLoader imageLoader;
	final ImagePicker manager;
}
