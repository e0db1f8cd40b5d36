package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.bean.shop.ComboConfig;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the bar's photos (the images of its combo configuration) for the photo wall. The first
 * parameter is the bar id.
 */
final class PhotoWallTask extends AsyncTask {

	final BarPhotoWallActivity activity;

	PhotoWallTask(BarPhotoWallActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String mid = (String) params[0];
		return ShopApi.getComboConfig(mid, "");
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ComboConfig config = (ComboConfig) obj;
		super.onPostExecute(config);
		if (isCancelled()) {
			return;
		}
		activity.refreshLayout.onRefreshComplete("");
		if (config != null && config.getCode() == 1000) {
			List<Image> photos = new ArrayList<Image>();
			List<String> urls = config.getImages();
			if (urls != null) {
				for (String url : urls) {
					Image image = new Image();
					image.setUrl(url);
					photos.add(image);
				}
			}
			activity.photos = photos;
			activity.photoAdapter.setPhotos(photos);
			// The header shows the bar's banner; its tag is the address opened on a tap
			activity.photoView.setTag(config.getBannerUrl());
			activity.imageLoader.displayImage(config.getBannerUrl(), activity.photoView);
			activity.messageView.setVisibility(View.GONE);
			activity.retryView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(photos.size() == 0 ? View.VISIBLE : View.GONE);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.messageView.setVisibility(View.VISIBLE);
			activity.messageView.setText(config != null ? config.getMsg() : "网络出错啦~");
		}
	}
}
