/*
 * Receives the DateTag that becomes selected after a tag tap.
 */
package com.zallalin.wanwan.adapter.shop;

import com.zallalin.wanwan.bean.shop.DateTag;

public interface OnDateTagSelectedListener {

	public abstract void onDateTagSelected(DateTag dateTag);
}
