/*
 * Holds the single ImageLoaderManager, built when getInstance first touches this class.
 */
package com.zallalin.wanwan.util;

final class ImageLoaderManagerHolder {

	static ImageLoaderManager instance = new ImageLoaderManager((byte) 0);

}
