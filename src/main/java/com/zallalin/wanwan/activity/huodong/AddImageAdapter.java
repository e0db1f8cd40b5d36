/*
 * Feeds a grid of picked images to the content-editing screen, followed by one add cell that opens
 * the image picker. setImages replaces the whole list. getView draws each image with a delete
 * button, whose ImageDeleteClickListener removes the entry from this adapter and, for modes 1, 2
 * and 4, from the matching activity list. onItemClick on the add cell stores the mode in the
 * activity's pickTarget before asking for permissions. The activity's gridItemWidth, imageLoader,
 * inputMethod and introEdit must be set before the grid is drawn or tapped.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.pic.Bimp;

import java.util.ArrayList;
import java.util.List;

final class AddImageAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final HuoDongAddContentActivity activity;
    private LayoutInflater inflater;
    List<Image> images;
    /**
     * Sets the cell limit in getCount and is copied into the activity's pickTarget on add or
     * delete; 5 allows seven cells, any other value four.
     */
    int mode;

    public AddImageAdapter(HuoDongAddContentActivity activity, Context context, int mode) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        images = new ArrayList<Image>();
        this.mode = mode;
    }

    private Image getImage(int position) {
        return images.get(position);
    }

    /**
     * A null argument is ignored and keeps the current images; otherwise the elements are copied
     * into the adapter's own list, so later changes to the argument's list are not seen here.
     */
    public final void setImages(List<Image> images) {
        if (images != null) {
            this.images.clear();
            this.images.addAll(images);
            notifyDataSetChanged();
        }
    }

    /** One extra cell for the add button, up to 7 cells in mode 5 and 4 otherwise. */
    @Override
    public final int getCount() {
        // Example: mode 5 with 3 images gives 4 cells, three images plus the add cell; with 7 or
        // more images the count stays 7, so there is no add cell and images past the seventh are
        // not drawn.
        int count = 1;
        if (mode == 5) {
            if (images.size() < 7) {
                count = images.size() + 1;
            } else {
                count = 7;
            }
        } else {
            if (images.size() < 4) {
                count = images.size() + 1;
            } else {
                count = 4;
            }
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ImageViewHolder holder = new ImageViewHolder(this);
            convertView = inflater.inflate(R.layout.activity_add_content_image_item, null);
            holder.container = (FrameLayout) convertView.findViewById(R.id.image_layout);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_image_view);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_button);
            convertView.setTag(holder);
        }

        ImageViewHolder holder = (ImageViewHolder) convertView.getTag();
        // Every cell, new or reused, is resized to a square of gridItemWidth on each bind.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(activity.gridItemWidth, activity.gridItemWidth);
        holder.imageView.setLayoutParams(layoutParams);
        // The cell at index images.size() is the add cell, with a placeholder drawable and no
        // delete button.
        if (position == images.size()) {
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.b_pic_bg_double_loading_nor));
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            try {
                Image image = getImage(position);
                if (image != null) {
                    holder.deleteButton.setVisibility(View.VISIBLE);

                    // Images flagged checked are loaded through the activity's imageLoader; the
                    // others are decoded from the same imgUrl value with Bimp.loadSampledBitmap.
                    if (image.checked) {
                        activity.imageLoader.displayImage(image.getImgUrl(), holder.imageView);
                    } else {
                        holder.imageView.setImageBitmap(Bimp.loadSampledBitmap(image.getImgUrl()));
                    }

                    // A new listener on every bind captures the current position, so a recycled
                    // cell deletes the image it now shows.
                    holder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, position));
                }
            } catch (Exception e) {
            }
        }

        return convertView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the add cell reacts: the keyboard is hidden from the intro editor and the mode goes
        // into pickTarget, the same field the delete listener sets.
        if (position == images.size()) {
            activity.inputMethod.hideSoftInputFromWindow(activity.introEdit.getWindowToken(), 0);
            activity.pickTarget = mode;
            activity.checkPermissions(new String[] {}, 100);
        }
    }
}
