/*
 * Second step of the header background load: run on the UI thread, it sets the prepared drawable
 * as the background of the activity's headerContainer.
 */
package com.zallalin.wanwan.activity.circle;

import android.graphics.drawable.BitmapDrawable;

final class HomeBackgroundApplier implements Runnable {

	final HomeBackgroundLoader loader;
	private final BitmapDrawable bd;

	HomeBackgroundApplier(HomeBackgroundLoader backgroundLoader,
			BitmapDrawable bd2) {
		loader = backgroundLoader;
		bd = bd2;
	}

	@Override
	public void run() {
		loader.activity.headerContainer.setBackground(bd);
	}
}
