package com.zallalin.wanwan.chatface;

/**
 * The emoji store under the name the chat screen uses: it is EmojiManager (faceList is its
 * sortGroups).
 */
public final class FaceManager {

	private FaceManager() {
	}

	public static EmojiManager getInstance() {
		return EmojiManager.getInstance();
	}
}
