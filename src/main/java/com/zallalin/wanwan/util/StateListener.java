package com.zallalin.wanwan.util;

/**
 * 状态监听器
 */
public interface StateListener {
    /**
     * 状态改变事件处理
     */
    public void onStateChanged(boolean connected, int state);

}
