package com.zallalin.wanwan.img;

import java.io.File;

import android.content.Context;

/**
 * The disk cache of an ImageLoader: a named folder in the app's cache folder.
 */
public class ImageCache {

	final ImageFileCache fileCache;

	ImageCache(File dir) {
		fileCache = new ImageFileCache(dir);
	}

	/** Makes the cache kept in the folder of that name inside the app's cache folder. */
	public static ImageCache createDiskCache(Context context, String name) {
		return new ImageCache(new File(context.getCacheDir(), name));
	}
}
