/*
 * Single-method callback through which click listeners report an integer action code.
 */
package com.zallalin.wanwan.adapter.quanzi;

public interface HomeActionListener {
	public abstract void onAction(int action);
}
