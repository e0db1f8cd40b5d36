/*
 * Told, with no arguments, after a package's selection or count changes.
 */
package com.zallalin.wanwan.adapter.shop;

public interface OnPackageChangedListener {

	public abstract void onPackageChanged();
}
