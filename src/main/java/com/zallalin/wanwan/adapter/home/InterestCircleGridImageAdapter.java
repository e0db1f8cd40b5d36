/*
 * Backs a grid of post images: each cell loads an Image URL into a sized ImageView, and a tap
 * opens ImagePicker on the list at the tapped position. limitMode decides how many cells show; in
 * mode 0 the grid stops at three and the last cell overlays a "+N" count of the hidden images.
 * setImageSize, or its alias setItemSize, supplies the cell size applied on every bind, so call it
 * before setImages.
 */
package com.zallalin.wanwan.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.bean.Image;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.ImagePicker;

import java.util.List;

public class InterestCircleGridImageAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
   private Context context;
   private LayoutInflater inflater;
   private ImageLoader imageLoader;
   private List<Image> images;
   private int imageWidth, imageHeight;
   private int limitMode;
   
    /**
     * The context must be a FragmentActivity for the list loader and an Activity for the picker
     * opened on tap.
     */
    public InterestCircleGridImageAdapter(Context context) {
	this.context = context;
	inflater = LayoutInflater.from(context);
	imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) this.context);
	imageLoader.setLoadingImage(2130837621);
    }

    public void setLimitMode(int mode) {
	this.limitMode = mode;
    }

    public void setImageSize(int width, int height) {
	this.imageWidth = width;
	this.imageHeight = height;
    }

    public void setItemSize(int width, int height) {
	setImageSize(width, height);
    }

    public void setImages(List<Image> images) {
	this.images = images;
	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
	// Any non-zero limitMode shows every image; with five images, mode 0 gives 3 cells.
	if (images == null) {
	    return 0;
	} else if (limitMode != 0) {
	    return images.size();
	} else {
	    // mode 0 shows at most three images
	    return images.size() <= 3 ? images.size() : 3;
	}
    }

    private Image getImage(int position) {
	return images.get(position);
    }

    @Override
    public Object getItem(int position) {
	return getImage(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	View view = convertView;
	if (view == null) {
	    InterestCircleGridImageHolder holder = new InterestCircleGridImageHolder(this);
	    view = inflater.inflate(2130903313, null);
	    holder.imageView = (ImageView) view.findViewById(2131099810);
	    holder.textView = (TextView) view.findViewById(2131100335);
	    view.setTag(holder);
	}
	InterestCircleGridImageHolder holder = (InterestCircleGridImageHolder) view.getTag();
	Image image = getImage(position);
	if (image != null) {
	    if (!TextUtils.isEmpty(image.getImgUrl())) {
		imageLoader.display(image.getImgUrl(), holder.imageView);
	    } else {
		holder.imageView.setImageResource(2130837622);
	    }
	    
	    // The image and the overlay both get the configured size on each bind; the sizes stay 0
	    // until setImageSize is called.
	    ViewGroup.LayoutParams param = holder.imageView.getLayoutParams();
	    param.width = imageWidth;
	    param.height = imageHeight;
	    
	    param = holder.textView.getLayoutParams();
	    param.width = imageWidth;
	    param.height = imageHeight;
	    
	    // Only the last cell in mode 0 with more than three images shows the overlay: five images
	    // put "+2" on the third cell.
	    if (limitMode != 0) {
		holder.textView.setVisibility(View.GONE);
	    } else if (position == getCount() - 1 && images.size() > 3) {
		holder.textView.setVisibility(View.VISIBLE);
		holder.textView.setText("+" + (images.size() - 3));
	    } else {
		holder.textView.setVisibility(View.GONE);
	    }
	}
	return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	if (context == null || images == null || images.size() == 0) {
	    return;
	}
	// The picker gets the full list, not just the visible cells, along with the tapped position.
	new ImagePicker((Activity) context, (byte) 0).showImagePicker(images, position);
    }

}
