/*
 * List adapter that shows users with avatar, name, sex view and badge, and wires each row to a
 * profile click and a long press. A long press by the owner set through setIds stores the row's
 * user id in selectedUserId and opens a confirm dialog; its buttons go to dialogClickListener,
 * which starts QuanziUserLoadThread, whose result returns through handler to the
 * QuanziUserResultListener. The fields are package-private so these helper classes can share that
 * state.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.view.SexView;

import java.util.List;

public class QuanziUserAdapter extends BaseAdapter {
	// 长按操作回调
	QuanziUserResultListener listener;
	Context context;

	private List<User> users;// 用户列表
	private LayoutInflater inflater;// 载入视图的工具
	private ImageLoader imageLoader;// 图标加载工具

	// 处理长按操作结果
	Handler handler = new QuanziUserHandler(this);

	// 保存选择的用户
	String selectedUserId;
	AlertDialog loadingDialog;

	// 长按操作弹出对话框
	View.OnClickListener dialogClickListener = new QuanziUserCancelClickListener(
			this);
	AlertDialog longPressDialog;
	// 设置是否需要长按操作
	String ownerId;
	String quanziId;

	public QuanziUserAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The context must be a FragmentActivity, or this cast throws.
		this.imageLoader = ImageLoaderManager
				.getInstance().getThumbLoader((FragmentActivity) context);
	}

	private User getUser(int position) {
		return this.users.get(position);
	}

	/** 返回数据 **/
	public final List<User> getUsers() {
		return this.users;
	}

	/** 设置监听 **/
	public final void setListener(QuanziUserResultListener listener) {
		this.listener = listener;
	}

	/** 设置长按管理需要的ID **/
	public final void setIds(String ownerId, String quanziId) {
		this.ownerId = ownerId;
		this.quanziId = quanziId;
	}

	/** 设置数据并更新界面 **/
	public final void setUsers(List<User> users) {
		// A null list is ignored and keeps the current data; a given list is held by reference.
		if (users != null) {
			this.users = users;
			notifyDataSetChanged();
		}
	}

	/** 追加数据并更新界面 **/
	public final void addUsers(List<User> users) {
		// Appends into the held list, which therefore must be mutable; when nothing is held yet
		// the given list is used directly, and a null argument makes addAll throw.
		if (this.users != null) {
			this.users.addAll(users);
		} else {
			this.users = users;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Zero rows before any data is set.
		return users == null ? 0 : this.users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuanziUserViewHolder holder;
		// Inflate and look up views only for new rows; a recycled row reuses the holder kept in
		// its tag.
		if (convertView == null) {
			holder = new QuanziUserViewHolder(this);
			convertView = inflater.inflate(R.layout.quanzi_user_layout, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.quanzi_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.quanzi_title);
			holder.sexView = (SexView) convertView
					.findViewById(R.id.quanzi_user_sex_view);
			holder.vipBadge = (ImageView) convertView
					.findViewById(R.id.quanzi_user_badge);
			convertView.setTag(holder);
		} else {
			holder = (QuanziUserViewHolder) convertView.getTag();
		}

		User user = getUser(position);

		String headUrl = user.getHeadUrl();
		String name = user.getName();
		String constellation = user.getConstellation();
		String age = user.getBirthday();
		String tag = user.isOwn;
		String userId = user.getId();

		// A null or empty head URL shows the default avatar, which also replaces an image left
		// from a recycled row.
		if (TextUtils.isEmpty(headUrl)) {
			holder.avatar.setImageResource(R.drawable.default_avatar);
		} else {
			imageLoader.loadImage(headUrl, holder.avatar);
		}
		holder.nameView.setText(name);
		holder.sexView.setSex(constellation, age);
		// The badge is hidden only when isOwn is "0"; null or any other value shows it.
		holder.vipBadge.setVisibility("0".equals(tag) ? View.GONE : View.VISIBLE);

		// Listeners are rebuilt on each bind so a recycled row acts on its current user, not the
		// one it showed before.
		convertView
				.setOnLongClickListener(new QuanziUserLongClickListener(
						this, tag, userId));
		convertView.setOnClickListener(new QuanziUserProfileClickListener(
				this, user));
		return convertView;
	}
}
