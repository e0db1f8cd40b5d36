package com.zallalin.wanwan.view;

/**
 * Receives the vertical offset of an ObservableScrollView.
 */
public interface ObservableScrollListener extends ValueCallback2 {
}
