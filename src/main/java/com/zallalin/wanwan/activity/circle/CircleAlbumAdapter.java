/*
 * Backs the circle album grid by holding the loaded albums and sizing each cell to half the screen
 * width, less spacing, before binding cover, title and count into recycled cells. When the
 * signed-in user's id equals the fragment's quanziUserId, an extra add cell sits at position 0, so
 * getCount and getView both shift by one. CircleAlbumLoadTask feeds the data through replaceAlbums
 * and appendAlbums. The column callback a either opens the fragment's input dialog for that user
 * or, for a signed-in non-member, shows a two-button join dialog wired to JoinCancelClickListener
 * and JoinConfirmClickListener.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.interest.WanquanAlbum;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.huewu.pla.lib.internal.m;

import java.util.ArrayList;
import java.util.List;

final class CircleAlbumAdapter extends BaseAdapter implements m {
	
	final QuanZiFm4 fragment;
	private Context context;
	private LayoutInflater inflater;
	private List<WanquanAlbum> albums;
	
	private int itemWidth;
	
	private ImageLoader imageLoader;

	public CircleAlbumAdapter(QuanZiFm4 fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.albums = new ArrayList<WanquanAlbum>();
		
		// Two columns share the screen width after 48dp of spacing; e.g. on a 1080px wide screen
		// where 48dp is 144px, each cell is (1080 - 144) / 2 = 468px.
		this.itemWidth = (CommonUtil.getScreenWidth(this.context)
				- CommonUtil.dpToPx(this.context, 48.0F)) / 2;
		
		// The context is cast to FragmentActivity, so the adapter must be built with an activity
		// context or the constructor throws ClassCastException.
		this.imageLoader = ImageLoaderManager.getInstance().getWideLoader(
				(FragmentActivity) context);
	}
	
	private WanquanAlbum getAlbum(int position) {
		return albums.get(position);
	}
	
	/**
	 * For the matching user, only column 1 does anything, and it opens the input dialog. For
	 * anyone else, the join dialog appears only after checkLoginOrPrompt passes and while the host
	 * activity reports the circle as not joined. The dialog is stored in fragment.dialog so the
	 * two button listeners can cancel it.
	 */
	@Override
	public final void a(int column) {
		if (UserUtil.currentUser != null && UserUtil.currentUser.getUserId().equals(fragment.quanziUserId)) {
			if (column == 1) {
				fragment.showInputDialog();
			}
		} else {
			if (CommonUtil.checkLoginOrPrompt(context)) {
				if (!fragment.activity.isJoined()) {
					SpannableStringBuilder stitle = new SpannableStringBuilder();
					stitle.append("提示");
					SpannableStringBuilder scontent = new SpannableStringBuilder();
					scontent.append("只有加入这个圈子才能查看相册");
					fragment.dialog = PopUtil.showTwoButtonDialog(fragment.activity,
							new JoinCancelClickListener(this),
							new JoinConfirmClickListener(this),
							stitle, scontent, "取消", "立即加入");
				}
			}
		}
	}

	/**
	 * A null list is ignored, so a failed load leaves the grid as it was; duplicates are not
	 * filtered out.
	 */
	public final void appendAlbums(List<WanquanAlbum> albums) {
		if (albums != null) {
			this.albums.addAll(albums);
			notifyDataSetChanged();
		}
	}
	
	public final void replaceAlbums(List<WanquanAlbum> albums) {
		if (albums != null) {
			this.albums.clear();
			this.albums.addAll(albums);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public final int getCount() {
		// The matching user gets one extra slot for the add cell, so 5 albums give a count of 6.
		if (UserUtil.currentUser != null && UserUtil.currentUser.getUserId().equals(fragment.quanziUserId)) {
			return this.albums.size() + 1;
		} else {
			return this.albums.size();
		}
		
	}

	@Override
	public final Object getItem(int position) {
		return getAlbum(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder;
		// A recycled view without a holder tag is treated as fresh and inflated again.
		if (convertView == null || convertView.getTag() == null) {
			holder = new AlbumViewHolder(this);
			convertView = this.inflater.inflate(R.layout.listitem_circle_album, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.album);
			holder.cover = (ImageView) convertView.findViewById(R.id.cover);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			
			// The cell takes the computed width, and the cover becomes a square of itemWidth on
			// each side.
			holder.layout.getLayoutParams().width = this.itemWidth;
			holder.cover.getLayoutParams().width = this.itemWidth;
			holder.cover.getLayoutParams().height = this.itemWidth;

			convertView.setTag(holder);
		}
		holder = (AlbumViewHolder) convertView.getTag();
		
		// the circle's owner gets an extra "add" cell in front of the albums
		if (UserUtil.currentUser != null && UserUtil.currentUser.getUserId().equals(fragment.quanziUserId)) {
			if (position == 0) {
				holder.cover.setImageResource(R.drawable.btn_add_gray);
				holder.title.setText("");
				holder.count.setText("");
				return convertView;
			} else {
				// Steps back past the add cell; grid position 3 maps to album index 2.
				position = position - 1;
			}
		}
		
		WanquanAlbum album = getAlbum(position);
		
		// With no image address the default album picture is set; otherwise the loader fetches the
		// image into the cover view.
		if (album != null) {
			if (TextUtils.isEmpty(album.photoCount)) {
				holder.cover.setImageResource(R.drawable.img_default_album_c);
			} else {
				imageLoader.displayImage(album.photoCount, holder.cover);
			}
			holder.title.setText(album.title);
			holder.count.setText(album.createTime + "张");
		}
		
		return convertView;
	}

}
