/*
 * ViewPager adapter that shows the picker's Image list in zoomable PhotoViews, loading each
 * through its own ImageLoader sized by the picker's columnCount.
 */
package com.zallalin.wanwan.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.img.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

final class ImagePagerAdapter extends PagerAdapter {
	public ImagePagerAdapter(ImagePicker dismissHelper) {
		manager = dismissHelper;
		imageLoader = new ImageLoader(dismissHelper.activity, dismissHelper.columnCount);
	}

	public final void setImages(List<Image> images) {
		// The held list is cleared in place before it is replaced, so passing the very list
		// already held leaves the pager empty.
		if(this.images != null){
			this.images.clear();
		}
		this.images = images;
		this.notifyDataSetChanged();
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);

	}

	@Override
	public final int getCount() {
		return images == null ? 0 : images.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		Image image = images.get(position);
		String imgUrl = image.getImgUrl();
		// An empty URL skips loading, but the blank PhotoView is still added, so each position
		// still has a page.
		if (!"".equals(imgUrl)) {
			if (image.isHasLargeImage()) {
				// For images with a large version, the plain URL and then the addOrgSuffix URL are
				// both requested into the same view.
				imageLoader.display(imgUrl, photoView);
				String orgUrl = CommonUtil.addOrgSuffix(imgUrl);
				imageLoader.display(orgUrl, photoView);
			} else {
				imageLoader.display(imgUrl, photoView);
			}
		}

		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return photoView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Pages are matched by identity, since instantiateItem returns the PhotoView itself.
		return view == object;
	}

	private List<Image> images;
	private ImageLoader imageLoader;
	final ImagePicker manager;
}
