/*
 * Holds four shared ImageLoader instances sized from screen width: thumb at one sixth, list at one
 * third, wide at four fifths and full at one and a half times. Each getter builds its loader on
 * the first call, using the activity's application context and a disk cache named "cache", and
 * afterwards returns that same instance, so later activities are ignored. The alias getters at the
 * end reuse these loaders, so settings made through one name apply to all of them.
 */
package com.zallalin.wanwan.util;

import android.support.v4.app.FragmentActivity;

import com.zallalin.wanwan.img.ImageCache;
import com.zallalin.wanwan.img.ImageLoader;

public final class ImageLoaderManager {

	private ImageLoader thumbLoader;

	private ImageLoader listLoader;

	private ImageLoader wideLoader;

	private ImageLoader fullLoader;

	private ImageLoaderManager() {
	}

	/**
	 * Lets ImageLoaderManagerHolder reach the private constructor; the byte argument is ignored.
	 */
	ImageLoaderManager(byte b) {
		this();
	}

	/**
	 * 获取ImageLoaderManager的实例对象
	 * 
	 * @return 返回ImageLoaderManager的实例
	 */
	public static ImageLoaderManager getInstance() {
		// The instance is built when ImageLoaderManagerHolder is first initialised, which this
		// first access triggers.
		return ImageLoaderManagerHolder.instance;
	}

	/**
	 * 获取缩略图的ImageLoader
	 * 
	 * @param activity
	 * @return 返回缩略图的ImageLoader
	 */
	public final ImageLoader getThumbLoader(FragmentActivity activity) {
		if (thumbLoader == null) {
			int screenWidth = CommonUtil.getScreenWidth(activity.getApplicationContext());
			// Example: a 1080-pixel-wide screen gives a 180-pixel thumb loader.
			thumbLoader = new ImageLoader(activity.getApplicationContext(), screenWidth / 6);
			thumbLoader.imageCache = ImageCache.createDiskCache(activity, "cache");
		}
		// Unlike the wide and full getters, this one calls refresh() and resets the loading
		// placeholder on every call.
		thumbLoader.refresh();
		thumbLoader.setLoadingImage(2130838167);
		return thumbLoader;
	}

	/**
	 * 获取列表的ImageLoader
	 * 
	 * @param activity
	 * @return 返回列表的ImageLoader
	 */
	public final ImageLoader getListLoader(FragmentActivity activity) {
		if (listLoader == null) {
			int screenWidth = CommonUtil.getScreenWidth(activity.getApplicationContext());
			listLoader = new ImageLoader(activity.getApplicationContext(), screenWidth / 3);
			listLoader.imageCache = ImageCache.createDiskCache(activity, "cache");
		}
		listLoader.setLoadingImage(2130838228);
		return listLoader;
	}

	/**
	 * 获取宽图的ImageLoader
	 * 
	 * @param activity
	 * @return 返回宽图的ImageLoader
	 */
	public final ImageLoader getWideLoader(FragmentActivity activity) {
		if (wideLoader == null) {
			// Multiplying before dividing keeps int precision: 1080 * 4 / 5 = 864.
			int screenWidth = CommonUtil.getScreenWidth(activity.getApplicationContext()) * 4 / 5;
			wideLoader = new ImageLoader(activity.getApplicationContext(), screenWidth);
			wideLoader.imageCache = ImageCache.createDiskCache(activity, "cache");
		}
		return wideLoader;
	}

	/**
	 * 获取全尺寸的ImageLoader
	 * 
	 * @param activity
	 * @return 返回全尺寸的ImageLoader
	 */
	public final ImageLoader getFullLoader(FragmentActivity activity) {
		if (fullLoader == null) {
			int screenWidth = CommonUtil.getScreenWidth(activity.getApplicationContext());
			// 1080 * 1.5 = 1620 pixels, truncated back to int.
			fullLoader = new ImageLoader(activity.getApplicationContext(), (int) (screenWidth * 1.5));
			fullLoader.imageCache = ImageCache.createDiskCache(activity, "cache");
		}
		return fullLoader;
	}

	// Other names under which screens ask for these loaders
	public final ImageLoader getAvatarLoader(FragmentActivity activity) {
		return getThumbLoader(activity);
	}

	public final ImageLoader createThumbnailLoader(FragmentActivity activity) {
		return getThumbLoader(activity);
	}

	public final ImageLoader getImageLoader(FragmentActivity activity) {
		return getListLoader(activity);
	}

	public final ImageLoader getLoader(FragmentActivity activity) {
		return getListLoader(activity);
	}

	public final ImageLoader getProductLoader(FragmentActivity activity) {
		return getListLoader(activity);
	}

	public final ImageLoader createLoader(FragmentActivity activity) {
		return getListLoader(activity);
	}

	public final ImageLoader getLargeImageLoader(FragmentActivity activity) {
		return getWideLoader(activity);
	}

}
