/*
 * Callback through which a sort fragment reports the emoji cell that was tapped.
 */
package com.zallalin.wanwan.chatface;

public interface EmojiSelectListener {
	public void onEmojiSelected(ChatEmoji emoji);
}
