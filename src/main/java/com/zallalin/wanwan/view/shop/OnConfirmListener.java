/*
 * Single-method callback carrying no data, signalling a confirmation to its implementer.
 */
package com.zallalin.wanwan.view.shop;

public interface OnConfirmListener {
public void onConfirm();
}
