/*
 * Single-method callback that receives the DateTag that was selected.
 */
package com.zallalin.wanwan.view.shop;

import com.zallalin.wanwan.bean.shop.DateTag;

public interface OnDateTagSelectedListener {
	public void onDateTagSelected(DateTag dateTag);
}
