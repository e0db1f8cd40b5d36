/*
 * Runs a new search when a keyword is tapped: puts the word in the search box, resets paging to 1
 * and starts a fresh MainSearchTask, so results replace the list rather than being appended.
 */
package com.zallalin.wanwan.activity.search;

import com.zallalin.wanwan.adapter.search.OnTextClickListener;

final class KeywordListener implements OnTextClickListener {
	final MainSearchActivity2 activity;

	KeywordListener(MainSearchActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextClick(String keyword) {
        //填入关键字
		activity.searchInput.setText(keyword);
		
		//搜索内容
		activity.page = 1;
		activity.searchTask = new MainSearchTask(activity);
		activity.searchTask.execute();
	}
}
