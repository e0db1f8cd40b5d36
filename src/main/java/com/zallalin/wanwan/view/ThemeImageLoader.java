/*
 * Loads the image at a URL into the given ImageView.
 */
package com.zallalin.wanwan.view;

import android.widget.ImageView;

public interface ThemeImageLoader {

	void loadImage(ImageView imageView, String imageUrl);
}
