/*
 * Processes messages posted to the add-friends screen's handler. A message with what 0 carries the
 * city list from CityLoader; the list is converted with filledData, sorted with the pinyin
 * comparator and bound to the list through a new SectionedAdapter. Other codes are ignored.
 */
package com.zallalin.wanwan.activity.search;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.bean.City;

import java.util.Collections;
import java.util.List;

final class SearchResultHandler extends Handler {
	final ActivityAddFriends activity;

	SearchResultHandler(ActivityAddFriends activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what){
		//城市列表加载完成
		case 0:
			List<City> newList = (List<City>)message.obj;
			activity.members = ActivityAddFriends.filledData(activity, newList);
			// Sorting must come before the adapter is built, because SectionedAdapter finds each
			// section's first row by scanning in list order.
			Collections.sort(activity.members, activity.pinyinComparator);
			activity.contactAdapter = new SectionedAdapter(activity, activity.members);
			activity.contactList.setAdapter(activity.contactAdapter);
			break;
		default:
			break;
		}
	}
}
