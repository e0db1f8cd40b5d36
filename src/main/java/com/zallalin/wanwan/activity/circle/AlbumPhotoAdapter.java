/*
 * Turns a flat list of album photos into grid rows, grouped by date with up to three photos per
 * row, and binds those rows to the item_circle_album layout. Every mutator changes photos, calls
 * buildPhotoItems to regenerate the rows, then calls notifyDataSetChanged, so photos is the source
 * and photoItems is derived from it. getView shows local photos decoded from disk with an
 * upload-status label, and remote ones through the activity's image loader. Each filled slot opens
 * a viewer over getUploadedPhotos.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhoto;
import com.zallalin.wanwan.bean.interest.WanquanAlbumPhotoItem;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

final class AlbumPhotoAdapter extends BaseAdapter {

	public AlbumPhotoAdapter(final QuanZiAblumActivity activity,
			final Context context) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		photos = new ArrayList();
		photoItems = new ArrayList();
		// Side of one square slot: a third of the screen width after 4 is taken off, using integer
		// division, so 1080 gives (1080 - 4) / 3 = 358.
		itemWidth = (CommonUtil.getScreenWidth(this.context) - 4) / 3;
	}

	/**
	 * Returns null instead of throwing when position is outside photoItems.
	 */
	private WanquanAlbumPhotoItem getPhotoItem(final int position) {
		WanquanAlbumPhotoItem result;

		try {
			result = (WanquanAlbumPhotoItem) photoItems.get(position);
		} catch (final Exception e) {
			result = null;
		}

		return result;
	}

	final void buildPhotoItems() {
		photoItems.clear();

		// 第一步，首先按照日期将所有图片分组
		String lastProcessedDate = "";
		final List itemsGroupByDate = new ArrayList();
		List group = null;

		// Consecutive photos with equal date strings share a group. Only the last date is
		// compared, so a date that comes back after another date starts a new group. The open
		// group is flushed when i reaches the final index, and an empty photos list yields no
		// groups.
		for (int i = 0; i < photos.size(); i++) {
			final WanquanAlbumPhoto p = (WanquanAlbumPhoto) photos.get(i);
			if (i == 0) {
				group = new ArrayList();
				lastProcessedDate = p.date;
				group.add(p);
			} else if (lastProcessedDate.equals(p.date)) {
				group.add(p);
			}

			if (!lastProcessedDate.equals(p.date)) {
				itemsGroupByDate.add(group);
				group = new ArrayList();
				lastProcessedDate = p.date;
				group.add(p);
			}

			if (i == photos.size() - 1) {
				itemsGroupByDate.add(group);
			}
		}

		// 第二：在同一天的图片组内，再按照每三张一组进行分组，放入adapter
		WanquanAlbumPhotoItem item = null;

		for (int i = 0; i < itemsGroupByDate.size(); i++) {
			final List itemsOfTheSameDate = (List) itemsGroupByDate.get(i);

			for (int j = 0; j < itemsOfTheSameDate.size(); j++) {
				final WanquanAlbumPhoto p = (WanquanAlbumPhoto) itemsOfTheSameDate
						.get(j);

				// Slots fill left, then center, then right. Five photos on one date give the rows
				// [p0, p1, p2] and [p3, p4], and only the first row gets the date, which getView
				// shows as a header.
				if (j % 3 == 0) {
					item = new WanquanAlbumPhotoItem();
					item.left = p;
				} else if (j % 3 == 1) {
					item.center = p;
				} else if (j % 3 == 2) {
					item.right = p;
				}

				if (j == 0) {
					item.date = p.date;
				}

				// The current row is reached once for each photo placed in it, and the contains
				// check keeps it from being added again.
				if (!photoItems.contains(item)) {
					photoItems.add(item);
				}
			}
		}
	}

	/**
	 * An invalid position is ignored: the exception is swallowed and the rows are not rebuilt.
	 */
	final void removePhoto(final int position) {
		try {
			photos.remove(position);
			buildPhotoItems();
			notifyDataSetChanged();
		} catch (final Exception e) {
		}
	}

	/**
	 * Collects every photo that is not local, skipping local ones wherever they appear.
	 */
	final List getUploadedPhotos() {
		// Order follows photos, so an index in this list is the viewer position that the click
		// listeners compute.
		final List uploadedPhotos = new ArrayList();

		for (int i = 0; i < photos.size(); i++) {
			final WanquanAlbumPhoto photo = (WanquanAlbumPhoto) photos
					.get(i);

			if (photo.local) {
				continue;
			}

			uploadedPhotos.add(photo);
		}

		return uploadedPhotos;
	}

	/**
	 * A null list is ignored. New photos go after the existing ones, as when a later page loads.
	 */
	public final void addPhotos(final List p) {
		if (p != null) {
			photos.addAll(p);
			buildPhotoItems();
			notifyDataSetChanged();
		}
	}

	/**
	 * Used for the first page: it drops everything held, including photos still marked local.
	 */
	public final void replacePhotos(final List p) {
		if (p != null) {
			photos.clear();
			photos.addAll(p);
			buildPhotoItems();
			notifyDataSetChanged();
		}
	}

	/**
	 * Marks the activity changed, hides the count text and puts the new photos at the top. After
	 * the grid is rebuilt, the same list is handed to QuanZiAblumActivity.startPhotoListThread.
	 */
	public final void prependPhotos(final List p) {
		if (p != null) {
			QuanZiAblumActivity.setChanged(this.activity);
			activity.countText.setVisibility(View.GONE);
			photos.addAll(0, p);
			buildPhotoItems();
			notifyDataSetChanged();
			QuanZiAblumActivity.startPhotoListThread(activity, p);
		}
	}

	/**
	 * Counts rows, not photos: seven photos on one date make three rows.
	 */
	public final int getCount() {
		return photoItems.size();
	}

	public final Object getItem(final int position) {
		return getPhotoItem(position);
	}

	public final long getItemId(final int position) {
		return position;
	}

	public final View getView(final int position, View view,
			final ViewGroup parent) {
		AlbumPhotoViewHolder holder;

		// A view without a holder tag is inflated fresh, and its three slot frames are sized to
		// itemWidth square once, here; later binds reuse the tagged holder.
		if (view == null || view.getTag() == null) {
			holder = new AlbumPhotoViewHolder(this);
			view = inflater.inflate(R.layout.item_circle_album, null);
			holder.container = view
					.findViewById(R.id.layout);
			holder.titleText = ((TextView) view
					.findViewById(R.id.item_date_text));
			holder.photoView1 = ((ImageView) view
					.findViewById(R.id.image1));
			holder.photoView2 = ((ImageView) view
					.findViewById(R.id.image2));
			holder.photoView3 = ((ImageView) view
					.findViewById(R.id.image3));
			holder.frame1 = view
					.findViewById(R.id.frame1);
			holder.frame2 = view
					.findViewById(R.id.frame2);
			holder.frame3 = view
					.findViewById(R.id.frame3);
			holder.label1 = ((TextView) view
					.findViewById(R.id.upload_status_label1));
			holder.label2 = ((TextView) view
					.findViewById(R.id.upload_status_label2));
			holder.label3 = ((TextView) view
					.findViewById(R.id.upload_status_label3));
			holder.frame1.getLayoutParams().width = itemWidth;
			holder.frame1.getLayoutParams().height = itemWidth;
			holder.frame2.getLayoutParams().width = itemWidth;
			holder.frame2.getLayoutParams().height = itemWidth;
			holder.frame3.getLayoutParams().width = itemWidth;
			holder.frame3.getLayoutParams().height = itemWidth;
			view.setTag(holder);
		} else {
			holder = (AlbumPhotoViewHolder) view.getTag();
		}

		WanquanAlbumPhotoItem item = this.getPhotoItem(position);
		if (!TextUtils.isEmpty(item.date)) {
			holder.container.setVisibility(View.VISIBLE);
			holder.titleText.setText(item.date);
		} else {
			holder.container.setVisibility(View.GONE);
		}

		// A recycled row may still show slots from its previous item, so all three are hidden
		// first and only the filled ones are shown again.
		holder.frame1.setVisibility(View.GONE);
		holder.frame2.setVisibility(View.GONE);
		holder.frame3.setVisibility(View.GONE);
		if (item.left != null) {
			holder.frame1.setVisibility(View.VISIBLE);
			// A local photo has not been uploaded: its bitmap is decoded from the device path and
			// the status label is shown. While the activity's needRefresh flag is set, the label
			// gets the failure text.
			if (item.left.local) {
				holder.photoView1
						.setImageBitmap(CommonUtil
								.decodeSampledBitmap(item.left.path));
				holder.label1.setVisibility(View.VISIBLE);

				if (activity.needRefresh) {
					holder.label1
							.setVisibility(View.VISIBLE);
					holder.label1.setText("上传失败");
				}
			} else {
				holder.label1.setVisibility(View.GONE);
				activity.imageLoader.displayImage(item.left.path,
						holder.photoView1);
			}

			// The listener captures this row's item, so it is replaced on every bind; the center
			// and right slots follow the same pattern.
			holder.frame1
					.setOnClickListener(new FirstPhotoClickListener(this,
							item));
		}

		if (item.center != null) {
			holder.frame2.setVisibility(View.VISIBLE);
			if (item.center.local) {
				holder.photoView2
						.setImageBitmap(CommonUtil
								.decodeSampledBitmap(item.center.path));
				holder.label2.setVisibility(View.VISIBLE);

				if (activity.needRefresh) {
					holder.label2
							.setVisibility(View.VISIBLE);
					holder.label2.setText("上传失败");
				}
			} else {
				holder.label2.setVisibility(View.GONE);
				activity.imageLoader.displayImage(item.center.path,
						holder.photoView2);
			}

			holder.frame2
					.setOnClickListener(new SecondPhotoClickListener(this,
							item));
		}

		if (item.right != null) {
			holder.frame3.setVisibility(View.VISIBLE);
			if (item.right.local) {
				holder.photoView3
						.setImageBitmap(CommonUtil
								.decodeSampledBitmap(item.right.path));
				holder.label3.setVisibility(View.VISIBLE);

				if (activity.needRefresh) {
					holder.label3
							.setVisibility(View.VISIBLE);
					holder.label3.setText("上传失败");
				}
			} else {
				holder.label3.setVisibility(View.GONE);
				activity.imageLoader.displayImage(item.right.path,
						holder.photoView3);
			}

			holder.frame3
					.setOnClickListener(new ThirdPhotoClickListener(this,
							item));
		}

		return view;
	}

	Context context;
	/**
	 * Flat photo list in display order. Change it only through the methods above so that
	 * photoItems stays in step.
	 */
	List photos;
	/**
	 * Grid rows that buildPhotoItems rebuilds from photos.
	 */
	private List photoItems;
	private LayoutInflater inflater;
	private int itemWidth;
	final QuanZiAblumActivity activity;
}
