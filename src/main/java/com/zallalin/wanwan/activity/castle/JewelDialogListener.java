/*
 * Receives the order from a box opened on the castle screen. The open-box dialog is dismissed
 * first, whatever came back. On a 1000 code it stores the order, takes one off boxCount, puts the
 * new count in the header and balance labels, and opens a mode 3 GiftDialog whose dismissal goes
 * to the activity's dismissListener.
 */
package com.zallalin.wanwan.activity.castle;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.OnOpenListener;
import com.zallalin.wanwan.view.castle.GiftDialog;

/**
 * Told the gift found in an opened box: takes one box off the count and shows the gift.
 */
final class JewelDialogListener implements OnOpenListener {
	final MyGiftCastleActivity activity;

	JewelDialogListener(MyGiftCastleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpen(GiftOrder order) {
		if (activity.openBoxDialog != null && activity.openBoxDialog.isShowing()) {
			activity.openBoxDialog.dismiss();
		}
		// A null order ends silently, while a non-1000 code below shows the server message.
		if (order == null || activity.isFinishing()) {
			return;
		}
		if (order.getCode() != 1000) {
			CommonUtil.showToast(activity, order.getMessage());
			return;
		}
		activity.giftOrder = order;
		// The guard keeps the count from going below zero: 3 becomes 2, and 0 stays 0.
		if (activity.boxCount > 0) {
			activity.boxCount--;
		}
		activity.headerCountView.setText(String.valueOf(activity.boxCount));
		activity.balanceView.setText(String.valueOf(activity.boxCount));
		activity.giftDialog = new GiftDialog(activity);
		activity.giftDialog.showResult(3, order.getImage(), order.getTitle());
		activity.giftDialog.findViewById(R.id.castle_reward_show).setOnClickListener(activity);
		activity.giftDialog.findViewById(R.id.castle_reward_auto).setOnClickListener(activity);
		activity.giftDialog.findViewById(R.id.castle_reward_take).setOnClickListener(activity);
		activity.giftDialog.setOnDismissListener(activity.dismissListener);
		activity.giftDialog.show();
	}
}
