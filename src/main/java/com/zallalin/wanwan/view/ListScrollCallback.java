package com.zallalin.wanwan.view;

/**
 * A ScrollCallback whose owner receives the list's scroll offset as onListScrolled.
 */
public interface ListScrollCallback extends ScrollCallback {

	void onListScrolled(float y);

	@Override
	default void onScroll2(float scrollY) {
		onListScrolled(scrollY);
	}
}
