/*
 * Self-reposting runnable that follows the layout's scroller. While the scroll is running, it
 * scrolls by currY minus scrollY (300 − 280 gives 20) and posts itself again.
 */
package com.zallalin.wanwan.view.home;

final class ScrollableLayoutScrollTask implements Runnable {
	final ScrollableLayout layout;
	ScrollableLayoutScrollTask(ScrollableLayout layout) {
		this.layout = layout;
	}
	@Override
	public final void run() {
		if (layout.scroller.computeScrollOffset()) {
			int y = layout.scroller.getCurrY() - layout.getScrollY();
			if(y!=0){
				layout.scrollBy(0, y); 
			}
			layout.post(this);
		}
	}
}
