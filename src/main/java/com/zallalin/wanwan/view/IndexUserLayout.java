/*
 * Displays a list of users in a ViewPager and, when there is more than one, pages forward on a
 * timer. The constructor inflates the layout, onFinishInflate finds the pager and attaches a new
 * adapter, and setUsers feeds that adapter and arms the timer. Scheduling goes through
 * scrollHandler, which receives message code 2 after scrollDelay milliseconds. showNextPage is the
 * step that actually advances the pager.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.IndexUserAdapter;
import com.zallalin.wanwan.bean.User;

import java.util.List;

/**
 * 推荐用户滚动布局
 */
public class IndexUserLayout extends LinearLayout implements View.OnClickListener {
	ViewPager viewPager;
	private Context context;
	private IndexUserAdapter adapter;
	boolean autoPlaying = false;
	int pageCount = 0;
	/**
	 * Milliseconds between automatic page turns, here 5 seconds.
	 */
	long scrollDelay = 5000L;
	Handler scrollHandler = new IndexUserLayoutHandler(this);

	public IndexUserLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.index_user, this);

	}

	/**
	 * 多于一页时翻到下一页
	 */
	static void showNextPage(IndexUserLayout layout) {
		// With zero or one user there is nothing to page to, so the call does nothing.
		if (layout.pageCount > 1) {
			layout.viewPager.setCurrentItem(layout.viewPager.getCurrentItem() + 1);
		}
	}

	/**
	 * 自动播放时重新安排下一次翻页
	 */
	static void scheduleNextScroll(IndexUserLayout layout, long delay) {
		if (layout.autoPlaying) {
			// Any pending code-2 message is cleared first, so at most one page turn is queued even
			// when setUsers is called several times in a row.
			layout.scrollHandler.removeMessages(2);
			layout.scrollHandler.sendEmptyMessageDelayed(2, delay);
		}
	}

	final void scrollToNext() {
		showNextPage(this);
	}

	final void scheduleScroll(long delay) {
		scheduleNextScroll(this, delay);
	}

	/** Shows the users and turns the pages automatically when there is more than one. */
	public final void setUsers(List<User> users) {
		// adapter is created in onFinishInflate, so this must not run before inflation finishes.
		adapter.setUsers(users);
		// A null list counts as zero pages. For example, 3 users give pageCount 3 and turn
		// autoPlaying on.
		pageCount = users == null ? 0 : users.size();
		autoPlaying = pageCount > 1;
		scheduleScroll(scrollDelay);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		viewPager = (ViewPager) findViewById(R.id.viewpager_index_user);
		adapter = new IndexUserAdapter(context);
		viewPager.setAdapter(adapter);
	}

}
