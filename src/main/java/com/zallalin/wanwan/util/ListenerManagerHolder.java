/*
 * Holds the single ListenerManager, created when this class is first initialised through
 * getInstance.
 */
package com.zallalin.wanwan.util;

/**
 * 监听管理器单例
 */
final class ListenerManagerHolder {
    static ListenerManager instance = new ListenerManager((byte) 0);
}
