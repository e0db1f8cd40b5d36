/*
 * Selects a city from the sectioned list: the clicked item's name becomes the search keyword and
 * its pinyin the last keyword, then the screen closes through back-press.
 */
package com.zallalin.wanwan.activity.search;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityAddFriends activity;

	ItemClickListener(ActivityAddFriends activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long pos) {
		// Items come from SectionedAdapter, which holds GroupMemberBean rows; the pinyin read
		// below is also the text that its rows display.
		activity.searchKeyword = ((GroupMemberBean) activity.contactAdapter.getItem(position)).getName();
		activity.lastKeyword = ((GroupMemberBean) activity.contactAdapter.getItem(position)).getPinyin();
		activity.onBackPressed();
	}
}
