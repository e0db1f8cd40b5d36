/*
 * Click handler for the check icon in ImageItemAdapter cells. It reads the row position from the
 * view tag, flips that item's selected flag within the maxCount limit, reports the new selected
 * count to the adapter's SelectionListener and refreshes the grid.
 */
package com.zallalin.wanwan.adapter.imagepicker;

import android.app.Activity;
import android.view.View;

import com.zallalin.wanwan.pic.ImageItem;
import com.zallalin.wanwan.util.PopUtil;

final class SelectToggleListener implements View.OnClickListener {
	private final ImageItemAdapter adapter;
	
	SelectToggleListener(ImageItemAdapter itemAdapter) {
		super();
		adapter = itemAdapter;
	}

	@Override
	public final void onClick(View view) {
		Object tag = view.getTag();
        // Icons without a position tag are ignored.
        if(tag == null) {
        	return;
        }
        
        int position = (Integer) tag;
        // A position past the end of the list is ignored, so a stale tag cannot index out of
        // range.
        if(adapter.items == null || adapter.items.size() <= position) {
        	return;
        }
        
        ImageItem item = adapter.items.get(position);
        // Deselecting always succeeds; the count is rebuilt from all items instead of being kept
        // in a field.
        if(item.selected) {
        	item.selected = false;
        	int count = 0;
        	for(ImageItem img : adapter.items) {
				if(img.selected) {
					count ++;
				}
			}
			if(adapter.selectionListener != null) {
				adapter.selectionListener.onCountChanged(count);
			}
        }
        else {
        	int count = 0;
        	for(ImageItem img : adapter.items) {
	        	if(img.selected) {
	        		count ++;
	        	}
	        }
        	// 判断照片最大选择数量
        	if(count >= adapter.maxCount) {
        		// With maxCount 1 a new pick replaces the old one: all items are cleared and the
        		// count resets to 0; e.g. with maxCount 3 and 3 selected, the tip dialog shows and
        		// nothing changes.
        		if (adapter.maxCount != 1) {
            		// A dialog is shown only when none is currently showing, so repeated taps do
            		// not stack them.
            		if(adapter.toastDialog == null || !adapter.toastDialog.isShowing())
            			adapter.toastDialog = PopUtil.showTipDialog((Activity) adapter.context, "最多只能选择"+adapter.maxCount+"张照片!");
            		return;
				} else {
					for(ImageItem img : adapter.items) {
						img.selected = false;
					}
					count = 0;
				}
        	}
        	count++;
        	item.selected = true;
        	if(adapter.selectionListener != null) {
				adapter.selectionListener.onCountChanged(count);
			}
        }
        // Redraws the grid so every check icon reflects the flags changed above.
        adapter.notifyDataSetChanged();
	}
}
