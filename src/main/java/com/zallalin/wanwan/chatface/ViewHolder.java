/*
 * Caches a cell's ImageView in its tag so that reused cells skip the lookup.
 */
package com.zallalin.wanwan.chatface;

import android.widget.ImageView;

final class ViewHolder{
	/**表情*/
	public ImageView image;
	final EmojiAdapter adapter;
	ViewHolder(EmojiAdapter emojiAdapter) {
		adapter=emojiAdapter;
	}
}
