/*
 * Callback that FragmentSwitcher calls after switching, with the index of the fragment now shown.
 */
package com.zallalin.wanwan.adapter;

public interface OnTabSelectListener {
    /**
     * 选择某一页时回调
     *
     * @param position
     */
    public void onTabSelected(int position);
}
