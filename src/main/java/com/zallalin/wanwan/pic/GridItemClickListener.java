/*
 * Uses the tapped position as an index into the activity's imageBuckets. It then opens
 * MoreUserPicNew3Activity with that bucket's items and the current type.
 */
package com.zallalin.wanwan.pic;

import java.util.ArrayList;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped album opens its pictures for choosing (request 14).
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final MoreUserPicNew2Activity activity;

	GridItemClickListener(MoreUserPicNew2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageBucket bucket = activity.imageBuckets.get(position);
		Intent intent = new Intent(activity, MoreUserPicNew3Activity.class);
		// The items are copied into an ArrayList so the extra goes in as a Serializable, which
		// needs ImageItem to be serializable.
		intent.putExtra("imagelist", new ArrayList<ImageItem>(bucket.items));
		intent.putExtra("type", activity.type);
		activity.startActivityForResult(intent, 14);
	}
}
