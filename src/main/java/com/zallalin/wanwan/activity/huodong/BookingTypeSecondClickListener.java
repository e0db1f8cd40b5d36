/*
 * Mirror of the first-type handler for the second booking type: it picks the male product id and
 * cost, then swaps the two buttons' colours and backgrounds so the second looks selected.
 */
package com.zallalin.wanwan.activity.huodong;

import android.graphics.Color;
import android.view.View;

import com.zallalin.wanwan.R;

final class BookingTypeSecondClickListener implements View.OnClickListener {
	final HuodongBookingDetailActivity activity;

    BookingTypeSecondClickListener(HuodongBookingDetailActivity huodongBookingDetailActivity) {
		activity = huodongBookingDetailActivity;
	}

	@Override
	public final void onClick(View v) {

		activity.selectedTypeId = activity.detail.malePid;
		activity.totalPriceText.setText(activity.detail.maleCost);
		
		// Both buttons are restyled on each click, so whichever one was selected before is reset.
		activity.secondTypeButton.setTextColor(Color.parseColor("#FFFFFF"));
		activity.firstTypeButton.setTextColor(Color.parseColor("#BD9E6F"));
		activity.secondTypeButton.setBackgroundResource(R.drawable.common_blue_btn_bg);
		activity.firstTypeButton.setBackgroundResource(R.drawable.box_white_border);
	}
}
