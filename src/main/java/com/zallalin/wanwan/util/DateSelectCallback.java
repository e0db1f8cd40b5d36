/*
 * Receives the date tag chosen in a picker together with its selected index.
 */
package com.zallalin.wanwan.util;

import com.zallalin.wanwan.bean.shop.DateTag;

public interface DateSelectCallback {
	void onDateSelected(DateTag dateTag, int i);
}
