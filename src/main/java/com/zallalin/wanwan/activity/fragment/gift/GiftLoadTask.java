/*
 * Sends the request off the main thread and parses the JSON answer on it. GiftListener and
 * GiftStateReceiver create it with a page number and keep it in the fragment's loadTask,
 * cancelling the one before. Each parsed gift becomes a GiftOrder added to the fragment's orders.
 * The adapter is then given the whole list, pageIndex moves to the loaded page, and the counts are
 * sent to the host.
 */
package com.zallalin.wanwan.activity.fragment.gift;

import android.os.AsyncTask;

import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of the user's gifts of the fragment's type from the user's castle
 * (Constant.URL_CASTLE); page 1 replaces the list. The castle's counts of both types go on to
 * the screen's tab titles.
 */
final class GiftLoadTask extends AsyncTask<Void, Void, String> {
	final MyGiftFragment fragment;
	final int page;

	GiftLoadTask(MyGiftFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	protected String doInBackground(Void... params) {
		// With no logged-in user the answer is null, which below only stops the list's spinners.
		if (UserUtil.currentUser == null) {
			return null;
		}
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("userid", UserUtil.currentUser.getId());
		args.put("type", String.valueOf(fragment.giftType));
		args.put("pageno", String.valueOf(page));
		// The page size is fixed at 20, and pageno is the page passed in, 1 for a refresh.
		args.put("pagesize", "20");
		return CommonUtil.request(Constant.URL_CASTLE, args);
	}

	@Override
	protected void onPostExecute(String answer) {
		super.onPostExecute(answer);
		if (isCancelled()) {
			return;
		}
		// Both spinners stop before the answer is checked, so a failed load does not leave the
		// list refreshing.
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (answer == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(answer);
			if (json.getInt("code") != 1000) {
				return;
			}
			JSONObject info = json.getJSONObject("info");
			// The list is cleared only after a 1000 code, so a failed refresh keeps the old gifts
			// on screen.
			if (page == 1) {
				fragment.orders.clear();
			}
			JSONArray gifts = info.getJSONArray("gifts");
			for (int i = 0; i < gifts.length(); i++) {
				JSONObject g = gifts.getJSONObject(i);
				GiftOrder order = new GiftOrder();
				order.setId(g.getInt("id"));
				order.setGiftId(g.getString("giftid"));
				order.setTitle(g.getString("name"));
				order.setImage(g.getString("pic_url"));
				order.setTypeId(g.getString("typeid"));
				order.setMsg(g.getString("msg"));
				order.setState(g.getInt("state"));
				order.setIsOpen(g.getString("isopen"));
				order.setFtype(g.getString("ftype"));
				order.setSendName(g.getString("sendname"));
				order.setSendTime(g.getString("sendtime"));
				fragment.orders.add(order);
			}
			fragment.adapter.setOrders(fragment.orders);
			// Set only when parsing reaches this point; a missing field jumps to the catch and
			// leaves pageIndex as it was.
			fragment.pageIndex = page;
			JSONArray counts = info.getJSONArray("counts");
			// The first two entries of counts go to the host as strings, in that order, for the
			// tab titles.
			fragment.sendHandlerMessage(new String[] {counts.getString(0), counts.getString(1)});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
