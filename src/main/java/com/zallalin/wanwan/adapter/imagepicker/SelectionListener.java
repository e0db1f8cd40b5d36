/*
 * Listener that receives the current number of selected photos and the confirm event from the
 * photo picker grid and its preview.
 */
package com.zallalin.wanwan.adapter.imagepicker;

public interface SelectionListener {
	/*** 照片总数变化 ***/
	void onCountChanged(int count);
	/*** 选择确认 ***/
	void onCleared();
}
