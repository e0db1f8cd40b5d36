/*
 * Interface that declares no methods.
 */
package com.zallalin.wanwan.view;

public interface LayoutMarker {
}
