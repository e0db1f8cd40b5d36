/*
 * Scrolls the city list to the chosen side-bar entry. The hot entry jumps to row 0, then every
 * entry looks up the first row matching its first character and jumps there if one is found.
 */
package com.zallalin.wanwan.activity.search;

final class SideBarListener implements SideBarListener2 {
	final ActivityAddFriends activity;

	SideBarListener(ActivityAddFriends activity) {
		this.activity = activity;
	}

	@Override
	public final void onLetterSelected(String letter) {
		// 列表滚动到某个字母开头的位置
		if(letter.equals("热门")){
			activity.contactList.setSelection(0);
		}
		
		int position = activity.contactAdapter.getPositionForSection(letter.charAt(0));
		if(position != -1) {
			activity.contactList.setSelection(position);
		}
	}
}
