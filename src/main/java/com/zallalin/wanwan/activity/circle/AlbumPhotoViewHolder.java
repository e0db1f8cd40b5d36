/*
 * Caches the views of one album grid row so that getView can rebind recycled rows without lookups:
 * a date header container and three square slots, each with an image and a status label.
 */
package com.zallalin.wanwan.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AlbumPhotoViewHolder {

	AlbumPhotoViewHolder(final AlbumPhotoAdapter adapter) {
		this.adapter = adapter;
	}

	final AlbumPhotoAdapter adapter;
	View container;
    View frame1;
    View frame2;
    View frame3;
    TextView label1;
    TextView label2;
    TextView label3;
    TextView titleText;
    ImageView photoView1;
    ImageView photoView2;
    ImageView photoView3;
}
