/*
 * Callback that ImageItemAdapter hands to ImageViewerDialog: a change of selection inside the
 * preview refreshes the grid and reports the recounted total, and confirming the preview calls
 * onCleared on the adapter's SelectionListener.
 */
package com.zallalin.wanwan.adapter.imagepicker;

import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.util.ImageViewerCallback;

final class SelectionCallback implements ImageViewerCallback {
	private final ImageItemAdapter adapter;
	
	SelectionCallback(ImageItemAdapter itemAdapter) {
		super();
		adapter = itemAdapter;
	}

	//================================================================================
	// Actions -- 动作方法
	//================================================================================
	/*** 图片选择状态发生改变 ***/
	@Override
	public final void onSelectionChanged() {
        // The preview changes the same ImageItem objects, so the grid is redrawn first and then
        // the count is rebuilt from every item.
        adapter.notifyDataSetChanged();
        int count = 0;
    	for(ImageItem item : adapter.items) {
        	if(item.selected) {
        		count ++;
        	}
        }
    	if(adapter.selectionListener != null) {
    		adapter.selectionListener.onCountChanged(count);
    	}
	}

	/*** 移除某张图片 ***/
	@Override
	public final void onImageRemoved(int position) {
	}

	/*** 预览确认 ***/
	@Override
	public final void onConfirm() {
		// Confirming the preview is passed on as onCleared; no items are changed here.
		if(adapter.selectionListener != null) {
    		adapter.selectionListener.onCleared();
    	}
	}

}
