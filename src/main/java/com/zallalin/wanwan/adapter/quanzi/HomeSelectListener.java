/*
 * Single-method callback that reports the integer index of a selection.
 */
package com.zallalin.wanwan.adapter.quanzi;

public interface HomeSelectListener {
    public abstract void onSelect(int index);
}
