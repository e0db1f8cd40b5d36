/*
 * Keeps AlbumPhotoView in step with swipes: each newly selected page becomes currentIndex and its
 * photo details are shown.
 */
package com.zallalin.wanwan.view;

import android.support.v4.view.ViewPager;

import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;

final class PhotoPageListener implements ViewPager.OnPageChangeListener {

	final AlbumPhotoView owner;

	PhotoPageListener(final AlbumPhotoView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {

	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(final int position) {
		// Set first so delete and save messages sent afterwards carry the new page; position must
		// lie within photos.
		owner.currentIndex = position;
		final WanquanAlbumPhoto photo = owner.photos.get(owner.currentIndex);
		owner.showPhoto(photo);
	}

}
