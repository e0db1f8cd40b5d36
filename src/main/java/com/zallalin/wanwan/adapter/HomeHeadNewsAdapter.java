/*
 * Handles clicks on home headline news views: each clicked view carries its HomeItem as its tag,
 * from which the click builds and opens actions.
 */
package com.zallalin.wanwan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.bean.Action;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.util.HomeActionUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadNewsAdapter implements OnClickListener{

	private List<HomeItem> items;
	private LayoutInflater inflater;
	private Context context;

	public  HomeHeadNewsAdapter(Context context) {
		this.items = new ArrayList<HomeItem>();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public void onClick(View v) {
		// Views without a HomeItem tag do nothing; the item also needs at least two actions, of
		// which only the first two are used.
		HomeItem item = (HomeItem) v.getTag();
		if (item != null) {
			List<Action> actions = HomeActionUtil.buildActions(item);
			if (actions != null && actions.size() >= 2) {
				HomeActionUtil.openAction((Activity) context, actions.get(0), actions.get(1));
			}
		}
	}
}
