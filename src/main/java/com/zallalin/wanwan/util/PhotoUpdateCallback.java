/*
 * Receives the outcome of a photo upload batch from PhotoUpdateHandler.
 */
package com.zallalin.wanwan.util;

public interface PhotoUpdateCallback {
    /**
     * 照片更新成功
     */
    public void onSuccess();

    /**
     * 照片更新失败
     */
    public void onFailure();
}
