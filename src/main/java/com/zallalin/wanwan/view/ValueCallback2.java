/*
 * Callback interface that is passed a single new int value.
 */
package com.zallalin.wanwan.view;

public interface ValueCallback2 {

    public void onValueChanged(int value);
}
