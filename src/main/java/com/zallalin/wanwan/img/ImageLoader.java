package com.zallalin.wanwan.img;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * Loads images (server URLs or local files) into ImageViews off the main thread.
 * Bitmaps are kept in a memory cache (keyed by CommonUtil.trimForName of the URL) and
 * downloads in the file cache (imageCache). Images are scaled down to about imageSize pixels wide.
 * While loading the view shows the loading image; when loading fails, the default image.
 */
public class ImageLoader {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	/** The file cache; made in the app's cache folder when not set. */
	public ImageCache imageCache;

	/** Decoded bitmaps by CommonUtil.trimForName(url). */
	public LruCache<String, Bitmap> memoryCache;

	private final Context context;

	private final int imageSize;

	private int loadingImage;

	private int defaultImage;

	/** URLs that failed; they are tried again after refresh(). */
	private final Set<String> failedUrls = Collections.synchronizedSet(new HashSet<String>());

	public ImageLoader(Context context, int imageSize) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.imageSize = imageSize;
		int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 16, Integer.MAX_VALUE);
		memoryCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void setDefaultImage(int resId) {
		defaultImage = resId;
	}

	/** Tries again the images that failed before. */
	public void refresh() {
		failedUrls.clear();
	}

	// ---- the forms the screens call; all load the image of the URL (or local path) into the view ----

	public void displayImage(String url, ImageView view) {
		load(url, view, null);
	}

	/** Shows the local file localPath when it exists, else the image of url. */
	public void displayImage(String url, ImageView view, String localPath) {
		load(url, view, localPath);
	}

	public void loadImage(String url, ImageView view) {
		load(url, view, null);
	}

	public void loadImage(String url, ImageView view, String localPath) {
		load(url, view, localPath);
	}

	public void loadLocalImage(String path, ImageView view, String thumbnailPath) {
		load(path, view, thumbnailPath);
	}

	public void display(String url, ImageView view) {
		load(url, view, null);
	}

	public void showImage(String url, ImageView view) {
		load(url, view, null);
	}

	public void loadIcon(String url, ImageView view) {
		load(url, view, null);
	}

	public void loadAvatar(String url, ImageView view) {
		load(url, view, null);
	}

	public void loadHeadImage(String url, ImageView view) {
		load(url, view, null);
	}

	public void displayAvatar(String url, ImageView view) {
		load(url, view, null);
	}

	public void displayRoundImage(String url, ImageView view) {
		load(url, view, null);
	}

	/** Loads the image again from the server, past the caches. */
	public void displayImageFresh(String url, ImageView view) {
		if (url != null) {
			memoryCache.remove(CommonUtil.trimForName(url));
			File file = fileCache().getFile(url);
			file.delete();
			failedUrls.remove(url);
		}
		load(url, view, null);
	}

	public void reloadImage(String url, ImageView view) {
		displayImageFresh(url, view);
	}

	public void load(String url, ImageView view) {
		load(url, view, null);
	}

	/** Loads the bitmap of the URL on the calling thread (not the main thread); null when it fails. */
	public Bitmap loadBitmap(String url) {
		return getBitmap(url, null);
	}

	// ---- work ----

	private void load(final String url, final ImageView view, final String localPath) {
		if (view == null) {
			return;
		}
		final String key = keyOf(url, localPath);
		view.setTag(key);
		Bitmap cached = key == null ? null : memoryCache.get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (key == null || (url != null && failedUrls.contains(url) && TextUtils.isEmpty(localPath))) {
			showDefault(view);
			return;
		}
		if (loadingImage != 0) {
			view.setImageResource(loadingImage);
		} else if (defaultImage != 0) {
			view.setImageResource(defaultImage);
		} else {
			view.setImageDrawable(null);
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url, localPath);
				MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						// The view may have been handed another image meanwhile.
						if (!key.equals(view.getTag())) {
							return;
						}
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else {
							showDefault(view);
						}
					}
				});
			}
		});
	}

	private void showDefault(ImageView view) {
		if (defaultImage != 0) {
			view.setImageResource(defaultImage);
		} else if (loadingImage != 0) {
			view.setImageResource(loadingImage);
		}
	}

	private static String keyOf(String url, String localPath) {
		if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
			return CommonUtil.trimForName(localPath);
		}
		return TextUtils.isEmpty(url) ? null : CommonUtil.trimForName(url);
	}

	/** Memory cache, local file, file cache, then the server. */
	private Bitmap getBitmap(String url, String localPath) {
		String key = keyOf(url, localPath);
		if (key == null) {
			return null;
		}
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap != null) {
			return bitmap;
		}
		if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
			bitmap = decodeFile(localPath);
		} else if (!url.startsWith("http://") && !url.startsWith("https://")) {
			bitmap = new File(url).exists() ? decodeFile(url) : null;
		} else {
			ImageFileCache fileCache = fileCache();
			File file = fileCache.getFile(url);
			if (!file.exists()) {
				byte[] data = download(url);
				if (data != null) {
					file = fileCache.put(url, data);
					bitmap = file == null ? decodeBytes(data) : null;
				}
			}
			if (bitmap == null && file != null && file.exists()) {
				bitmap = decodeFile(file.getPath());
			}
		}
		if (bitmap != null) {
			memoryCache.put(key, bitmap);
		} else if (url != null) {
			failedUrls.add(url);
		}
		return bitmap;
	}

	private ImageFileCache fileCache() {
		synchronized (this) {
			if (imageCache == null) {
				imageCache = ImageCache.createDiskCache(context, "cache");
			}
			return imageCache.fileCache;
		}
	}

	private static byte[] download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		} catch (RuntimeException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private Bitmap decodeFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options.outWidth);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private Bitmap decodeBytes(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = sampleSize(options.outWidth);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	private int sampleSize(int width) {
		int sample = 1;
		if (imageSize > 0) {
			while (width / (sample * 2) >= imageSize) {
				sample *= 2;
			}
		}
		return sample;
	}

	public void displayIcon(String url, ImageView view) {
		load(url, view, null);
	}

	public void displayLargeImage(String url, ImageView view) {
		load(url, view, null);
	}

	public void setPlaceholder(int resId) {
		setLoadingImage(resId);
	}
}
