/*
 * Runnable that, when run, opens an image picker over the given item list starting at the given
 * index, using the context of its bridge.
 */
package com.zallalin.wanwan.activity.webview;

import com.zallalin.wanwan.util.ImagePicker;

import java.util.List;

final class PageBatchTask implements Runnable {

    final JsBridge owner;
    private final List items;
    private final int index;

    PageBatchTask(JsBridge jsBridge, List list, int i) {
        this.owner = jsBridge;
        items = list;
        index = i;
    }

	@Override
	public final void run() {
        new ImagePicker(owner.context, (byte) 0).showImagePicker(items, index);
	}
}
