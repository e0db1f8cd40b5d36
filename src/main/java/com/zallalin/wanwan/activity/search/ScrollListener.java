/*
 * Keeps a floating section header in step with the scrolled city list. On each scroll it sets the
 * header text to the letter of the first visible row's section, using "热门城市" for sort letter "0".
 * As the next section's first row reaches the top, it pushes the header up by a negative top
 * margin.
 */
package com.zallalin.wanwan.activity.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {
	final ActivityAddFriends activity;

	ScrollListener(ActivityAddFriends activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		//滑落后置顶条目变化
		if(activity.members!=null && activity.members.size() > 0){
			// Section codes are first-character values from the adapter, so nextIdx is the section
			// of the row just below the top.
			int sectionIdx = activity.getSectionForPosition(firstVisibleItem);
			int nextIdx = activity.getSectionForPosition(firstVisibleItem + 1);
			int nextPos = activity.getPositionForSection(nextIdx);
            //更新字母
			if(firstVisibleItem != activity.selectedSection) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)activity.cityLayout.getLayoutParams();
				mlp.topMargin = 0;
				activity.cityLayout.setLayoutParams(mlp);
				if(activity.members.get(activity.getPositionForSection(sectionIdx)).getSortLetter().equals("0")){
					activity.cityHint.setText("热门城市");
				}else{
					activity.cityHint.setText(activity.members.get(activity.getPositionForSection(sectionIdx)).getSortLetter());
				}
			}
			
			//下一个字母开头的item刚好移动到悬浮处
			if(nextPos == firstVisibleItem + 1) {
				View childView = view.getChildAt(0);
				if(childView != null){
					int titleHeight = activity.cityLayout.getHeight();
					int bottom = childView.getBottom();
					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) activity.cityLayout.getLayoutParams();
					
					if(bottom < titleHeight) {
						// Example: header height 40 and top row bottom 25 give a margin of -15, so
						// the header slides up with the row leaving the screen.
						mlp.topMargin = bottom - titleHeight;
						activity.cityLayout.setLayoutParams(mlp);
					}else {
						// The margin is reset only when it is non-zero, which avoids a layout pass
						// on every scroll event.
						if(mlp.topMargin != 0) {
							mlp.topMargin = 0;
							activity.cityLayout.setLayoutParams(mlp);
						}
					}
				}
			}
			
			activity.selectedSection = firstVisibleItem;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
