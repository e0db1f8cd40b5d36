package com.zallalin.wanwan.adapter.shop;

/**
 * Hears which tag position was tapped, before the selection changes.
 */
public interface DateTagCallback {
	public abstract void onDateTagChanged(int position);
}
