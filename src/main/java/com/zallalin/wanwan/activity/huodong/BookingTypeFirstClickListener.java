/*
 * Selects the first booking type: it stores the female product id as the chosen type, shows that
 * type's cost as the total, and styles the first button as selected and the second as unselected.
 */
package com.zallalin.wanwan.activity.huodong;

import android.graphics.Color;
import android.view.View;

import com.zallalin.wanwan.R;

final class BookingTypeFirstClickListener implements View.OnClickListener {
	final HuodongBookingDetailActivity activity;

    BookingTypeFirstClickListener(HuodongBookingDetailActivity huodongBookingDetailActivity) {
		activity = huodongBookingDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		
		activity.selectedTypeId = activity.detail.femalePid;
		// The cost string is shown as it is, with no multiplication by hours.
		activity.totalPriceText.setText(activity.detail.femaleCost);
		
		activity.firstTypeButton.setTextColor(Color.parseColor("#FFFFFF"));
		activity.secondTypeButton.setTextColor(Color.parseColor("#BD9E6F"));
		activity.firstTypeButton.setBackgroundResource(R.drawable.common_blue_btn_bg);
		activity.secondTypeButton.setBackgroundResource(R.drawable.box_white_border);
	}
}
