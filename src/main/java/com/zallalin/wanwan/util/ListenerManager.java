/*
 * Process-wide registry that fans a connection flag and a state code out to every registered
 * StateListener, in the order they were added.
 */
package com.zallalin.wanwan.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态监听器管理器
 */
public final class ListenerManager {
    private List<StateListener> listeners;

    // 单例模式
    private ListenerManager() {
        if (listeners == null) {
            listeners = new ArrayList<StateListener>();
        }
    }

    // 供单例持有类创建实例
    ListenerManager(byte b) {
        this();
    }

    /**
     * 获取管理器实例
     */
    public static ListenerManager getInstance() {
        return ListenerManagerHolder.instance;
    }

    /**
     * 添加监听器
     */
    public final void addListener(StateListener listener) {
        // Duplicates are kept, so a listener added twice is called twice per notification and
        // needs two removals.
        listeners.add(listener);
    }

    /**
     * 回调所有监听器
     */
    public final void notifyListeners(boolean connected, int state) {
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        // The loop walks the live ArrayList, so a listener must not add or remove listeners from
        // inside onStateChanged, or the iterator throws ConcurrentModificationException.
        for (StateListener listener : listeners) {
            listener.onStateChanged(connected, state);
        }
    }

    /**
     * 删除监听器
     */
    public final void removeListener(StateListener listener) {
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        listeners.remove(listener);
    }
}
