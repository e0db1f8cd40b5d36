package com.zallalin.wanwan.view;

import com.zallalin.wanwan.bean.gift.GiftOrder;

/**
 * Told by OpenBoxDialog what the opened box held (null when the request failed).
 */
public interface OnOpenListener {
	void onOpen(GiftOrder order);
}
