/*
 * Runs on the looper of the thread that created it and applies results to a feed item layout,
 * keyed by msg.what. Codes 1, 2, 4 and 7 show toasts (report success, report failure, delete
 * failure, and the message text in obj), and 0 closes the popup. Code 3 forwards a deleted item to
 * itemActionListener, 6 sets the liked icon, and 5 updates the like icon, the liked-users list and
 * its avatar grid. DeleteDynRunnable, ReportRunnable and ZanRunnable send these codes.
 */
package com.zallalin.wanwan.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.ZanUserAdapter;
import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

final class WanQuanHandler extends Handler {

	final WanQuanItemLayout layout;

	WanQuanHandler(final WanQuanItemLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			layout.dismissPopup(layout.popupWindow);
		} else if (msg.what == 1) {
			Toast.makeText(layout.context, "举报成功", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 2) {
			Toast.makeText(layout.context, "举报失败", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 3) {
			final Dyn dyn2 = (Dyn) msg.obj;
			if (layout.itemActionListener != null) {
				layout.itemActionListener.onDynSelected(dyn2);
			}
		} else if (msg.what == 4) {
			Toast.makeText(layout.context, "删除失败", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 5) {
			// 点赞请求成功
			try {
				// UserUtil.currentUser must be set; any exception in this update is logged and the
				// rest of it skipped.
				final Dyn dyn3 = (Dyn) msg.obj;
				// 根据赞状态刷新点赞按钮图标
				final List<User> userlist = dyn3.getZanList();
				// A zantype of "0" means the like was removed: the icon reverts and the current
				// user, if listed, is taken out.
				if ("0".equals(dyn3.getZantype())) {
					// 取消点赞成功,从列表中移除当前用户
					layout.likeButton.setImageResource(R.drawable.zanlike_icon);
					User removeUser = null;
					for (final User user1 : userlist) {
						if (UserUtil.currentUser.getId().equals(user1.getId())) {
							removeUser = user1;
							break;
						}
					}
					if (removeUser != null) {
						userlist.remove(removeUser);
					}
				} else {
					// 点赞状态,将当前用户添加到列表开头
					layout.likeButton.setImageResource(R.drawable.dyn_liked_icon_normal);
					// Only the first 7 entries are checked; if the current user is among them, the
					// method returns before touching the grid.
					for (int i = 0; i < userlist.size() && i < 7; i++) {
						if (UserUtil.currentUser.getId().equals(userlist.get(i).getId())) {
							return;
						}
					}
					userlist.add(0, UserUtil.currentUser);
				}
				dyn3.setZanList(userlist);

				if (userlist.size() > 0) {
					layout.zanLayout.setVisibility(View.VISIBLE);
					layout.zanText.setText(String.valueOf(userlist.size()));
					final ZanUserAdapter zanUserAdapter = new ZanUserAdapter(layout.context);
					layout.zanGrid.setAdapter(zanUserAdapter);

					zanUserAdapter.setUsers(dyn3.getZanList());
					zanUserAdapter.notifyDataSetChanged();

					// 设置GridView的显示
					final int length = dyn3.getZanList().size() > 7 ? 7
							: dyn3.getZanList().size();
					// At most 7 avatars are shown in one row, however many users liked the item.
					layout.zanGrid.setNumColumns(length);
					// Each cell is 4 spacings wide with one spacing between cells: 3 users at
					// spacing 10 give 120 + 20 = 140 px wide and 40 px high, with a 60 px left
					// margin.
					int gridWidth = length * 4 * layout.spacing + (length - 1) * layout.spacing;
					final RelativeLayout.LayoutParams gridparam = new RelativeLayout.LayoutParams(
							gridWidth, 4 * layout.spacing);
					gridparam.leftMargin = 6 * layout.spacing;
					gridparam.addRule(RelativeLayout.CENTER_VERTICAL);
					layout.zanGrid.setLayoutParams(gridparam);
				} else {
					layout.zanLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				Log.e("WanQuanHandler", "Failed to update like list", e);
			}
		} else if (msg.what == 6) {
			layout.likeButton.setImageResource(R.drawable.dyn_liked_icon_normal);
		} else if (msg.what == 7) {
			final String message = (String) msg.obj;
			Toast.makeText(layout.context, message, Toast.LENGTH_SHORT).show();
		}

	}

}
