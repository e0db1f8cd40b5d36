/*
 * Callback with one method that receives a string id through onDeleted.
 */
package com.zallalin.wanwan.view.home;

public interface DeleteCallback {
    void onDeleted(String id);
}
