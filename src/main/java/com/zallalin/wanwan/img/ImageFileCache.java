package com.zallalin.wanwan.img;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The file cache of downloaded images: one file per URL in a folder.
 * The folder of the first cache made is also the one getCachedFile looks in.
 */
public class ImageFileCache {

	private static File defaultDir;

	final File dir;

	ImageFileCache(File dir) {
		this.dir = dir;
		dir.mkdirs();
		synchronized (ImageFileCache.class) {
			if (defaultDir == null) {
				defaultDir = dir;
			}
		}
	}

	/** The cached file of the URL, or null when it isn't cached. */
	public static File getCachedFile(String url) {
		File dir = defaultDir;
		if (dir == null || url == null) {
			return null;
		}
		File file = new File(dir, fileName(url));
		return file.exists() ? file : null;
	}

	final File getFile(String url) {
		return new File(dir, fileName(url));
	}

	/** Stores the downloaded bytes of the URL; returns the file, or null when it can't be written. */
	final File put(String url, byte[] data) {
		File file = getFile(url);
		File tmp = new File(dir, file.getName() + ".tmp");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(tmp);
			out.write(data);
			out.close();
			out = null;
			return tmp.renameTo(file) ? file : null;
		} catch (IOException e) {
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}

	static String fileName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				name.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return name.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(url.hashCode());
		} catch (java.io.UnsupportedEncodingException e) {
			return String.valueOf(url.hashCode());
		}
	}
}
