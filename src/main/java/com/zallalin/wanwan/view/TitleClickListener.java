package com.zallalin.wanwan.view;

/**
 * Clicks on a TitleLayout: 0 for the left button, 1 for the right button or the left text.
 */
public interface TitleClickListener {
	void onTitleButtonClick(int index);
}
