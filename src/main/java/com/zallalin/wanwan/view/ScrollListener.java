/*
 * Interface with no methods, used as the type of a scroll view's scroll listener.
 */
package com.zallalin.wanwan.view;

public interface ScrollListener {
}
