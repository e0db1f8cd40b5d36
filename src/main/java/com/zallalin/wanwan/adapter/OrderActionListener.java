package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.UserOrder;

/**
 * Clicks on the parts of a MyOrderAdapter row.
 */
public interface OrderActionListener {
	/** The left button; gets the order's contact. */
	void onLeftButtonClick(String contact);

	/** The chat icon; gets the other user. */
	void onIconClick(User user);

	void onRightButtonClick(UserOrder order);

	void onProductItemClick(UserOrder order);

	void onPayButtonClick(UserOrder order);
}
