package com.zallalin.wanwan.view;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface ZoomMarker {

}
