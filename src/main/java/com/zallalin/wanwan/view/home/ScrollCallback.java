package com.zallalin.wanwan.view.home;

/**
 * 滚动回调
 */
public interface ScrollCallback {

    /**
     * 是否可以滚动
     */
    boolean canScroll(int delta);
}
