/*
 * Stores the picked date and time on ShopBookDetailActivity and shows them formatted in its date
 * view.
 */
package com.zallalin.wanwan.activity.shop;

import android.text.TextUtils;

import com.zallalin.wanwan.R;

final class ShopBookTimeListener implements ShopBookTimeCallback {

	final ShopBookDetailActivity activity;

	ShopBookTimeListener(ShopBookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSelected(String date, String time) {
		this.activity.bookDate = date;
		this.activity.bookTime = time;
		// The raw values are saved first. For display, the text after the first space is wrapped
		// in full-width brackets, the time is appended, colons become full-width, and 月 becomes a
		// hyphen. An empty date is shown as is, without the time.
		if (!TextUtils.isEmpty(date)) {
			date = date.replaceAll(" ", "  （");
			date = date + "）  " + time;
			date = date.replaceAll(":", "：").replaceAll("月", "-");
		}
		activity.dateView.setText(date);
		activity.dateView.setTextColor(activity.getResources().getColor(
				R.color.index_recommend_reason_text_color));
		activity.contentLayout.setBackgroundResource(R.drawable.ico_edit_text_background2);
	}
}
