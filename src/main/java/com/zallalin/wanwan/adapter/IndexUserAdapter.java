/*
 * Supplies a ViewPager with one inflated page per user, showing a portrait, the name, an activity
 * line and an address. setUsers replaces the list, caches its size and refreshes. Once there are
 * two or more users, getCount reports an effectively endless count so the pager can keep swiping,
 * and instantiateItem folds each pager position back onto the list with a modulo. Pages are added
 * to and removed from the container directly, and isViewFromObject matches a page to its object by
 * identity.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class IndexUserAdapter extends PagerAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	private List<User> users;
	/**
	 * Size cached by setUsers; zero when the list given was null.
	 */
	private int userCount;

	public IndexUserAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader((FragmentActivity)context);
		inflater = LayoutInflater.from(context);
		users = new ArrayList<User>();
	}

	public final void setUsers(List<User> users) {
		this.users = users;
		this.userCount = users == null ? 0 : users.size();
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// With one user or none, the real count is returned, so no wrapping happens and
		// instantiateItem never takes a modulo by zero.
		return userCount > 1 ? Integer.MAX_VALUE : userCount;//多于一个时无限循环
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.viewpager_item_user_2, null);

		// Maps the pager position onto the list, e.g. position 7 with 3 users shows the user at
		// index 1.
		position = position % userCount;

		User user = users.get(position);

		ImageView portraitView = (ImageView) view.findViewById(R.id.user_portrait);
		// The portrait is loaded only when a URL is present.
		if (!TextUtils.isEmpty(user.getHeadUrl())) {
			imageLoader.showImage(user.getHeadUrl(), portraitView);
		}
		
		TextView nameView = (TextView) view.findViewById(R.id.user_name);
		nameView.setText(user.getName());
		
		TextView contentView = (TextView) view.findViewById(R.id.user_content);
		String juli = user.getJuli();
		String inCount = user.getOrderInCount();
		// The activity text depends on the juli code "0", "1" or "2". Any other value leaves the
		// view as inflated.
		if ("0".equals(juli)) {
			contentView.setText("表示想去");
		} else if ("1".equals(juli)) {
			contentView.setText("购买了" + inCount + "份");
		} else if ("2".equals(juli)) {
			contentView.setText("消费了" + inCount + "份");
		}

		TextView distanceView = (TextView) view.findViewById(R.id.user_distance);
		distanceView.setText(user.getAddress());

		container.addView(view);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
